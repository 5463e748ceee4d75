/*
 * Checks that both flood-fill classes paint a region up to the image borders and stop at a
 * barrier. A 6x4 white image split by a black column at x = 3 is filled from a point left of the
 * column, and every pixel is then compared with the expected result.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

@RunWith(RobolectricTestRunner.class)
public class FillerTest
{
	private static Bitmap imageCoupeeParUnTrait()
	{
		Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		image.eraseColor(0xFFFFFFFF);
		for (int y = 0; y < 4; y++)
		{
			image.setPixel(3, y, 0xFF000000);
		}
		return image;
	}

	private static void verifieRemplissageAGauche(Bitmap image)
	{
		for (int y = 0; y < 4; y++)
		{
			for (int x = 0; x < 6; x++)
			{
				// Columns 0 to 2 must be red up to the image edges, the black column unchanged,
				// and columns 4 and 5 still white.
				assertEquals(x + "," + y, x < 3 ? 0xFFFF0000 : x == 3 ? 0xFF000000 : 0xFFFFFFFF, image.getPixel(x, y));
			}
		}
	}

	@Test
	public void remplitJusquAuxBordsDeLImage()
	{
		Bitmap image = imageCoupeeParUnTrait();
		new ScanlineFill().fill(image, 1, 1, 0xFFFF0000);
		verifieRemplissageAGauche(image);

		// fill changes the bitmap in place, so the second algorithm gets a fresh image.
		image = imageCoupeeParUnTrait();
		new QueueFill().fill(image, 1, 1, 0xFFFF0000);
		verifieRemplissageAGauche(image);
	}
}
