/*
 * The hand-off between an ad network that has no ad and the list that picks the next network.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.view.View;

/**
 * Called back by an ad network that has no ad, to have the next network in the fallback list
 * tried.
 */
interface FallbackCallback {
    void resetFallbackIndex();

    void getNextFallbackNetwork(Activity activity, View fallbackRootView);
}
