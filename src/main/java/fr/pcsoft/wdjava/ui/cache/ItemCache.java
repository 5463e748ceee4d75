/*
 * Keeps one TileCanvas per absolute position inside a sliding window [firstIndex, lastIndex],
 * where items.get(0) matches firstIndex. setRange moves the window: canvases that fall out are
 * recycled into a pool of soft references, and new slots take canvases from obtain, which reuses
 * pooled ones before allocating. insertAt and removeAt shift the window when the underlying list
 * changes. release drops the pool, so later recycling frees bitmaps instead of keeping them.
 * TileCanvas sets current while it renders.
 */
package fr.pcsoft.wdjava.ui.cache;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;

public class ItemCache
{
	/**
	 * Both bounds at -1 mean an empty window, and clearAll returns them to that state.
	 */
	private int firstIndex=-1;
	private int lastIndex=-1;

	private ArrayList<TileCanvas> items=new ArrayList<TileCanvas>(8);
	private LinkedList<SoftReference<TileCanvas>> softPool=new LinkedList<SoftReference<TileCanvas>>();

	/**
	 * Set by TileCanvas.renderBitmap and cleared by drawView, so it holds the canvas being
	 * rendered between those two calls.
	 */
	TileCanvas current=null;

	/**
	 * While the pool exists, a reset canvas keeps its bitmap for reuse; after release, its bitmap
	 * is freed instead.
	 */
	private final void recycle(TileCanvas canvas) {
		if (softPool!=null) {
			canvas.reset();
			softPool.add(new SoftReference<TileCanvas>(canvas));
		} else {
			canvas.recycleBitmap();
		}
	}

	private final TileCanvas obtain() {
		TileCanvas resp=null;
		if (softPool!=null && !softPool.isEmpty()) {
			SoftReference<TileCanvas> reff=null;
			// Entries whose referents were collected are drained and discarded until a live canvas
			// is found or the pool is empty.
			for (reff=softPool.poll();reff!=null;reff=softPool.poll()) {
				if ((resp=reff.get())!=null) {
					break;
				}
			}
		}
		if (resp==null) {
			resp=new TileCanvas(this);
		}
		return resp;
	}

	public final TileCanvas getItem(int position) {
		TileCanvas resp=null;
		// Converts an absolute position to a list index, e.g. firstIndex 10 and position 12 give
		// index 2; out-of-window positions return null.
		position-=firstIndex;
		if (position>=0 && position<items.size()) {
			resp=items.get(position);
		}
		return resp;
	}

	public final void release() {
		clearSoftPool();
		softPool=null;
	}

	public final void recycleRange(int startIndex,int endIndex) {
		if (items!=null && !items.isEmpty()) {
			// Converts to list indexes and clamps to the list, e.g. firstIndex 5, four items,
			// range 3..7 gives 0..3.
			startIndex=Math.max(0,startIndex-firstIndex);
			endIndex=Math.min(items.size()-1,endIndex-firstIndex);

			TileCanvas contentView=null;
			for (int i=startIndex;i<=endIndex;i++) {
				if ((contentView=items.get(i))!=null) {
					contentView.reset();
				}
			}
		}
	}

	public final int indexOf(TileCanvas item) {
		int resp=items.indexOf(item);
		if (resp>=0) {
			resp+=firstIndex;
		} else {
			resp=-1;
		}
		return resp;
	}

	public final void clearSoftPool() {
		if (softPool!=null) {
			TileCanvas canvas=null;
			for (SoftReference<TileCanvas> reff : softPool) {
				canvas=reff!=null?reff.get():null;
				if (canvas!=null) {
					canvas.recycleBitmap();
					canvas=null;
				}
			}
			softPool.clear();
		}
	}

	public final void recycleAt(int position) {
		if (position>=firstIndex && position<=lastIndex) {
			TileCanvas item=getItem(position);
			if (item!=null) {
				item.reset();
			}
		}
	}

