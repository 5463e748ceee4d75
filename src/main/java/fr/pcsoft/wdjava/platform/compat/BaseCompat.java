/*
 * Gives the baseline for platform-dependent operations that subclasses override. Most methods do
 * nothing or return a neutral value: one pointer, layer type 0, and null for the thumb and the
 * native library folder. A few use older general calls instead: the plain Drawable copy, the
 * internal cache folder, the default AsyncTask executor, and the screen size taken from display
 * metrics. PlatformCompat hands out the shared instance that callers use.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.SeekBar;

import java.io.File;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.ContextException;
import fr.pcsoft.wdjava.core.exception.CoreException;

public class BaseCompat
{
	public int getPointerCount(MotionEvent event)
	{
		// Reports a single pointer for any event, so multi-touch is not visible through this base.
		return 1;
	}

	public Drawable newDrawable(Drawable.ConstantState state, Resources resources)
	{
		// The resources argument is ignored; the drawable is rebuilt from its constant state
		// alone.
		return state.newDrawable();
	}

	public void stopForeground(Service service, int id)
	{
	}

	public void startForeground(Service service, int id, Notification notification)
	{
	}

	public File getExternalCacheDir(Context context)
	{
		// Falls back to the internal cache folder rather than external storage.
		return context.getCacheDir();
	}

	public void setRecorderProfile(MediaRecorder mediaRecorder, boolean lowQuality)
	{
	}

	public void setPluginState(WebSettings webSettings, boolean enabled)
	{
	}

	public String getNativeLibraryDir() throws CoreException
	{
		// Null means that no native library folder is known; callers must check for it.
		return null;
	}

	public void setInMutable(BitmapFactory.Options opts, boolean mutable) throws CoreException
	{
	}

	public <T> void executeOnThreadPool(AsyncTask task, T... params)
	{
		// Runs through plain execute, so the default executor of AsyncTask applies.
		task.execute(params);
	}

	public void enableHardwareLayer(View vue)
	{
	}

	public void setLayerType(View vue, int type, Paint paint) throws CoreException
	{
	}

	public void enableLayoutTransition(ViewGroup viewGroup)
	{
	}

	public int getLayerType(View vue) throws CoreException
	{
		return 0;
	}

	public void setFinishOnTouchOutside(Activity activity, boolean doit)
	{
	}

	public void disableLayoutTransition(ViewGroup viewGroup)
	{
	}

	public void enableSoftwareLayer(View vue)
	{
	}

	public Drawable getThumb(SeekBar seekBar)
	{
		return null;
	}

	public void enableTransitionType(LayoutTransition layoutTransition, int transitionType)
	{
	}

	public void disableTransitionType(LayoutTransition layoutTransition, int transitionType)
	{
	}

	public Point getScreenSize(boolean avecBarres)
	{
		// avecBarres is ignored; the size in pixels comes from the application's display metrics.
		DisplayMetrics metriques = WDAppManager.getResources().getDisplayMetrics();
		return new Point(metriques.widthPixels, metriques.heightPixels);
	}

	public String getStoragePath() throws ContextException
	{
		File dossier = Environment.getExternalStorageDirectory();
		// Null when the external storage folder is unavailable.
		return dossier != null ? dossier.getPath() : null;
	}
}
