/*
 * Holds one candidate layout: a reference size in x and y, an optional desired size, flags and a
 * disposition mode. pickBetter compares two candidates against a screen size, first by flag bit
 * 64, then by orientation, then by fit and area. AgencementManager folds pickBetter across its
 * whole list, so it decides which layout wins.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

public class AgencementItem
{
	public static final int FLAG_BIT_0 = 1;
	public static final int FLAG_BIT_1 = 2;
	private static final int FLAG_NONE = 0;
	private static final int FLAG_BIT_5 = 32;
	private static final int FLAG_BIT_6 = 64;
	private static final int FLAG_BIT_7 = 128;
	private static final int FLAG_BIT_8 = 256;
	private static final int FLAG_BIT_9 = 512;
	private static final int FLAG_BIT_4 = 16;
	private int flags = FLAG_BIT_6;
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private int mode = 0;

	public static final int MODE_2 = 2;
	public static final int MODE_1 = 1;
	public static final int MODE_0 = 0;

	/**
	 * With MODE_1 the desired sizes are swapped, so cxDesired becomes the height. For example, cx
	 * 300 and cy 500 store width 500 and height 300.
	 */
	public AgencementItem(int _agencementFlags, int _w, int _h, int cxDesired, int cyDesired, int _dispositionType)
	{
		flags = _agencementFlags;
		x = _w;
		y = _h;
		if (_dispositionType == MODE_1)
		{
			width = cyDesired;
			height = cxDesired;
		} else
		{
			width = cxDesired;
			height = cyDesired;
		}
		mode = _dispositionType;
	}

	public final int getX()
	{
		return x;
	}

	public final int getY()
	{
		return y;
	}

	/**
	 * Returns whichever of this item and the other one suits the given screen size better.
	 */
	public AgencementItem pickBetter(AgencementItem other, int screenWidth, int screenHeight, int option)
	{
		// Each rule either returns at once or falls through to the next one. Inside cond1 the
		// flags are non-zero, so a and b only test bit 64. If exactly one item has that bit, that
		// item wins.
		AgencementItem result = other;
		boolean a = false;
		boolean b = false;
		boolean cond1 = flags != FLAG_NONE && other.flags != FLAG_NONE;
		if (cond1)
		{
			a = ((flags & FLAG_BIT_6) == FLAG_BIT_6) || (flags == FLAG_NONE);
			b = ((other.flags & FLAG_BIT_6) == FLAG_BIT_6) || (other.flags == FLAG_NONE);
			if (a && (!b))
			{
				return this;
			}
			if ((!a) && b)
			{
				return result;
			}
		}
		boolean portrait = (screenWidth < screenHeight);
		// Orientation is compared only when option bit 0 is clear. MODE_2 follows the screen,
		// MODE_0 counts as portrait, and any other mode counts as landscape.
		boolean checkOrient = ((option & FLAG_BIT_0) == FLAG_NONE);
		int currentOrient;
		int otherOrient;
		if (checkOrient)
		{
			if (mode == MODE_2)
			{
				currentOrient = portrait ? 1 : 0;
			} else if (mode == MODE_0)
			{
				currentOrient = 1;
			} else
			{
				currentOrient = 0;
			}

			if (other.mode == MODE_2)
			{
				otherOrient = portrait ? 1 : 0;
			} else if (other.mode == MODE_0)
			{
				otherOrient = 1;
			} else
			{
				otherOrient = 0;
			}

			// The other item wins when only it matches the screen orientation. This item wins in
			// the reverse case, and a tie goes on to the size test.
			if ((portrait == (otherOrient != 0)) && (!portrait == (currentOrient != 0)))
			{
				return result;
			}
			if ((portrait != (otherOrient != 0)) && (portrait == (currentOrient != 0)))
			{
				return this;
			}
		}
		int firstArea;
		int secondArea;
		int firstWidth;
		int secondWidth;
		int firstHeight;
		int secondHeight;
		boolean checkSize = ((option & FLAG_BIT_1) == FLAG_BIT_1);
		// A desired size of zero or less falls back to the reference x or y.
		if (checkSize)
		{
			firstWidth = width > 0 ? width : x;
			firstHeight = height > 0 ? height : y;
			secondWidth = other.width > 0 ? other.width : other.x;
			secondHeight = other.height > 0 ? other.height : other.y;
		} else
		{
			firstWidth = x;
			firstHeight = y;
			secondWidth = other.x;
			secondHeight = other.y;
		}
		boolean firstFits = firstWidth <= screenWidth && firstHeight <= screenHeight;
		boolean secondFits = secondWidth <= screenWidth && secondHeight <= screenHeight;
		// If the other item does not fit, this item is returned even when it does not fit either.
		// For example, on an 800x1280 screen, 720x1280 fits and 1080x1920 does not, so 720x1280
		// wins.
		if (secondFits && (!firstFits))
		{
			return result;
		}
		if (secondFits)
		{
			// Both fit: the larger area wins, then the orientation matching the screen
			firstArea = firstWidth * firstHeight;
			secondArea = secondWidth * secondHeight;
			boolean secondBetter = secondArea > firstArea
					|| (firstArea == secondArea && portrait == (secondWidth <= secondHeight) && portrait != (firstWidth <= firstHeight));
			if (!secondBetter)
			{
				result = this;
			}
		} else
		{
			result = this;
		}
		return result;
	}

	public final void release()
	{
	}

}
