package com.mivorio.dev687157.app734108;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * Wrapper class for easy access to Flurry event logging.
 * </pre>
 */
public final class FlurryTracker {
    /**
     * <pre>
     * Log a page view event with an activity type parameter.
     * </pre>
     *
     * @param activityType The activity type, as string.
     */
    public static void logPageView(String activityType) {
        // Nothing is logged unless com.flurry.android.a.a() returns true. The other methods here
        // use the same guard.
        if (!com.flurry.android.a.a()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev687157.app734108");

        // A null or empty activity type is left out of the parameters rather than sent as an empty
        // value.
        if ((activityType != null) && (!activityType.equals(""))) {
            params.put("activity_type", activityType);
        }

        com.flurry.android.a.a("page_view", params);
    }

    /**
     * <pre>
     * Check if a session is currently active.
     * </pre>
     *
     * @return True if active, false otherwise.
     */
    public static boolean isSessionActive() {
        return com.flurry.android.a.a();
    }

    /**
     * <pre>
     * End the current session (if one is present).
     * </pre>
     */
    public static void endSession() {
        // The call is guarded, so ending the session when none is active does nothing.
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    /**
     * <pre>
     * Log a banner ad impression event.
     * </pre>
     */
    public static void logBannerImpression() {
        if (!com.flurry.android.a.a()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev687157.app734108");
        com.flurry.android.a.a("banner_ad", params);
    }

}
