/*
 * Opens the photo index activity and waits, through TestScreens.awaitThumbnails, until its
 * RecyclerView cells have their thumbnails. The tests then check the cells and their images, that
 * tapping a cell starts the pager at that position, and that a long press shares the photo.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    private Gallery124684 index;
    private RecyclerView recycler;

    @Before
    public void open() throws Exception {
        // setup() carries the activity through create, start and resume, so the RecyclerView
        // exists and is attached. @Before runs this again for each test.
        index = Robolectric.buildActivity(Gallery124684.class).setup().get();
        recycler = (RecyclerView) index.findViewById(R.id.recycler);
    }

    @Test
    public void showsACellWithItsThumbnailForEveryPhoto() throws Exception {
        // awaitThumbnails returns how many cells got their images. All four photos must load and
        // each must have a child view.
        assertEquals(4, TestScreens.awaitThumbnails(recycler));
        assertEquals(4, recycler.getChildCount());
        // The third cell shows the third photo, which is blue.
        ImageView third = (ImageView) recycler.getChildAt(2).findViewById(R.id.thumbnail);
        // Samples one pixel. The loose bounds allow for JPEG colour shifts.
        int pixel = ((BitmapDrawable) third.getDrawable()).getBitmap().getPixel(10, 10);
        assertTrue(Color.blue(pixel) > 150 && Color.red(pixel) < 100);
        assertEquals(View.GONE, index.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void tappingACellOpensThePagerAtThatPhoto() throws Exception {
        TestScreens.awaitThumbnails(recycler);
        // Clicks the third cell, at index 2. The -1 default below makes a missing extra fail the
        // test instead of passing.
        recycler.getChildAt(2).performClick();

        Intent started = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery124684_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra(Gallery124684_Content.INDEX_POSITION_KEY, -1));
    }

    @Test
    public void longPressSharesThePhoto() throws Exception {
        TestScreens.awaitThumbnails(recycler);
        TestScreens.chooseFromContextMenu(recycler.getChildAt(2), "Share");

        // assertSharesPhoto checks the share intent that was started for the named file.
        TestScreens.assertSharesPhoto(shadowOf(index).getNextStartedActivity(), "blue.jpg");
    }
}
