/*
 * Entry points for ads: a screen's ad is found through a new FallbackManager and shown in its ad
 * layout, and the shared interstitial is reloaded whenever the previous one is done with.
 */
package com.mivorio.dev687157.app734108;

import android.view.View;

final class AdLoader {
    /**
     * The app's interstitial. No ad network is configured, so it is the stand-in, which never has
     * an ad ready.
     */
    static final InterstitialHelperBase interstitial = new StandInInterstitialHelper();

    /**
     * A screen that shows no ads leaves adLayout hidden, as its layout has it. One that shows ads
     * has FallbackManager look for a network from the top of its list, and show the ad that it
     * finds in adLayout.
     */
    static void loadAd(MivorioActivity activity, View adLayout, AdConfig.Placement placement) {
        if (activity.handleAds()) {
            // A new manager per call, reset before the search, so every screen's search begins
            // with the first network.
            FallbackManager fallbackManager = new FallbackManager();
            fallbackManager.resetFallbackIndex();
            fallbackManager.getNextFallbackNetwork(activity, adLayout);
        }
    }

    /**
     * Told when an interstitial is done with, shown or not: the next one is loaded.
     */
    static void onInterstitialComplete() {
        // Called whether or not the ad was shown, so the shared interstitial always has its next
        // load requested.
        interstitial.loadAd();
    }
}
