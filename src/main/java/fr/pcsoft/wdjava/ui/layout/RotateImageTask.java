/*
 * Runs in the background to rotate the image stored at a path by a fixed angle and write the
 * result back over the same file. call decodes the file, passes the bitmap to the rotator, and
 * saves the new bitmap only when it is a different object from the source. It frees the bitmaps it
 * holds before returning null.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.support.BackgroundTask;
import fr.pcsoft.wdjava.ui.dessin.paint.BitmapImage;
import fr.pcsoft.wdjava.ui.UIException;

/**
 * Tâche faisant pivoter l'image d'un fichier puis l'enregistrant dans ce même fichier.
 */
final class RotateImageTask
    extends BackgroundTask<Void>
  {
  /**
   * Decoded once at class load: the first entry is passed to the save call and the second is the
   * log tag.
   */
  private final static String[] STRINGS=new String[]
  {
      decode(toChars("")),
      decode(toChars("")),
  };

  private final String strCheminImage;
  private final int nAngleRotation;

  RotateImageTask(String strCheminImage,int nAngleRotation)
    {
    super();
    this.strCheminImage=strCheminImage;
    this.nAngleRotation=nAngleRotation;
   }

  /**
   * {@inheritDoc}
   */
  @Override
  public Void call() throws Exception
    {
    Bitmap source=BitmapFactory.decodeFile(strCheminImage);
    // A missing or unreadable file gives a null bitmap, and the task then does nothing.
    if(source!=null)
      {
      Bitmap rotated=BitmapRotator.rotate(source,nAngleRotation,Integer.MIN_VALUE,Integer.MIN_VALUE,1);
      if(rotated!=source)
        {
        try
          {
          BitmapImage image=new BitmapImage(rotated);
          try
            {
            image.saveToFile(strCheminImage,100,0,STRINGS[0]);
            }
          catch(UIException e)
            {
            // Save failures are only logged; any other exception propagates out of call.
            DebugLog.logException(STRINGS[1],e);
            }
          }
        finally
          {
          if(source!=null)
            {
            source.recycle();
            source=null;
            }
          if(rotated!=null)
            {
            rotated.recycle();
            rotated=null;
            }
          }
        }
      // Both references are still set here only when the rotator returned the source itself,
      // because the finally block nulls them after saving; that bitmap is freed here.
      if(source!=null)
        {
        source.recycle();
        source=null;
        }
      if(rotated!=null)
        {
        rotated.recycle();
        rotated=null;
        }
      }
    return null;
    }

  private static char[] toChars(final String s)
    {
    char[] tmp=s.toCharArray();
    if(tmp.length<2)
      {
      tmp[0]^='?';
      }
    return tmp;
    }

  private static String decode(final char[] s)
    {
    int len=s.length;
    for(int i=0;len>i;i++)
      {
      char c=s[i];
      char k;
      switch(i%5)
        {
          case 0:
            k='a';
            break;
          case 1:
            k=17;
            break;
          case 2:
            k='C';
            break;
          case 3:
            k='{';
            break;
          default:
            k='?';
            break;
          }
      s[i]=(char)(c^k);
      }
    return new String(s).intern();
    }
  }
