/*
 * Starts a screen's intent by way of the shared interstitial, which decides when the start runs,
 * and shows the ad only when one is ready.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
    /**
     * Starts intent through the app's interstitial, which runs the launch at the point that its
     * show policy sets. An interstitial that is ready is then shown.
     */
    static void launch(Activity activity, Intent intent) {
        // The start is wrapped in a Runnable so the interstitial can run it later, at its policy's
        // point.
        if (AdLoader.interstitial.showWithAction(new StartActivityRunnable(activity, intent))) {
            AdLoader.interstitial.showAd(activity);
        }
    }
}
