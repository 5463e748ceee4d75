/*
 * Provides the external cache directory, camcorder recording profile and WebView plugin state
 * through direct platform calls.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.webkit.WebSettings;

import java.io.File;

public class MediaStorageCompat extends MultiTouchCompat {

    @Override
    public File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    @Override
    public void setRecorderProfile(MediaRecorder mediaRecorder, boolean lowQuality) {
        // The profile sets output format, encoders and sizes in one call, so MediaRecorder
        // requires its sources to be set before this.
        mediaRecorder.setProfile(CamcorderProfile.get(lowQuality ? CamcorderProfile.QUALITY_LOW : CamcorderProfile.QUALITY_HIGH));
    }

    @Override
    public void setPluginState(WebSettings webSettings, boolean enabled) {
        // The flag maps only to PluginState.ON or OFF, so ON_DEMAND is never chosen.
        webSettings.setPluginState(enabled ? WebSettings.PluginState.ON : WebSettings.PluginState.OFF);
    }
}
