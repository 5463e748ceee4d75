/*
 * Wraps one packed ARGB int as a color and hands out shared, lazily created instances for common
 * colors. ofValue turns an int color code into one of those instances or into a NamedColors entry,
 * while the getters read the packed value back through android.graphics.Color. Each shared
 * instance sits in its own static field, filled on first request and reused after that; BLACK is
 * created eagerly and is a separate object from black().
 */
package fr.pcsoft.wdjava.ui.color;

import android.graphics.Color;

public class Color2 implements MainHandler
{
  public static final int DEFAULT_GRAY = 0xFF888888;

  public static final Color2 BLACK          =new Color2(0xFF000000);

  /* caches */
  private static Color2      blackCache     =null,
                             whiteCache     =null,
                             redCache       =null,
                             greenCache     =null,
                             blueCache      =null,
                             yellowCache    =null,
                             magentaCache   =null,
                             cyanCache      =null,
                             grayCache      =null,
                             silverCache    =null,
                             mediumGrayCache=null,
                             orangeCache    =null,
                             pinkCache      =null,
                             transparentCache=null;

  /**
   * Alpha occupies bits 24-31, followed by red, green and blue.
   */
  private int argb=0xFF000000;

  public Color2(int argb)
  {
    this.argb=argb;
  }

  public Color2(int r,int g,int b,int a)
  {
    // Each component is masked to 8 bits before packing, so (128,128,128,255) gives 0xFF808080 and
    // r=256 contributes 0.
    this.argb=((a&0xFF)<<24)|((r&0xFF)<<16)|((g&0xFF)<<8)|((b&0xFF)<<0);
  }



  // Maps a BGR color value, or a 0xF... color code, to a shared instance; null when unknown
  public static final Color2 ofValue(int iValeur)
  {
    Color2 oColor=null;
    // Plain colors carry red in the low byte, so 0x000000FF yields red() (ARGB 0xFFFF0000) and
    // 0x00FF0000 yields blue(); codes starting with 0xF go to NamedColors, and any unlisted value
    // returns null.
    switch(iValeur)
    {
      case 0xF1000000:
        oColor=NamedColors.systemColorF1();
        break;
      case 0xF1800000:
        oColor=NamedColors.systemColorF1();
        break;
      case 0xF2000000:
        oColor=NamedColors.systemColorF2();
        break;
      case 0xF3000000:
        oColor=NamedColors.systemColorF3();
        break;
      case 0xF3800000:
        oColor=NamedColors.systemColorF38();
        break;
      case 0xF4000000:
        oColor=NamedColors.systemColorF4();
        break;
      case 0xF4800000:
        oColor=NamedColors.systemColorF48();
        break;
      case 0xF5000000:
        oColor=NamedColors.systemColorF5();
        break;
      case 0xF5800000:
        oColor=NamedColors.systemColorF58();
        break;
      case 0xF6000000:
        oColor=NamedColors.systemColorF4();
        break;
      case 0xF6800000:
        oColor=NamedColors.systemColorF2();
        break;
      case 0xF7000000:
        oColor=NamedColors.systemColorF7();
        break;
      case 0xF7000001:
        oColor=NamedColors.systemColorF701();
        break;
      // 0xFF000001 gives the eager BLACK constant rather than the black() cache, and 0xFFFFFFFF
      // gives the fully transparent instance.
      case 0xFF000001:
        oColor=BLACK;
        break;
      case 0xFFFFFFFF:
        oColor=transparent();
        break;
      case 0x00000000:
        oColor=black();
        break;
      case 0x000000FF:
        oColor=red();
        break;
      case 0x0000FF00:
        oColor=green();
        break;
      case 0x0000FFFF:
        oColor=yellow();
        break;
      case 0x00808080:
        oColor=gray();
        break;
      case 0x00C0C0C0:
        oColor=silver();
        break;
      case 0x00FF0000:
        oColor=blue();
        break;
      case 0x00FF00FF:
        oColor=magenta();
        break;
      case 0x00FFFF00:
        oColor=cyan();
        break;
      case 0x00FFFFFF:
        oColor=white();
        break;
      default:
        break;
    }
    return oColor;
  }

