package fr.pcsoft.wdjava.media;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Écoute les modifications de l'orientation de l'appareil et la transmet à l'objet de capture.
 * 
 */

class DeviceOrientationListener extends OrientationEventListener {
    final MediaCapture owner;

    /**
     * Constructeur d'orientation physique.
     * 
     * @param _owner
     *        un objet WLangage de capture multimédia.
     * @param context
     *        le contexte d'exécution
     */
    DeviceOrientationListener(MediaCapture _owner, Context context) {
        super(context);
        owner = _owner;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        owner.deviceOrientation = orientation;
    }
}
