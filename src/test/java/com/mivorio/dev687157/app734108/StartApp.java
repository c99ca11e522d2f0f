/*
 * Starts the activity the manifest names as launcher under Robolectric with native graphics, waits
 * for the index thumbnails, draws the window into a PNG and prints what the screen shows. It
 * passes only when every photo in the adapter sits in an on-screen cell with its thumbnail.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start: opens the app as its launcher does, prints what the screen shows, and saves
 * a screenshot to target/start-screen.png. Run with mvn test -Dtest=StartApp (surefire's own run
 * leaves it out, as its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent means the test opens whatever activity the manifest marks
        // as launcher, not a fixed class. asSubclass then throws ClassCastException if that
        // activity is not a Gallery124684.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs create, start, resume and visible, so the views are laid out and have a size
        // before the screenshot.
        Gallery124684 activity = (Gallery124684) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Gallery124684.class), launch).setup().get();
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        int loaded = TestScreens.awaitThumbnails(recycler);

        View screen = activity.getWindow().getDecorView();
        // This relies on setup having laid out the decor view, because createBitmap throws
        // IllegalArgumentException on a zero width or height.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shot));
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Cells: " + recycler.getChildCount() + " of " + recycler.getAdapter().getItemCount() + " photos");
        System.out.println("Thumbnails loaded: " + loaded);
        System.out.println("Ad layout: " + (activity.findViewById(R.id.contentAdLayout).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("Screenshot: " + file.getAbsolutePath());
        // loaded counts only attached child cells, so 8 photos with 6 cells on screen give 6
        // against 8 and the test fails.
        assertEquals(recycler.getAdapter().getItemCount(), loaded);
    }
}
