/*
 * Base for ad networks: a subclass says whether it is enabled and fills a container view, and
 * showAd either reveals that container or passes it to the FallbackCallback that FallbackManager
 * set, so the next network is tried with the same view. The lifecycle hooks do nothing unless a
 * subclass overrides them.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network that FallbackManager can show an ad from, and forwards the screens' lifecycle to.
 */
public abstract class AdNetwork {
    /**
     * Set by FallbackManager when it picks this network as a fallback.
     */
    FallbackCallback fallbackCallback;
    boolean isFallback;

    protected abstract int getNetworkId();

    protected abstract boolean isEnabled();

    protected abstract boolean initAdView(Activity activity, View adsView);

    public abstract boolean showAd(Activity activity, ViewGroup viewGroup, int adSize);

    /**
     * The id of the view that this network's ad goes in.
     */
    protected int getContainerViewId() {
        return R.id.contentAdLayout;
    }

    /**
     * Shows this network's ad in container. A network that has none to show hands over to the
     * next fallback network.
     */
    public void showAd(Activity activity, View container) {
        // initAdView is called only when isEnabled is true, so a disabled network never touches
        // the container.
        if (isEnabled() && initAdView(activity, container)) {
            container.setVisibility(View.VISIBLE);
        } else if (fallbackCallback != null) {
            fallbackCallback.getNextFallbackNetwork(activity, container);
        }
    }

    void onResume(Activity activity) {
    }

    void onPause(Activity activity) {
    }

    void onDestroy(Activity activity) {
    }
}
