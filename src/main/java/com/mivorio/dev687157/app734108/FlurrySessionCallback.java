package com.mivorio.dev687157.app734108;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of a class that can be used with the Flurry library,
 * to provide a callback for events such as session creation.
 */
final class FlurrySessionCallback implements com.flurry.android.b {
    @Override
    public final void a() {
        // Passes the package name to a.a, then logs app_launch with the same name in its
        // parameters.
        com.flurry.android.a.a("package_name", "com.mivorio.dev687157.app734108");

        final Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev687157.app734108");
        com.flurry.android.a.a("app_launch", params);
    }
}
