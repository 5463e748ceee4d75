/*
 * Wraps an Android Bitmap as an Image. It can be loaded from a file path or from bytes through
 * DrawableLoader, cropped in density-scaled units, and encoded as JPEG or PNG into a file or a
 * byte array. Drawing operations (alpha, flood fill, drawing another image) each go through a
 * fresh PenCanvas made by newDrawer over the same bitmap. recycle releases the bitmap and sets it
 * to null; saveToFile, toBytes and hasAlpha check for that null, while the other methods expect a
 * live bitmap.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.ui.UIException;
import fr.pcsoft.wdjava.ui.color.ColorSource;
import fr.pcsoft.wdjava.ui.image.DrawableLoader;
import fr.pcsoft.wdjava.ui.image.LoadOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapImage implements Image {
	private Bitmap bitmap = null;
	/**
	 * Optional color painted under transparent areas when a bitmap with alpha is flattened for
	 * JPEG; when null, those areas keep the new bitmap's initial pixels.
	 */
	private ColorSource background = null;
	public BitmapImage(Bitmap bitmap_p) {
		bitmap = bitmap_p;
	}
	
	/**
	 * Converts a value in default-density units to this bitmap's pixels: at density 320 the factor
	 * is 2, so 15 becomes 30, and fractional results are truncated toward zero.
	 */
	private int scale(int value) {
		float densityFactor= ((float)bitmap.getDensity())/(float)DisplayMetrics.DENSITY_DEFAULT;
		return (int)(densityFactor * value);
	}
	
	/**
	 * Loads with alpha kept. A size is requested only when both dimensions are positive, so a zero
	 * or negative value keeps the loader's own size. Returns null when the loader yields no
	 * bitmap.
	 */
	public static final BitmapImage fromFile(String pstrPath, int piWidth, int piHeight) {
		LoadOptions options = new LoadOptions();
		options.setAlphaEnabled(true);
		if (piWidth>0 && piHeight>0) {
			options.setSize(piWidth, piHeight, true);
		}
		Bitmap bitmap = DrawableLoader.load(pstrPath, options, WDAppManager.getContext());
		return (bitmap != null) ? new BitmapImage(bitmap) : null;
	}
	
	/**
	 * Uses the same options as fromFile but decodes from a byte array.
	 */
	public static final BitmapImage fromBytes(byte[] bytes, int piWidth, int piHeight) {
		LoadOptions options = new LoadOptions();
		options.setAlphaEnabled(true);
		if (piWidth>0 && piHeight>0) {
			options.setSize(piWidth, piHeight, true);
		}
		Bitmap bitmap = DrawableLoader.load(bytes, options);
		return (bitmap != null) ? new BitmapImage(bitmap) : null;
	}

	private boolean writePng(OutputStream outputStream, int quality) {
		return bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
	}

	/**
	 * JPEG stores no alpha, so a bitmap with alpha is first drawn onto an opaque RGB_565 copy of
	 * the same size and density, over the background color when one is set.
	 */
	private boolean writeJpeg(OutputStream outputStream, int quality, int compression) {
		Bitmap finalBitmap = bitmap;
		
		if (finalBitmap.hasAlpha()) {
			finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
			finalBitmap.setDensity(bitmap.getDensity());
			Canvas canvas= new Canvas(finalBitmap);
			if (background != null) {
				canvas.drawColor(background.getColor());
			}
			canvas.drawBitmap(bitmap, 0, 0, null);
		}

		// Quality is clamped to 0..100 before encoding.
		return finalBitmap.compress(Bitmap.CompressFormat.JPEG, Math.min(100, Math.max(0, quality)), outputStream);
	}
	@Override
	public Image crop(int piXDeb, int piYDep, int piWidth, int piHeigth) {
		piXDeb= scale(piXDeb);
		piYDep= scale(piYDep);
		piWidth= scale(piWidth);
		piHeigth= scale(piHeigth);
		int iWidth= Math.min(piWidth, bitmap.getWidth()-piXDeb);
		int iHeight= Math.min(piHeigth, bitmap.getHeight()-piYDep);
		
		return (iWidth>0 && iHeight>0 ? new BitmapImage(Bitmap.createBitmap(bitmap, piXDeb, piYDep, iWidth, iHeight)) : null);
	}

	@Override
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap= null;
		}
	}
	

	
	/**
	 * Index 0 is the JPEG format tag that the requested format is compared with. Indexes 1 and 2
	 * are message templates, filled with the path through MessageResources, for a missing bitmap
	 * and for an output file that cannot be opened.
	 */
	private final static String[] strings= new String[]{
		Image.FORMAT_JPEG,
		"Aucune image à enregistrer dans %1.",
		"Impossible d'écrire le fichier image %1.",
	};

	
	@Override
	public void setBackground(ColorSource csrc) {
		background= csrc;
	}

	@Override
	public boolean applyAlpha(int pColor, double pdAlpha) {
		return newDrawer().applyAlpha(pColor, pdAlpha);
	}

	@Override
	public boolean floodFill(int pX, int pY, int pColor) {
		return newDrawer().floodFill(pX, pY, pColor);
	}

	@Override
	public boolean drawImage(Image image, int pDestination) {
		return newDrawer().drawImage(image, pDestination);
	}

	@Override
	public boolean saveToFile(String strPath, int quality, int compression, String strFormat) throws UIException {
		if (bitmap != null) {
			FileOutputStream outputStream= null;
			boolean bTerminated= false;
			File fichier= null;
			try {
				if(strPath == null){
					strPath = "";
				}
	
				// A path with no dot gets the format as its extension: "photo" with "png" becomes
				// "photo.png", and a null path becomes ".png".
				if(strPath.indexOf('.') == -1){
					strPath+= "."+strFormat;
				}
				
				fichier= FileFactory.getFile(strPath);
				outputStream= new FileOutputStream(fichier);
				
				// Only the exact JPEG tag selects JPEG; any other format string is encoded as PNG.
				if( strFormat.equals(strings[0]) ){
					bTerminated= writeJpeg(outputStream, quality, compression);
				}else{
					bTerminated= writePng(outputStream, compression);
				}
				
				if( bTerminated ){
					// The written file is registered with the image loader only after a complete
					// encode.
					DrawableLoader.getInstance().registerFile(fichier.getPath(), 1, 0);
				}

			} catch (FileNotFoundException ex) {
				throw new UIException(MessageResources.getMessage(strings[2], strPath), ex.getMessage() );
			} finally{
				if( outputStream != null ){
					try {
						outputStream.close();
					} catch (IOException e) {}
				}
				// On any failure, including the wrapped FileNotFoundException, the partial file is
				// removed, and errors from close or delete are ignored.
				if( ! bTerminated ){
					try {
						new File( strPath ).delete();
					} catch (Exception e2) {}
				}
			}
			return bTerminated;
		}
		throw new UIException(MessageResources.getMessage(strings[1], strPath) ); 
	}

	@Override
	public byte[] toBytes(int quality, int compression, String strFormat) throws UIException {
		if (bitmap != null) {
			OutputStream outputStream= null;
			byte[] buffer = null;
			try {
				outputStream= new ByteArrayOutputStream();
				boolean bOnOk;
				if( strFormat.equals(strings[0]) ){
					bOnOk= writeJpeg(outputStream, quality, compression);
				}else{
					bOnOk= writePng(outputStream, compression);
				}
				if( bOnOk ){
					buffer = ((ByteArrayOutputStream)outputStream).toByteArray();
				}
			} finally{
				if( outputStream != null ){
					try {
						outputStream.close();
					} catch (IOException e) {}
				}
			}
			return buffer;
		}
		throw new UIException(MessageResources.getMessage(strings[1], "") ); 
	}

	
	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public boolean hasAlpha() {
		return bitmap != null ? bitmap.hasAlpha() : false;
	}
	
	@Override
	public final Object getNative() {
		return bitmap;
	}
	
	/**
	 * Each call builds a new PenCanvas over the current bitmap, so applyAlpha, floodFill and
	 * drawImage each work through a fresh drawer.
	 */
	public Drawer newDrawer() {
		return new PenCanvas(CanvasWrapper.wrap(bitmap), true);
	}

}
