/*
 * Tests image decoding and the background image loader. The tests check that large images are
 * scaled down, that a load is delivered by callback and then served from the cache, that a second
 * load queued as the worker finishes still arrives, and that the view callback sets the image only
 * when the view's tag still matches. Callbacks are posted to the paused Robolectric main looper,
 * so each wait loop calls idle() to run them. The loop sleeps between polls so the worker thread
 * gets time to finish.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own set-up activity to
     * use as the Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Writes a blank RGB PNG of the given size with ImageIO and decodes it through decodeSampled.
     * Only the dimensions matter here, not the pixels.
     */
    private static Bitmap decode(int width, int height) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        return BitmapLoader.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
    }

    @Test
    public void decodeSampledHalvesTheImageUntilItFits1024() throws IOException {
        // Traced: 4000x3000 halved once is 2000x1500, which is still over 1024 wide, and halved
        // again is 1000x750, which fits. 96x64 already fits, so it is not scaled.
        Bitmap large = decode(4000, 3000);
        assertEquals(1000, large.getWidth());
        assertEquals(750, large.getHeight());
        Bitmap small = decode(96, 64);
        assertEquals(96, small.getWidth());
    }

    @Test
    public void loadBitmapCallsBackOnceLoadedThenAnswersFromItsCache() throws Exception {
        ImageLoader loader = ImageLoader.create(activity);
        final BitmapDrawable[] delivered = new BitmapDrawable[1];
        String file = TestScreens.PHOTOS + "green.jpg";

        // Nothing is cached yet, so the call returns null and the drawable comes later through the
        // callback. The loop waits up to 5 s for it.
        assertNull(loader.loadBitmap(file, drawable -> delivered[0] = drawable));
        for (long end = System.currentTimeMillis() + 5000; delivered[0] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(96, delivered[0].getBitmap().getWidth());

        // With the file now cached, the call answers at once and needs no callback. assertSame
        // shows the call hands back the cached bitmap instead of decoding the file again.
        assertSame(delivered[0].getBitmap(), loader.loadBitmap(file, null).getBitmap());
    }

    @Test
    public void aLoadQueuedAsTheWorkerFinishesIsStillDelivered() throws Exception {
        // A fresh loader on each of 100 rounds makes it likely that at least one round hits the
        // narrow window where the worker is exiting.
        for (int i = 0; i < 100; i++) {
            ImageLoader loader = ImageLoader.create(activity);
            final int[] delivered = {0};
            loader.loadBitmap(TestScreens.PHOTOS + "red.jpg", drawable -> delivered[0]++);
            // No pause: the next load comes while the worker that delivered this one may be leaving.
            for (long end = System.currentTimeMillis() + 5000; delivered[0] == 0 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            loader.loadBitmap(TestScreens.PHOTOS + "blue.jpg", drawable -> delivered[0]++);
            // Waits while only the first delivery has arrived. If the second load were lost, the
            // count would stay at 1 and the assert below would fail with the round number.
            for (long end = System.currentTimeMillis() + 5000; delivered[0] == 1 && System.currentTimeMillis() < end; Thread.sleep(1)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("load " + i, 2, delivered[0]);
        }
    }

    @Test
    public void aCallbackSetsTheImageOnlyWhileTheViewStillWantsIt() {
        ImageView view = new ImageView(activity);
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // The tag names a different file, so the callback must leave the view without a drawable.
        view.setTag("other.jpg");
        new ImageViewBitmapCallback(view, "photo.jpg").onBitmapLoaded(drawable);
        assertNull(view.getDrawable());

        // The tag differs from the file name only in letter case, and the image is still set. The
        // comparison therefore ignores case, and the tag is cleared once the image is set.
        view.setTag("PHOTO.JPG");
        new ImageViewBitmapCallback(view, "photo.jpg").onBitmapLoaded(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());
        assertNotNull(view.getDrawable());
    }
}
