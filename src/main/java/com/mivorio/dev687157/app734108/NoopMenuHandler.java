/*
 * An inert AdNetwork: it reports network id 0 and is never enabled, and initAdView and showAd both
 * return false with no side effects.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoopMenuHandler extends AdNetwork {
	@Override
	protected int getNetworkId() {
		return 0;
	}

	@Override
	protected boolean isEnabled() {
		return false;
	}

	@Override
	protected boolean initAdView(Activity activity, View adsView) {
		return false;
	}

	@Override
	public boolean showAd(Activity activity, ViewGroup viewGroup, int adSize) {
		return false;
	}
}
