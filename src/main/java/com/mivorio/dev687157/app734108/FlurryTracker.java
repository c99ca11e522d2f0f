package com.mivorio.dev687157.app734108;

import com.flurry.android.FlurryAgent;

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
        // Nothing is logged unless a session is active. The other methods here use the same guard.
        if (!FlurryAgent.isSessionActive()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev687157.app734108");

        // A null or empty activity type is left out of the parameters rather than sent as an empty
        // value.
        if ((activityType != null) && (!activityType.equals(""))) {
            params.put("activity_type", activityType);
        }

        FlurryAgent.logEvent("page_view", params);
    }

    /**
     * <pre>
     * Check if a session is currently active.
     * </pre>
     *
     * @return True if active, false otherwise.
     */
    public static boolean isSessionActive() {
        return FlurryAgent.isSessionActive();
    }

    /**
     * <pre>
     * End the current session (if one is present).
     * </pre>
     */
    public static void endSession() {
        // The call is guarded, so ending the session when none is active does nothing.
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession(MivorioApplication.getInstance());
        }
    }

    /**
     * <pre>
     * Log a banner ad impression event.
     * </pre>
     */
    public static void logBannerImpression() {
        if (!FlurryAgent.isSessionActive()) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev687157.app734108");
        FlurryAgent.logEvent("banner_ad", params);
    }

}
