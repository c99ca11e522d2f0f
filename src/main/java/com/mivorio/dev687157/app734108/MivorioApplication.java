/*
 * Keeps the single Application in a static field for code that has no context, and starts the
 * analytics session when the app launches.
 */
package com.mivorio.dev687157.app734108;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * The app: starts the analytics session, and gives code without a context the app's.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored as soon as onCreate runs; before that getInstance returns null.
        instance = this;
        new FlurryAgent.Builder()
                .withListener(new FlurrySessionCallback())
                .build(this, getString(R.string.flurry_api_key));
    }
}
