package com.mivorio.dev687157.app734108;

import android.app.Application;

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
        instance = this;
        com.flurry.android.a.a(new FlurrySessionCallback());
    }
}