	public final void setRange(int startIndex,int endIndex) {
		// The new range overlaps the current one, so only the edges change and the canvases in the
		// overlap keep their content.
		if (endIndex>=firstIndex && startIndex<=lastIndex) {
			if (firstIndex<startIndex) {
				// Trims the front, e.g. moving 10..15 to 12..17 removes two canvases from index 0.
				int c=Math.min(startIndex-firstIndex,items.size());
				TileCanvas e=null;
				for (int i=0;i<c;i++) {
					if ((e=items.remove(0))!=null) {
						recycle(e);
					}
				}
			} else if (firstIndex>startIndex) {
				// Prepends one canvas per newly exposed leading position.
				for (int i=startIndex;i<firstIndex;i++) {
					items.add(0,obtain());
				}
			}

			if (lastIndex>endIndex) {
				int c=items.size();
				// Trims the tail by the number of positions dropped, capped by the list size, e.g.
				// 10..15 to 10..13 removes two.
				int fin=Math.min(lastIndex-endIndex,c);
				TileCanvas e=null;
				for (int i=0;i<fin;i++) {
					if ((e=items.remove(c-1))!=null) {
						recycle(e);
					}
					c--;
				}
			} else if (lastIndex<endIndex) {
				// Appends endIndex-lastIndex canvases, e.g. 15 to 17 appends two.
				for (int i=lastIndex;i<endIndex;i++) {
					items.add(obtain());
				}
			}
		} else {
			// There is no overlap, so the list is resized to endIndex-startIndex+1 slots (at least
			// 1). Surplus canvases lose their bitmaps instead of being pooled, the survivors are
			// reset, and the pool is emptied.
			int c=Math.max(0,endIndex-startIndex)+1;

			TileCanvas e=null;
			while (items.size()>c) {
				if ((e=items.remove(0))!=null) {
					e.recycleBitmap();
					e=null;
				}
			}

			for (TileCanvas item : items) {
				if (item!=null) {
					item.reset();
				}
			}

			while (items.size()<c) {
				items.add(obtain());
			}

			if (softPool!=null) {
				TileCanvas canvas=null;
				for (SoftReference<TileCanvas> reff : softPool) {
					canvas=reff!=null?reff.get():null;
					if (canvas!=null) {
						canvas.recycleBitmap();
						canvas=null;
					}
				}
				softPool.clear();
			}
		}
		firstIndex=startIndex;
		lastIndex=endIndex;
	}

	public final TileCanvas getCurrent() {
		return current;
	}

	public final void removeAt(int position) {
		// Positions after lastIndex do not affect the window.
		if (position<=lastIndex) {
			if (position<firstIndex) {
				// A removal before the window shifts both bounds down by one, so the same items
				// keep their canvases.
				firstIndex--;
				lastIndex--;
			} else if (items!=null) {
				position-=firstIndex;
				if (position>=0 && position<items.size()) {
					TileCanvas e=items.remove(position);
					if (e!=null) {
						recycle(e);
						e=null;
					}
					// The canvas is removed and the window shrinks by one, which keeps the list
					// size equal to lastIndex-firstIndex+1.
					lastIndex--;
				}
			}
		}
	}

	public final void insertAt(int position) {
		if (position<=lastIndex) {
			// An insertion at or before firstIndex shifts the whole window up by one.
			if (position<=firstIndex) {
				firstIndex++;
				lastIndex++;
			} else if (items!=null) {
				position-=firstIndex;
				int count=items.size();
				if (position>=0 && position<count) {
					// Inside the window, the last canvas is reset and moved to the inserted slot,
					// so the list size and bounds stay unchanged.
					TileCanvas e=items.remove(count-1);
					if (e!=null) {
						e.reset();
						items.add(position,e);
					}
				}
			}
		}
	}

	public final boolean hasSoftPool() {
		return softPool!=null;
	}

	public final boolean hasCurrent() {
		return current!=null;
	}

	public final void clearAll() {
		firstIndex=lastIndex=-1;
		if (items!=null) {
			for (TileCanvas canvas : items) {
				if (canvas!=null) {
					canvas.recycleBitmap();
					canvas=null;
				}
			}
			items.clear();
		}

		clearSoftPool();
	}

	/**
	 * Frees every bitmap, then drops both the list and the pool.
	 */
	public final void destroy() {
		clearAll();
		items=null;
		softPool=null;
	}

	public final void resetItems() {
		if (items!=null && !items.isEmpty()) {
			for (TileCanvas canvas : items) {
				if (canvas!=null) {
					canvas.reset();
				}
			}
		}
	}
}
