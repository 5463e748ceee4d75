/*
 * Holds an integer rectangle as left, top, right and bottom edges, with right and bottom
 * exclusive, so width and height are differences of edges. Edges can be set one at a time, all at
 * once, from an origin plus a size, or copied from another instance. moveTo shifts the origin with
 * or without the opposite edges, and the hit and overlap tests work on these half-open ranges.
 */
package fr.pcsoft.wdjava.ui.layout;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Description de la classe de définition des limites ou bord d'un composant.
 *
 */
public final class Bounds
  implements Cloneable
{
  /**
   * Log tag used when cloning fails, built at class load by the XOR helpers below.
   */
  private final static String TAG=decodeString(toCharArray(""));

  private int left=0;
  private int top=0;
  private int right=0;
  private int bottom=0;

  public Bounds()
  {
    super();
  }

  public Bounds(int left,int top,int right,int bottom)
  {
    super();
    setBounds(left,top,right,bottom);
  }

  public Bounds(Bounds bounds)
  {
    super();
    copyFrom(bounds);
  }

  public final int getLeft()
  {
    return left;
  }

  public final void setLeft(int left)
  {
    this.left = left;
  }

  public final void setRight(int right)
  {
		this.right=right;
  }

  public final void setTop(int top)
  {
		this.top=top;
  }

  public final int getTop()
  {
    return top;
  }

  public final int getBottom()
  {
    return bottom;
  }

  public final void setBottom(int bottom)
  {
		this.bottom=bottom;
  }

  public final void setBounds(int left,int top,int right,int bottom)
  {
    this.left=left;
    this.top=top;
    this.right=right;
    this.bottom=bottom;
  }

  /**
   * Méthode permettant de déplacer les limites.
   * @param left int
   * @param top int
   * @param size boolean indique si la largeur/hauteur devra être mis à jours en fonction du nouveau
   * décallage.
   */
  public final void moveTo(int left,int top,boolean size)
  {
    // With size true, right and bottom move by the same offset, so width and height stay the same:
    // left 10, right 50, moveTo(30,..,true) gives right 70 and width still 40. With false those
    // edges stay put, so the rectangle stretches or shrinks.
    if(size)
    {
      // On adapte les bords droit et bas!
      right+=left-this.left;
      bottom+=top-this.top;
    }
    this.left=left;
    this.top=top;
  }

  public final void setExtent(int width,int height)
  {
    right=left+(width);
    bottom=top+(height);
  }

  /**
   * Méthode permettant de dupliquer les limites passés en paramètre.
   * @param rb Bounds
   */
  public final void copyFrom(Bounds rb)
  {
		left=rb.left;
		top=rb.top;
    right=rb.right;
    bottom=rb.bottom;
  }

  public final boolean contains(float x,float y)
  {
    // An empty or inverted rectangle contains no point; left and top are inclusive and right and
    // bottom exclusive, so x equal to right is outside.
    return this.left<this.right && this.top<this.bottom && x >= this.left && x < this.right && y >= this.top && y < this.bottom;
  }

  public static final boolean intersects(Bounds r1,Bounds r2)
  {
    // The comparisons are strict, so rectangles that only share an edge, such as [0,10) and
    // [10,20), do not intersect.
    return r1.left<r2.right && r2.left<r1.right && r1.top<r2.bottom && r2.top<r1.bottom;
  }

  public final int getWidth()
  {
    return right-left;
  }

  public final int getHeight()
  {
    return bottom-top;
  }

 	public final int getCenterY()
  {
    // The shift halves the sum and rounds toward negative infinity: top -3 and bottom 0 give -2.
    return (this.top+this.bottom)>>1;
  }

	public final int getRight()
	{
		return right;
	}

  public final int getCenterX()
  {
    return (this.left+this.right)>>1;
  }

  public final void setLeftTopWidthHeight(int left,int top,int width,int height)
  {
  	this.left=left;
  	this.top=top;
    this.right=this.left+width;
    this.bottom=this.top+height;
  }

  @Override
  public Bounds clone()
  {
    Bounds copy=null;
    try
    {
      copy=(Bounds)super.clone();
    }
    catch(CloneNotSupportedException e)
    {
      DebugLog.logException(TAG,e);
			// If cloning fails, the error is logged and the same instance is returned, so the
			// caller then shares state with the original.
			copy=this;
    }
   return copy;
  }

	private static char[] toCharArray(final String s)
	{
		char[] retour=s.toCharArray();
		if(retour.length<2)
		{
			retour[0]^='J';
		}
		return retour;
	}

	private static String decodeString(final char[] s)
	{
		int len=s.length;
		// Each character is XORed with a key picked by its index modulo 5, and the result is
		// interned.
		for(int i=0;len>i;i++)
		{
			char c=s[i];
			char k;
			switch(i%5)
			{
				case 0:
					k='K';
					break;
				case 1:
					k='\'';
					break;
				case 2:
					k=5;
					break;
				case 3:
					k='a';
					break;
				default:
					k='J';
					break;
			}
			s[i]=(char)(c^k);
		}
		return new String(s).intern();
	}
}
