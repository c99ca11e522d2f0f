/*
 * Tests the photo pager activity, opened by intent at position 2. Page views are found through the
 * adapter's fragmentRefs. The caption toggle is checked on the held pages, across activity
 * recreation, on a page made later, and on a fragment set before its view exists. The context menu
 * and the share item are checked too. Page scrolls and caption changes take time, so the tests
 * advance the main looper with idleFor().
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    private ActivityController<Gallery124684_Content> controller;
    private Gallery124684_Content pager;

    @Before
    public void openAtTheThirdPhoto() {
        // Position 2 is the third photo, which is blue. The other tests depend on this.
        Intent intent = new Intent().putExtra(Gallery124684_Content.INDEX_POSITION_KEY, 2);
        controller = Robolectric.buildActivity(Gallery124684_Content.class, intent).setup();
        pager = controller.get();
    }

    /** The view of the page at position, which the pager holds. */
    private View page(int position) {
        // This works only for positions whose fragments the adapter currently holds, so tests ask
        // only for pages around the current item.
        Fragment fragment = pager.pagerAdapter.fragmentRefs.get(position).get();
        return fragment.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean captionShown(View page) {
        return page.findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsThePhotoWithItsTitleAndCaptionAndSwipesToTheNext() throws Exception {
        assertEquals(2, pager.viewPager.getCurrentItem());
        View third = page(2);
        assertEquals("Blue", text(third, R.id.title));
        assertEquals("A blue placeholder photo.", text(third, R.id.caption));
        assertTrue(captionShown(third));
        ImageView photo = (ImageView) third.findViewById(R.id.photo);
        // The photo loads in the background. The test polls for up to 5 s, running main-thread
        // callbacks between sleeps.
        for (long end = System.currentTimeMillis() + 5000; photo.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getDrawable());

        // A smooth scroll is animated, so one second of looper time lets it settle before the
        // current item is read.
        pager.viewPager.setCurrentItem(3, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pager.viewPager.getCurrentItem());
        assertEquals("Yellow", text(page(3), R.id.title));
        assertTrue(captionShown(page(3)));
    }

    @Test
    public void captionsItemHidesTheCaptionOnEveryPageAndARecreationKeepsThemHidden() {
        // These are the pages the pager holds while on position 2.
        int[] held = {1, 2, 3};
        shadowOf(pager).clickMenuItem(R.id.captions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int position : held) {
            assertFalse(captionShown(page(position)));
        }

        // Recreation destroys and rebuilds the activity and its fragments. The new instance must
        // be fetched, and its pages must still have their captions hidden.
        controller.recreate();
        pager = controller.get();
        for (int position : held) {
            assertFalse(captionShown(page(position)));
        }
        // Position 0 was not created before. Its page must pick up the hidden state once it is
        // made.
        pager.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(captionShown(page(0)));

        // No idle is needed: the captions count as visible as soon as the item is clicked.
        shadowOf(pager).clickMenuItem(R.id.captions);
        assertTrue(captionShown(page(0)));
        assertTrue(captionShown(page(1)));
    }

    @Test
    public void captionsShownAgainFromTheNextPageStayShownWhereTheHideWasStillSliding() {
        // This hides the captions, jumps to page 3 without animation, and shows them again before
        // the hide finishes. Page 2's late-finishing hide must not leave its caption hidden.
        shadowOf(pager).clickMenuItem(R.id.captions);
        pager.viewPager.setCurrentItem(3, false);
        shadowOf(pager).clickMenuItem(R.id.captions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(captionShown(page(2)));
        assertTrue(captionShown(page(3)));
    }

    @Test
    public void aPageTakesTheCaptionStateSetBeforeItsViewExists() {
        // The fragment is built outside the pager with its captions on, and then told to hide
        // before any view exists. Its view must start out hidden.
        PhotoViewerFragment fragment = PhotoViewerFragment.newInstance(TestScreens.PHOTOS + "red.jpg", "Red", "Caption", true,
                ImageLoader.create(pager));
        fragment.setCaptionVisible(false, true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertFalse(captionShown(fragment.getView()));

        // With false as the second argument, the change shows without advancing the looper.
        fragment.setCaptionVisible(true, false);
        assertTrue(captionShown(fragment.getView()));
        fragment.setCaptionVisible(false, false);
        assertFalse(captionShown(fragment.getView()));
    }

    @Test
    public void longPressOnThePhotoOpensTheContextMenuWithBothActions() {
        View photo = page(2).findViewById(R.id.photo);
        // openContextMenu returns the item titles in order. Both actions must be present, and only
        // these two.
        assertEquals(Arrays.asList("Set as wallpaper", "Share"), TestScreens.openContextMenu(photo));
        TestScreens.chooseFromContextMenu(photo, "Share");
        TestScreens.assertSharesPhoto(shadowOf(pager).getNextStartedActivity(), "blue.jpg");
    }

    @Test
    public void shareItemSharesTheCurrentPhoto() {
        shadowOf(pager).clickMenuItem(R.id.share);
        TestScreens.assertSharesPhoto(shadowOf(pager).getNextStartedActivity(), "blue.jpg");
    }
}
