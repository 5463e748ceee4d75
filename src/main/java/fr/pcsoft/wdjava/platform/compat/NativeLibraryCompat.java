/*
 * Reads the app's native library directory from its ApplicationInfo. An empty string is returned
 * when no ApplicationInfo is available.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.content.pm.ApplicationInfo;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.CoreException;

public class NativeLibraryCompat extends MediaStorageCompat {

    @Override
    public String getNativeLibraryDir() throws CoreException {
        ApplicationInfo applicationInfo = WDAppManager.getContext().getApplicationInfo();
        return (applicationInfo != null) ? applicationInfo.nativeLibraryDir : "";
    }
}
