/*
 * Loads one image field's drawable in the background for a TileCanvas. When loading finishes, it
 * stores the drawable in that canvas's drawable map under the field's name, marks the canvas for
 * redraw and reports the canvas's absolute position to the listener. When the task ends, it
 * removes itself from the canvas's pending list, which getDrawable checks to decide whether to
 * consume or only read an entry.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.champs.image.ChampImage;
import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.loader.AsyncImageTask;
import fr.pcsoft.wdjava.ui.loader.ImageTaskManager;

import java.util.HashMap;

class ImageLoadTask extends AsyncImageTask
{
	final TileCanvas tileCanvas;
	final ChampImage image;
	final ImageLoadListener callback;

	ImageLoadTask(TileCanvas tileCanvas,ImageTaskManager manager,ChampImage image,ImageLoadListener listener) {
		super(manager);
		this.tileCanvas=tileCanvas;
		this.image=image;
		this.callback=listener;
	}

	@Override
	protected void showProgress(ProgressBar view) {
	}

	@Override
	protected void hideProgress(ProgressBar view) {
	}

	@Override
	protected void onPostExecute(Drawable result) {
		super.onPostExecute(result);
		// A cancelled task is skipped: TileCanvas.reset cancels every pending task when the canvas
		// is reused. A released image field is skipped too.
		if (!isCancelled() && !image.isReleased()) {
			if (tileCanvas.drawables==null) {
				tileCanvas.drawables=new HashMap<String,Drawable>(2);
			}
			tileCanvas.drawables.put(((FieldContext)image).getName(),result);
			// Clearing drawn makes isReady false until drawView repaints the item with the new
			// drawable.
			tileCanvas.drawn=false;

			// indexOf returns -1 once the canvas has slid out of the cache window, and then the
			// listener is not told.
			int i=tileCanvas.cache.indexOf(tileCanvas);
			if (i>=0 && callback!=null) {
				callback.onImageLoaded(i);
			}
		}
	}

	@Override
	protected void onTaskEnd() {
		super.onTaskEnd();
		tileCanvas.removeTask(this);
	}
}
