/*
 * Format-neutral picture contract covering cropping, drawing, alpha, flood fill, and encoding to a
 * file or bytes. The format is chosen by a tag such as FORMAT_JPEG or FORMAT_PNG. getNative
 * exposes the platform object, which is the Bitmap in BitmapImage.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.UIException;
import fr.pcsoft.wdjava.ui.color.ColorSource;

public interface Image {
	String FORMAT_JPEG= "jpg";
	String FORMAT_PNG= "png";
	Image crop(int x, int y, int width, int height);
	void recycle();
	void setBackground(ColorSource background);
	boolean applyAlpha(int pColor, double pdAlpha);
	boolean floodFill(int x, int y, int pColor);
	boolean drawImage(Image image, int pDestination);
	boolean saveToFile(String strPath, int quality, int compression, String fRawPng) throws UIException;
	byte[] toBytes(int quality, int compression, String fRawPng) throws UIException;
	int getHeight();
	int getWidth();
	boolean hasAlpha();
	Object getNative();
}
