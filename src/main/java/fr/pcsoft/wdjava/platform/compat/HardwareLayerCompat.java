/*
 * Implements the compat hooks that map directly onto platform calls: View layer types,
 * BitmapFactory mutability, AsyncTask thread-pool execution, Activity finish-on-touch-outside and
 * ViewGroup layout transitions. Each method forwards its arguments and keeps no state of its own.
 * The LAYER_* constants share the values of View.LAYER_TYPE_NONE, SOFTWARE and HARDWARE.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.exception.CoreException;

public class HardwareLayerCompat extends NativeLibraryCompat {

    /**
     * Aucune superposition
     * 
     * @see #LAYER_SOFTWARE
     * @see #LAYER_HARDWARE
     * @see View#setLayerType
     */
    public final static int LAYER_NONE = 0;

    /**
     * Rendu logiciel
     * 
     * @see #LAYER_NONE
     * @see #LAYER_HARDWARE
     * @see View#setLayerType
     */
    public final static int LAYER_SOFTWARE = 1;

    /**
     * Rendu matériel
     * 
     * @see #LAYER_NONE
     * @see #LAYER_SOFTWARE
     * @see View#setLayerType
     */
    public final static int LAYER_HARDWARE = 2;

    @Override
    public void setInMutable(BitmapFactory.Options opts, boolean mutable) throws CoreException {
        opts.inMutable = mutable;
    }

    @Override
    public <T> void executeOnThreadPool(AsyncTask task, T... params) {
        // THREAD_POOL_EXECUTOR lets several tasks run in parallel, whereas AsyncTask.execute would
        // queue them on the serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    public void enableHardwareLayer(View fenetre) {
        fenetre.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    @Override
    public void setLayerType(View fenetre, int type, Paint paint) throws CoreException {
        // The type is passed unchanged, so it should be one of the LAYER_* values. The platform
        // rejects other values.
        fenetre.setLayerType(type, paint);
    }

    @Override
    public void enableLayoutTransition(ViewGroup viewGroup) {
        // An existing LayoutTransition is kept, so repeated calls do not replace its configured
        // animations.
        if (viewGroup.getLayoutTransition() == null) {
            viewGroup.setLayoutTransition(new LayoutTransition());
        }
    }

    @Override
    public int getLayerType(View fenetre) throws CoreException {
        return fenetre.getLayerType();
    }

    @Override
    public void setFinishOnTouchOutside(Activity activity, boolean doit) {
        activity.setFinishOnTouchOutside(doit);
    }

    @Override
    public void disableLayoutTransition(ViewGroup viewGroup) {
        // Setting null removes any transition, including one added by enableLayoutTransition.
        viewGroup.setLayoutTransition(null);
    }

    @Override
    public void enableSoftwareLayer(View fenetre) {
        // LAYER_SOFTWARE has the same value as View.LAYER_TYPE_SOFTWARE, so the platform accepts
        // it directly.
        fenetre.setLayerType(LAYER_SOFTWARE, null);
    }
}
