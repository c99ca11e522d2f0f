/*
 * Robolectric tests of the ad plumbing: the interstitial's show policies, a network's
 * show-or-hand-off rule, the search when no network is configured, and the forwarding of a
 * screen's lifecycle to FallbackManager. ScriptedInterstitial and RecordingNetwork take the place
 * of real networks, so each outcome can be set and recorded.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** An interstitial whose readiness and show policy the test sets. */
    private static final class ScriptedInterstitial extends InterstitialHelperBase {
        /**
         * One flag drives showAd, isReady and canShow alike, so the helper always sees one
         * consistent answer.
         */
        final boolean ready;
        final int policy;

        ScriptedInterstitial(boolean ready, int policy) {
            this.ready = ready;
            this.policy = policy;
        }

        @Override protected boolean showAd(Activity context) { return ready; }
        @Override protected boolean isReady() { return ready; }
        @Override protected boolean canShow() { return ready; }
        /**
         * Loading does nothing, so a reload after completion leaves readiness as it was.
         */
        @Override protected void loadAd() { }
        @Override protected int getShowPolicy() { return policy; }
    }

    /** A network that records the lifecycle it is told of, and has an ad or not. */
    private static final class RecordingNetwork extends BannerAdHandler {
        /**
         * Kept in call order, and compared in order with the expected list.
         */
        final List<String> calls = new ArrayList<String>();
        final boolean hasAd;

        RecordingNetwork(boolean hasAd) {
            this.hasAd = hasAd;
        }

        @Override protected int getNetworkId() { return 1; }
        /**
         * Always enabled, so initAdView's answer alone decides between showing and handing off.
         */
        @Override protected boolean isEnabled() { return true; }
        @Override protected boolean initAdView(Activity activity, View adsView) { return hasAd; }
        @Override public boolean showAd(Activity activity, ViewGroup viewGroup, int adSize) { return hasAd; }
        @Override void onResume(Activity activity) { calls.add("resume"); }
        @Override void onPause(Activity activity) { calls.add("pause"); }
        @Override void onDestroy(Activity activity) { calls.add("destroy"); }
    }

    /**
     * Every policy, indexed in step with the rows of expected.
     */
    private static final int[] POLICIES = {AdShowPolicy.RUN_BEFORE_SHOW, AdShowPolicy.RUN_AFTER_SHOW,
            AdShowPolicy.RUN_ON_FINISH, AdShowPolicy.RUN_ON_FINISH_OR_DISMISS};

    @Test
    public void withAnAdReadyEachPolicyRunsTheActionOnceAtItsOwnPoint() {
        // Runs counted after showWithAction, then after the ad's dismissal, then after its finish.
        int[][] expected = {{1, 1, 1}, {1, 1, 1}, {0, 0, 1}, {0, 1, 1}};
        // For example RUN_ON_FINISH, row {0, 0, 1}: no run on show or dismissal, one on finish;
        // each row ends at 1, so no policy runs the action twice.
        for (int i = 0; i < POLICIES.length; i++) {
            ScriptedInterstitial interstitial = new ScriptedInterstitial(true, POLICIES[i]);
            // An array, because a lambda can only capture effectively final locals.
            final int[] runs = {0};
            Runnable action = () -> runs[0]++;

            // True because the script has an ad ready.
            assertTrue(interstitial.showWithAction(action));
            assertEquals("policy " + POLICIES[i], expected[i][0], runs[0]);
            // Dismissal before finish, the order the expected columns assume.
            interstitial.onAdDismissed();
            assertEquals("policy " + POLICIES[i], expected[i][1], runs[0]);
            interstitial.onAdFinished();
            assertEquals("policy " + POLICIES[i], expected[i][2], runs[0]);
        }
    }

    @Test
    public void withNoAdReadyEveryPolicyRunsTheActionOnceAtOnce() {
        for (int policy : POLICIES) {
            // Not ready, so showWithAction returns false and runs the action at once, whatever the
            // policy.
            ScriptedInterstitial interstitial = new ScriptedInterstitial(false, policy);
            final int[] runs = {0};

            assertFalse(interstitial.showWithAction(() -> runs[0]++));
            // The later events must not run it again; the total stays 1.
            interstitial.onAdDismissed();
            interstitial.onAdFinished();
            assertEquals("policy " + policy, 1, runs[0]);
        }
    }

    @Test
    public void aNetworkShowsItsAdOrHandsOverToTheNextFallback() {
        // A real activity, built and brought up, to own the views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        // Starts hidden, so showing the ad is seen as a change to VISIBLE.
        container.setVisibility(View.GONE);
        final List<View> askedFrom = new ArrayList<View>();
        // Records the view each hand-off comes with instead of moving to a real next network.
        FallbackCallback chain = new FallbackCallback() {
            @Override public void resetFallbackIndex() { }
            @Override public void getNextFallbackNetwork(Activity activity, View root) { askedFrom.add(root); }
        };

        RecordingNetwork empty = new RecordingNetwork(false);
        empty.fallbackCallback = chain;
        empty.showAd(activity, container);
        // No ad: the container stays hidden and the same view is passed on exactly once.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(1, askedFrom.size());
        assertSame(container, askedFrom.get(0));

        RecordingNetwork full = new RecordingNetwork(true);
        full.fallbackCallback = chain;
        full.showAd(activity, container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Still one: a network that shows its ad makes no hand-off.
        assertEquals(1, askedFrom.size());

        // No network is configured in the app: the search finds none to show.
        LinearLayout adLayout = new LinearLayout(activity);
        // Given the id that getContainerViewId names, as a screen's layout would.
        adLayout.setId(R.id.contentAdLayout);
        adLayout.setVisibility(View.GONE);
        new FallbackManager().getNextFallbackNetwork(activity, adLayout);
        assertEquals(View.GONE, adLayout.getVisibility());
        // The key that turns ads off for a screen.
        assertFalse(new MivorioActivity.AdHelper().handleAds(activity, "none"));
    }

    @Test
    public void fallbackManagerHearsTheScreensLifecycle() throws Exception {
        // Reflection puts the recorder in FallbackManager's static banner field, which set(null,
        // ...) requires to be static.
        Field banner = FallbackManager.class.getDeclaredField("bannerHandler");
        banner.setAccessible(true);
        RecordingNetwork network = new RecordingNetwork(false);
        banner.set(null, network);
        try {
            // Drives a real screen through create, start, resume, pause, stop and destroy.
            Robolectric.buildActivity(Gallery124684_Content.class).setup().pause().stop().destroy();
        } finally {
            // Cleared in finally, so the recorder does not stay in the static field for other
            // tests.
            banner.set(null, null);
        }
        List<String> expected = new ArrayList<String>();
        expected.add("resume");
        expected.add("pause");
        expected.add("destroy");
        // Only resume, pause and destroy are recorded, as the network hooks only those; their
        // order must match the lifecycle's.
        assertEquals(expected, network.calls);
    }
}
