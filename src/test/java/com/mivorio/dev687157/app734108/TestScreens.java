/*
 * Helpers for the screen tests. They poll the paused main looper until the recycler's cells have
 * thumbnails, read the context menu that Robolectric shows as the latest AlertDialog and click one
 * of its items, and check share choosers against the app's content-provider URI. Each helper idles
 * the main looper after its action, so posted work and click handlers have run before the caller
 * asserts.
 */
package com.mivorio.dev687157.app734108;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screen tests do as a user does: wait for the thumbnails that ImageLoader's worker
 * thread hands to the main thread, and pick from a long press's context menu.
 */
final class TestScreens {
    /**
     * This asset folder prefix is used both to open photos through the asset manager and as the
     * path inside the provider URI.
     */
    static final String PHOTOS = "Gallery124684/gallery_734108_687157_124684/";

    /** All the bytes of in, which it closes. */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 only at end of stream, and a pass may fill less than the buffer, so only
        // count bytes are written each time.
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Runs the main looper until every cell of the index shows its thumbnail, or 5 s pass;
     * returns how many do.
     */
    static int awaitThumbnails(RecyclerView recycler) throws InterruptedException {
        int loaded = 0;
        // The deadline is wall-clock time. Sleeping 10 ms between passes gives the loader's worker
        // thread time to decode before the next check.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            // Thumbnails reach the views through tasks posted to the main looper, and idle runs
            // them.
            shadowOf(Looper.getMainLooper()).idle();
            // The count restarts on every pass because each pass recounts all the cells.
            loaded = 0;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                    loaded++;
                }
            }
            // loaded > 0 stops the loop from ending early when the recycler has no children yet,
            // where 0 equals 0. On timeout the partial count is returned, for example 3 of 4.
            if (loaded == recycler.getChildCount() && loaded > 0) {
                break;
            }
        }
        return loaded;
    }

    /**
     * Long-presses view and returns the titles of the context menu that opens.
     */
    static List<String> openContextMenu(View view) {
        // The rest of this method depends on the long press opening the context menu as the newest
        // dialog, an android.app.AlertDialog, once the looper is idle.
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < items.getCount(); i++) {
            // Titles are taken as the string form of each adapter item, in menu order.
            titles.add(String.valueOf(items.getAdapter().getItem(i)));
        }
        return titles;
    }

    /**
     * Long-presses view and picks the context menu's item with that title.
     */
    static void chooseFromContextMenu(View view, String title) {
        // The title must be in the menu. indexOf gives -1 for a title that is not there.
        int position = openContextMenu(view).indexOf(title);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(position);
        // Idling runs the chosen item's handler before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that started is the share chooser for the photo file.
     */
    static void assertSharesPhoto(Intent started, String file) {
        assertNotNull(started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected stream is the provider's authority followed by the asset path. This means
        // the photo is shared from assets through the app's provider, not as a file URI.
        assertEquals(Uri.parse("content://com.mivorio.dev687157.app734108.provider.FileAssetProvider/" + PHOTOS + file),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
