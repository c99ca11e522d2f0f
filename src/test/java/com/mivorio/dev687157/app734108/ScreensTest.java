/*
 * Tests what both screens get from MivorioActivity: the action bar title, the Up arrow only on the
 * pager, Up navigation back to the index, the About dialog, and the launch and page-view analytics
 * events.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * What MivorioActivity gives both screens: title, Up, About and the analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Flurry starts the session, and tells the app, on its own thread.
     */
    @Test
    @Config(shadows = RecordingFlurryAgent.class)
    public void indexShowsItsTitleAndLogsTheLaunchAndEachPageView() throws InterruptedException {
        // The index is the top screen, so the home-as-up bit must be clear.
        Gallery124684 index = Robolectric.buildActivity(Gallery124684.class).setup().get();
        assertEquals("Photo Gallery", index.getSupportActionBar().getTitle());
        assertEquals(0, index.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The pager is built too, so both screens log a page_view.
        Robolectric.buildActivity(Gallery124684_Content.class).setup();

        // Polls for at most 50 × 100 ms, or 5 s, because the launch event comes from Flurry's
        // thread.
        for (int i = 0; i < 50 && !RecordingFlurryAgent.events.toString().contains("app_launch"); i++) {
            Thread.sleep(100);
        }
        String log = RecordingFlurryAgent.events.toString();
        assertTrue(log, log.contains("app_launch {package_name=com.mivorio.dev687157.app734108}"));
        // [^}]* keeps each match inside one event's map. [,}] ends the value, so
        // "activity_type=Photo" does not match the "Photo Index" entry, and each screen's page
        // view is checked on its own.
        assertTrue(log, log.matches(".*page_view \\{[^}]*activity_type=Photo Index[,}].*"));
        assertTrue(log, log.matches(".*page_view \\{[^}]*activity_type=Photo[,}].*"));
        assertTrue(log, log.matches(".*page_view \\{[^}]*package_name=com.mivorio.dev687157.app734108[,}].*"));
    }

    @Test
    public void upOnThePagerReturnsToTheIndex() {
        Gallery124684_Content pager = Robolectric.buildActivity(Gallery124684_Content.class).setup().get();
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, pager.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        // Home must start the index with CLEAR_TOP and finish the pager, not just return.
        shadowOf(pager).clickMenuItem(android.R.id.home);

        Intent started = shadowOf(pager).getNextStartedActivity();
        assertEquals(Gallery124684.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsNameAndVersionOnBothScreens() {
        for (Class<? extends MivorioActivity> screen : screens()) {
            MivorioActivity activity = Robolectric.buildActivity(screen).setup().get();
            RoboMenu menu = new RoboMenu(activity);
            // The menu is created by hand into a RoboMenu so that the about item can be found and
            // selected.
            activity.onCreateOptionsMenu(menu);

            // true means the activity handled the item itself.
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.about)));

            Dialog about = ShadowDialog.getLatestDialog();
            assertTrue(about.isShowing());
            // The title is found by the appcompat alertTitle id, so the dialog must be an
            // AppCompat AlertDialog.
            assertEquals("Photo Gallery", ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        }
    }

    /**
     * Both MivorioActivity screens, so About is checked on each one.
     */
    private static List<Class<? extends MivorioActivity>> screens() {
        List<Class<? extends MivorioActivity>> screens = new ArrayList<Class<? extends MivorioActivity>>();
        screens.add(Gallery124684.class);
        screens.add(Gallery124684_Content.class);
        return screens;
    }
}
