package com.mivorio.dev687157.app734108;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

/**
 * Waits for what BitmapLoader2's worker thread hands to the main thread.
 */
final class TestScreens {
    /**
     * Runs the main looper until every cell of the index shows its thumbnail, or 5 s pass;
     * returns how many do.
     */
    static int awaitThumbnails(RecyclerView recycler) throws InterruptedException {
        int loaded = 0;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            loaded = 0;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                    loaded++;
                }
            }
            if (loaded == recycler.getChildCount() && loaded > 0) {
                break;
            }
        }
        return loaded;
    }
}
