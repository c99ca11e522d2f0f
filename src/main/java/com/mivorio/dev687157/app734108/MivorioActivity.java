/*
 * Base activity that applies the theme before the framework builds the window, sets the content,
 * title, Up button and page-view logging through setupActivity, adds the About menu item, and
 * forwards each lifecycle step to FallbackManager's static hooks after the superclass call.
 * Subclasses supply the layout, title, type, class list and whether they show ads.
 */
package com.mivorio.dev687157.app734108;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens. A screen names its layout, title and type through the abstract
 * members, and calls setupActivity from onCreate before it looks up any view. The lifecycle is
 * forwarded to FallbackManager's hooks.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Answers whether a screen shows ads. The key "none" means that it doesn't.
     */
    public static class AdHelper {
        public boolean handleAds(Activity activity, String key) {
            // equals is called on the literal, so a null key counts as showing ads.
            return !"none".equals(key);
        }
    }

    protected abstract boolean handleAds();

    protected abstract String getActivityTitle();

    public abstract String[] getActivityClasses();

    protected abstract void setContentViewLayout();

    /**
     * The screen's type, logged with its page view.
     */
    protected abstract String getActivityType();

    /**
     * A detail screen has Up in its action bar and a DetailOverrides theme.
     */
    protected abstract boolean isDetailActivity();

    /**
     * Public, as the framework's hidden ContextThemeWrapper.getThemeResId that it overrides.
     */
    public int getThemeResId() {
        // Read by onCreate before any view exists, so the choice can rest only on
        // isDetailActivity.
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate, or the window is built without this theme.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        FallbackManager.onCreate();
    }

    /**
     * Must run after onCreate's superclass call and before any view lookup, because it sets the
     * content view.
     */
    protected void setupActivity() {
        setContentViewLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        // Null when the theme has no action bar; then no Up button is set.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isDetailActivity());
        }
        // Logged each time setupActivity runs, so once per created screen.
        FlurryTracker.logPageView(getActivityType());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the id R.id.about, which is what onOptionsItemSelected later passes to
        // NavigationHelper.
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NavigationHelper gets first say; only items it leaves unhandled reach the framework.
        return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FallbackManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity, so FallbackManager can hand it to a network's onResume, as the
        // lifecycle test records.
        FallbackManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes this activity for a network's onPause.
        FallbackManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FallbackManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity for a network's onDestroy, after the framework's own teardown.
        FallbackManager.onDestroy(this);
    }
}