  public static final Color2 cyan()
  {
    // Created on the first call and returned on every later one; each color factory below follows
    // this pattern with its own cache field.
    if(cyanCache==null)
    {
      cyanCache=new Color2(0xFF00FFFF);
    }
    return cyanCache;
  }

  public static final Color2 yellow()
  {
    if(yellowCache==null)
    {
      yellowCache=new Color2(0xFFFFFF00);
    }
    return yellowCache;
  }

  public static final Color2 magenta()
  {
    if(magentaCache==null)
    {
      magentaCache=new Color2(0xFFFF00FF);
    }
    return magentaCache;
  }

  public static final Color2 blue()
  {
    if(blueCache==null)
    {
      blueCache=new Color2(0xFF0000FF);
    }
    return blueCache;
  }

  public static final Color2 pink()
  {
    if(pinkCache==null)
    {
      pinkCache=new Color2(0xFFFFAFAF);
    }
    return pinkCache;
  }

  public static final Color2 black()
  {
    if(blackCache==null)
    {
      blackCache=new Color2(0xFF000000);
    }
    return blackCache;
  }

  /**
   * gray() stores an opaque 128-per-channel color (0xFF808080) in mediumGrayCache, whereas
   * mediumGray() stores DEFAULT_GRAY, 136 per channel, in grayCache.
   */
  public static final Color2 gray()
  {
    if(mediumGrayCache==null)
    {
      mediumGrayCache=new Color2(128,128,128,255);
    }
    return mediumGrayCache;
  }

  /**
   * Returns the eager BLACK constant, so getDefault() == black() is false although both hold
   * 0xFF000000.
   */
  public static final Color2 getDefault()
  {
    return BLACK;
  }

  public static final Color2 transparent()
  {
    if(transparentCache==null)
    {
      transparentCache=new Color2(0x00000000);
    }
    return transparentCache;
  }

  public static final Color2 white()
  {
    if(whiteCache==null)
    {
      whiteCache=new Color2(0xFFFFFFFF);
    }
    return whiteCache;
  }

  public static final Color2 red()
  {
    if(redCache==null)
    {
      redCache=new Color2(0xFFFF0000);
    }
    return redCache;
  }

  public static final Color2 green()
  {
    if(greenCache==null)
    {
      greenCache=new Color2(0xFF00FF00);
    }
    return greenCache;
  }

  public static final Color2 mediumGray()
  {
    if(grayCache==null)
    {
      grayCache=new Color2(DEFAULT_GRAY);
    }
    return grayCache;
  }

  public static final Color2 silver()
  {
    if(silverCache==null)
    {
      // 192 per channel, packed to 0xFFC0C0C0.
      silverCache=new Color2(192,192,192,255);
    }
    return silverCache;
  }

  public static final Color2 orange()
  {
    if(orangeCache==null)
    {
      orangeCache=new Color2(0xFFFFC800);
    }
    return orangeCache;
  }

  @Override
  public boolean isTransparent()
  {
    // Only a zero alpha byte counts, so a color with alpha 0x80 returns false.
    return Color.alpha(this.argb)==0;
  }

  @Override
  public int toDisplayValue()
  {
    return ColorUtil.toBgr(this.argb);
  }

  @Override
  public int getArgb()
  {
    return this.argb;
  }

  public int getRed()
  {
    return Color.red(this.argb);
  }

  @Override
  public int hashCode()
  {
    // Equality stays Object identity, so BLACK and black() share this hash code yet are distinct
    // objects.
    return this.argb;
  }

  public int getGreen()
  {
    return Color.green(this.argb);
  }

  /**
   * Low byte of argb, e.g. 0 for orange(), whose red and green read 255 and 200.
   */
  public int getBlue()
  {
    return Color.blue(this.argb);
  }

}
