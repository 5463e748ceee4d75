/*
 * Ordered list of layout items for one host, tracking which item is current. addItem converts
 * coordinates into pixels. updateIndex asks computeBestIndex, which folds
 * AgencementItem.pickBetter from the first item onward, and applies the result. Before any current
 * index exists, pendingIndex stands in for it. setCurrentIndex notifies the host with the old
 * item, the new item and the index.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

import android.graphics.Point;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.platform.compat.PlatformCompat;
import fr.pcsoft.wdjava.ui.WDNamedObject;
import fr.pcsoft.wdjava.ui.layout.ScreenUtils;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public final class AgencementManager extends ArrayList<AgencementItem>
{
	private static final String key = decode(toXorChars(""));

	private AgencementHost host = null;
	private int currentIndex = -1;
	private int pendingIndex = -1;

	public AgencementManager(AgencementHost _hote)
	{
		host = _hote;
	}

	/**
	 * Walks up the hierarchy until a host providing a manager is found.
	 */
	public static final AgencementManager findManager(WDNamedObject loc)
	{
		// If a host has no manager, the search goes on. It moves from the host's parent when v
		// itself is the host, and otherwise continues from the host. The loop stops when no host
		// is found or v becomes null.
		WDNamedObject v = loc;
		while (v != null)
		{
			AgencementHost hote = v.getObjOrParentOfType(AgencementHost.class);
			if (hote == null)
			{
				break;
			}
			AgencementManager manager = hote.getAgencementManager();
			if (manager != null)
			{
				return manager;
			}
			v = (v == hote) ? (WDNamedObject) v.getPere() : (WDNamedObject) hote;
		}
		return null;
	}

	private final int computeBestIndex()
	{
		int result;
		int size = size();
		
		if(size == 0)
		{
			result = -1;
		}
		else
		{
			int option = host. getAgencementComparisonFlags();
			Point dim;
			// Bit 2 chooses the physical screen size over the host's display size. pickBetter also
			// reads this bit to use desired sizes.
			if ((option & 2) == 2)
			{
				dim = PlatformCompat.getInstance().getScreenSize(true);
			} else
			{
				dim = new Point();
				host.getDisplaySize(dim);
			}
	
			AgencementItem q = (AgencementItem) get(0);
			for (int i = 1; i < size; ++i)
			{
				q = q.pickBetter(get(i), dim.x, dim.y, option);
			}
	
			// AgencementItem does not override equals, so indexOf finds the winning object by
			// identity.
			result = indexOf(q);
		}
		return result;
	}

	/**
	 * Each character is XORed in place with one of five values chosen by its position modulo 5.
	 * The input array is overwritten, and the result is interned.
	 */
	private static String decode(char[] input)
	{
		for (int j = 0, length = input.length; j < length; ++j)
		{
			char c = input[j];
			int key;
			switch (j % 5)
			{
				case 0:
				{
					key = 4;
				}
				break;
				case 1:
				{
					key = 57;
				}
				break;
				case 2:
				{
					key = 7;
				}
				break;
				case 3:
				{
					key = 126;
				}
				break;
				default:
				{
					key = 45;
				}
				break;
			}
			input[j] = (char) (c ^ key);
		}

		return (new String(input)).intern();
	}

	private static char[] toXorChars(String str)
	{
		char[] obj = str.toCharArray();
		if (obj.length < 2)
		{
			obj[0] = (char) (obj[0] ^ 45);
		}
		return obj;
	}

	public final void updateIndex()
	{
		int iBest = computeBestIndex();
		// If there is no current index and the best item equals the pending one, it is adopted
		// directly, without calling onAgencementChanged.
		if (currentIndex < 0)
		{
			if (iBest == pendingIndex)
			{
				currentIndex = iBest;
			} else
			{
				setCurrentIndex(iBest);
			}
		} else
		{
			setCurrentIndex(iBest);
		}
	}

	public final void setCurrentIndex(int index)
	{
		if ((index < 0) || (index >= size()))
		{
			WDErreurManager.reportError(MessageResources.getPlainMessage(key, String.valueOf(NumberParser.toDisplayIndex(currentIndex)), host.getName()));
		}
		if (currentIndex != index)
		{
			AgencementItem oldItem;
			if (currentIndex >= 0)
			{
				oldItem = (AgencementItem) get(currentIndex);
			} else
			{
				oldItem = null;
			}
			currentIndex = index;
			// Only a real change reaches the host. oldItem is null the first time an index is set.
			host.onAgencementChanged(oldItem, (AgencementItem) get(currentIndex), currentIndex);
		}
	}

	public final void addItem(int flags, int x, int y, int w, int h, int po, int mode)
	{
		// x and y are converted from the host's display unit. w and h are instead scaled by the
		// density over po and floored. For example, Dpi 320, po 160 and w 100 give 200. Values of
		// zero or less pass unchanged, which later makes pickBetter fall back to x and y.
		int X = ScreenUtils.toPixelsDefault(x, host.getDisplayUnit());
		int Y = ScreenUtils.toPixelsDefault(y, host.getDisplayUnit());
		int Dpi = ScreenUtils.getDensityDpi();
		int outH;
		if (h > 0)
			outH = (int)Math.floor((Dpi / (double)po) * h);
		else
			outH = h;
		int outW;
		if (w > 0)
			outW = (int)Math.floor((Dpi / (double)po) * w);
		else
			outW = w;
			
		add(new AgencementItem(flags, X, Y, outW, outH, mode));
	}

	public final AgencementItem getPendingItem()
	{
		return pendingIndex >= 0 ? (AgencementItem) get(pendingIndex) : null;
	}

	public final void setPendingIndex(int index)
	{
		pendingIndex = index;
	}

	public final int getCurrentIndex()
	{
		// While no current index has been set, the pending index is returned.
		return currentIndex == -1 ? pendingIndex : currentIndex;
	}

	public final void clearItems()
	{
		// Each item is released before the list is emptied.
		Iterator<AgencementItem> iter = iterator();
		while (iter.hasNext())
		{
			iter.next().release();
		}
		clear();
	}
}
