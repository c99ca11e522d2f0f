/*
 * Asks the package manager which wallpaper intents some app on the device can handle, and starts
 * the system picker.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's wallpaper picker, for when no app takes the photo to set it: the copy in the
 * Pictures folder is there to pick.
 */
final class WallpaperFallback {
    private static boolean resolves(Intent intent) {
        // A null resolution means no activity would take the intent, and starting it would throw.
        return intent.resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static boolean isAvailable() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Whether an app on the device takes an image to set it, so the user can choose where it
     * goes.
     */
    static boolean prefersChooser() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    static void launch(Activity activity) {
        // Call only after isAvailable is true.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
