package com.mivorio.dev687157.app734108;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of a class that can be used with the Flurry library,
 * to provide a callback for events such as session creation.
 */
final class FlurrySessionCallback implements FlurryAgentListener {
    @Override
    public final void onSessionStarted() {
        // Adds the package name to the session's properties, then logs app_launch with the same
        // name in its parameters.
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev687157.app734108");

        final Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev687157.app734108");
        FlurryAgent.logEvent("app_launch", params);
    }
}
