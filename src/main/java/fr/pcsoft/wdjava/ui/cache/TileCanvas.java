/*
 * Draws one item of an ItemCache into its own bitmap, so the item can be shown as a ready-made
 * snapshot. renderBitmap sizes or clears the bitmap and marks the canvas as the cache's current
 * one. clipToRect and redrawRect restrict the area that is drawn, and drawView paints a view so
 * that isReady turns true. loadImage starts ImageLoadTasks that fill drawables by field name.
 * reset cancels those tasks and clears state so the canvas can be reused, and recycleBitmap also
 * frees the bitmap.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.ResultTask;
import fr.pcsoft.wdjava.ui.champs.image.ChampImage;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.loader.AsyncImageTask;
import fr.pcsoft.wdjava.ui.loader.ImageTaskManager;

import java.util.HashMap;
import java.util.LinkedList;

public class TileCanvas extends Canvas
{
	private static final String logTag=xorDecode(toCharsUnmasked(""));
	final ItemCache cache;
	/**
	 * True only after drawView has painted into a live bitmap; rendering, clipping, reset and
	 * image loads clear it.
	 */
	boolean drawn=false;
	private Bitmap bitmap=null;
	/**
	 * Loaded drawables keyed by image field name, filled by ImageLoadTask.
	 */
	HashMap<String,Drawable> drawables=null;
	private LinkedList<AsyncTask> pendingTasks=null;
	/**
	 * True while the clip is narrower than the full canvas.
	 */
	private boolean clipDirty=false;

	public TileCanvas(ItemCache cache) {
		super();
		this.cache=cache;
	}

	private final void resetClip() {
		// With an unknown size (width or height 0), the flag stays set so a later call can retry.
		if (clipDirty) {
			int w=getWidth();
			int h=getHeight();
			if (w>0 && h>0) {
				clipRect(0f,0f,w,h,Region.Op.REPLACE);
				clipDirty=false;
			}
		}
	}

	private final void clipTo(int left,int top,int right,int bottom) {
		// A rect covering the whole canvas is treated as no clip at all.
		if (left<=0 && right>=getWidth() && top<=0 && bottom>=getHeight()) {
			resetClip();
		} else {
			clipRect(left,top,right,bottom,Region.Op.REPLACE);
			clipDirty=true;
		}
	}

	final void removeTask(AsyncTask task) {
		if (pendingTasks!=null) {
			pendingTasks.remove(task);
		}
	}

	private final void addTask(AsyncTask task) {
		if (pendingTasks==null) {
			pendingTasks=new LinkedList<AsyncTask>();
		}
		pendingTasks.add(task);
	}

	// Decodes the obfuscated string constants.
	private static String xorDecode(char[]cs) {
		int cryptKey;
		for(int p=0,length=cs.length;length>p;p++){
			switch(p%5){
				case 0:cryptKey=111;break;
				case 1:cryptKey=119;break;
				case 2:cryptKey=66;break;
				case 3:cryptKey=41;break;
				default:cryptKey=89;
			}
			cs[p]=(char)(cs[p]^cryptKey);
		}
		return new String(cs).intern();
	}

	private static char[] toCharsUnmasked(String strMasekd){
		char cs[]=strMasekd.toCharArray();
		if(cs.length<2){
			cs[0]=(char)(cs[0]^0x59);
		}
		return cs;
	}

	public Drawable getDrawable(ChampImage champ) {
		// While no load is pending, the drawable is removed as it is returned, so each result is
		// handed out once; while loads are pending, it stays in the map.
		return drawables!=null?(pendingTasks==null || pendingTasks.isEmpty()?drawables.remove(((FieldContext)champ).getName()):drawables.get(((FieldContext)champ).getName())):null;
	}

	public final void renderBitmap(int width,int height) {
		drawn=false;
		// A bitmap of the same size is reused and only cleared to transparent; otherwise the old
		// one is recycled and a new one is built by a task run synchronously. On failure the
		// bitmap stays null, so later clip and draw calls do nothing.
		if (bitmap==null || bitmap.getWidth()!=width || bitmap.getHeight()!=height) {
			if (bitmap!=null) {
				bitmap.recycle();
				bitmap=null;
			}
			if (width>0 && height>0) {
				ResultTask<Bitmap> task=new PendingTask(this,width,height);
				task.run();
				try {
					bitmap=task.getResult();
					setBitmap(bitmap);
				} catch(Exception e) {
					DebugLog.logException(logTag,e);
				}
			}
		} else {
			drawColor(0,PorterDuff.Mode.CLEAR);
		}
		// Stays set until drawView clears it.
		cache.current=this;
	}

	public final void clipToRect(Rect sourcerect) {
		if (bitmap!=null && !bitmap.isRecycled()) {
			drawn=false;
			clipTo(sourcerect.left,sourcerect.top,sourcerect.right,sourcerect.bottom);
		}
	}

	public final void drawView(View v) {
		if (bitmap!=null && !bitmap.isRecycled()) {
			v.draw(this);
			drawn=true;
			resetClip();
		}
		cache.current=null;
	}

	/**
	 * The task is registered before it starts, so reset can cancel it.
	 */
	public void loadImage(ImageTaskManager manager,ChampImage champ,ImageLoadListener listener) {
		AsyncImageTask task=new ImageLoadTask(this,manager,champ,listener);
		addTask(task);
		task.start(false);
	}

	public final void reset() {
		drawn=false;
		resetClip();
		if (drawables!=null) {
			drawables.clear();
		}
		if (pendingTasks!=null) {
			for (AsyncTask task : pendingTasks) {
				if (!task.isCancelled()) {
					task.cancel(true);
				}
			}
			pendingTasks.clear();
		}
	}

	final void redrawRect(Rect sourcerect) {
		if (bitmap!=null && !bitmap.isRecycled()) {
			int t=sourcerect.top;
			int l=sourcerect.left;
			int r=sourcerect.right;
			int b=sourcerect.bottom;
			// The requested rect is copied first, because getClipBounds overwrites sourcerect with
			// the current clip. The requested area is then cleared to transparent and that
			// previous clip is restored.
			this.getClipBounds(sourcerect);
			clipTo(l,t,r,b);
			drawColor(0,PorterDuff.Mode.CLEAR);
			clipTo(sourcerect.left,sourcerect.top,sourcerect.right,sourcerect.bottom);
		}
	}

	public boolean hasDrawable(ChampImage champ) {
		return drawables!=null?drawables.containsKey(((FieldContext)champ).getName()):false;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	public final void recycleBitmap() {
		// reset runs first so pending loads are cancelled before the bitmap goes away.
		reset();
		if (bitmap!=null) {
			bitmap.recycle();
			bitmap=null;
		}
	}

	public final boolean isReady() {
		return (drawn && bitmap!=null && !bitmap.isRecycled());
	}
}
