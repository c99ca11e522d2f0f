package com.flurry.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flurry analytics agent, which no registry here serves, with only the members
 * that the app calls. It keeps the session and its properties, and writes each event with its
 * parameters to logcat under the tag "Flurry"; it sends nothing over the network.
 */
public final class a {
    private static final String TAG = "Flurry";
    private static final Map<String, String> sessionProperties = new HashMap<String, String>();
    private static boolean sessionActive;

    private a() {
    }

    /**
     * Starts a session, then tells listener that it has started.
     */
    public static void a(b listener) {
        sessionActive = true;
        Log.i(TAG, "session started");
        if (listener != null) {
            listener.a();
        }
    }

    /**
     * Whether a session is active.
     */
    public static boolean a() {
        return sessionActive;
    }

    /**
     * Ends the session.
     */
    public static void b() {
        sessionActive = false;
        sessionProperties.clear();
        Log.i(TAG, "session ended");
    }

    /**
     * Sets a property of the session.
     */
    public static void a(String name, String value) {
        sessionProperties.put(name, value);
        Log.i(TAG, "session property " + name + "=" + value);
    }

    /**
     * Logs an event with its parameters.
     */
    public static void a(String event, Map<String, String> parameters) {
        Log.i(TAG, "event " + event + " " + parameters);
    }
}
