/*
 * Asks the platform's WallpaperManager, through the application object, whether wallpaper can be
 * set on this device.
 */
package com.mivorio.dev687157.app734108;

import android.app.WallpaperManager;
import android.os.Build;

final class DeviceCapabilities {
    /**
     * True where this device has no wallpaper or its user may not set one. Devices before N don't
     * tell, and count as supporting it.
     */
    static boolean isWallpaperUnsupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        // Uses the stored application, so this must not run before MivorioApplication.onCreate has
        // set it.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
    }
}
