/*
 * Loads bitmaps from the app's assets off the calling thread and hands them back through a Handler
 * bound to the thread that built the loader, so that thread must have a Looper. loadBitmap answers
 * from a soft-reference memory cache when it can; otherwise it appends a LoadRequest to a
 * synchronized list and starts a worker thread. Worker drains that list first in, first out,
 * decoding each asset with BitmapLoader, caching the bitmap and posting the callback. A null
 * return from loadBitmap means the result, if any, comes later through the callback.
 */
package com.mivorio.dev687157.app734108;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ImageLoader {

    static final private String TAG = ImageLoader.class.getName();
    /**
     * Created with no Looper argument, so callbacks run on the thread that built the loader.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Keyed by the same string passed to loadBitmap, which is the asset path.
     */
    protected interface BitmapCache {
        Bitmap get(String url);
        void put(String url, Bitmap bitmap);
        boolean contains(String url);
    }

    /**
     * Bitmaps are held by soft references and can be reclaimed, so contains() may be true while
     * get() returns null. Callers check both.
     */
    protected static final class MemoryBitmapCache implements BitmapCache {

        /**
         * Entries are never removed here, so a reclaimed bitmap leaves its key behind; that is why
         * contains() alone does not prove a hit.
         */
        private final HashMap<String, SoftReference<Bitmap>> bitmaps;

        public MemoryBitmapCache() {
            bitmaps = new HashMap<>();
        }

        @Override
        public Bitmap get(String url) {
            // Call only after contains(url) is true, because an absent url has no reference to
            // read.
            return bitmaps.get(url).get();
        }

        @Override
        public void put(String url, Bitmap bitmap) {
            // Replaces any earlier entry for the same url.
            bitmaps.put(url, new SoftReference<>(bitmap));
        }

        @Override
        public boolean contains(String url) {
            return bitmaps.containsKey(url);
        }
    }

    /**
     * One queued load: the asset path and the callback to call with its drawable; the worker
     * checks the callback for null before calling it.
     */
    final class LoadRequest {
        final String url;
        final BitmapCallback callback;

        public LoadRequest(String url, BitmapCallback callback) {
            this.url = url;
            this.callback = callback;
        }
    }

    /**
     * Read and written both by loadBitmap on the caller's thread and by Worker on its own thread.
     */
    final BitmapCache cache;
    /**
     * Synchronized so loadBitmap can add while a worker thread removes.
     */
    private final List<LoadRequest> pendingRequests;
    private final Worker workerRunnable = new Worker();

    /**
     * Weakly held, so a queued load does not keep the context alive; once it is cleared, cache
     * misses are dropped.
     */
    private WeakReference<Context> contextRef    = null;
    /**
     * One thread drains the queue. A finished thread is replaced rather than restarted, because a
     * Thread can be started only once.
     */
    private Thread workerThread = new Thread(workerRunnable);

    private ImageLoader(BitmapCache cache, Context context) {
        this.cache = cache;
        pendingRequests = Collections.synchronizedList(new ArrayList<LoadRequest>());
        this.contextRef = new WeakReference<>(context);

    }

    /**
     * The only way to build a loader; each call gets its own empty cache, so two loaders never
     * share bitmaps.
     */
    public static ImageLoader create(Context context) {
        return new ImageLoader(new MemoryBitmapCache(), context);
    }

    public interface BitmapCallback {
        void onBitmapLoaded(BitmapDrawable drawable);
    }

    /**
     * One instance is run by every worker thread, so its monitor makes those threads take turns.
     */
    final class Worker implements Runnable {
        public final void run() {
            // Locks the single Worker, so two threads sharing it never drain the queue at the same
            // time.
            synchronized (this) {
                // Size is checked again on each pass, so requests added during the drain are
                // handled by this same thread.
                while (pendingRequests.size() > 0) {
                    // Requests are handled first in, first out.
                    final LoadRequest request = pendingRequests.remove(0);

                    if (request == null) {
                        break;
                    }

                    // The bitmap may be reclaimed before the posted callback runs, so the callback
                    // reads the cache again and skips the callback if it is gone.
                    if (cache.contains(request.url) && cache.get(request.url) != null) {
                        mainHandler.post(new Runnable() {
                            public final void run() {
                                if (request.callback != null) {
                                    Bitmap bitmap = cache.get(request.url);
                                    if (bitmap != null) {
                                        request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    } else {
                        Context context = null;
                        if (contextRef != null) {
                            context = contextRef.get();
                        }

                        // If the context has been collected, the request is dropped and its
                        // callback is never called.
                        if (context != null) {
                            // A missing or unreadable asset throws IOException, which drops the
                            // request with no callback.
                            try {
                                // The url is treated as a path inside the app's assets.
                                InputStream inputStream = context.getResources().getAssets().open
                                        (request.url);
                                try {
                                    final Bitmap bitmap = BitmapLoader.decodeSampled(inputStream);

                                    // If decoding fails, nothing is cached and no callback is
                                    // made.
                                    if (bitmap != null) {
                                        // Cached before the callback is posted, so a later
                                        // loadBitmap for the same url is answered at once.
                                        cache.put(request.url, bitmap);
                                        // Built with the context's resources, so its density
                                        // follows the display; the cache-hit paths use the
                                        // constructor without resources.
                                        final BitmapDrawable drawable = new BitmapDrawable
                                                (context.getResources(), bitmap);

                                        // The drawable is made on the worker thread and only
                                        // handed to the callback on the handler's thread.
                                        mainHandler.post(new Runnable() {
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onBitmapLoaded(drawable);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    // Runs even when decoding throws, so the stream is always
                                    // closed.
                                    inputStream.close();
                                }
                            } catch (IOException e) {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a drawable at once on a cache hit. Otherwise it queues the request, returns null,
     * and later delivers the result to the callback on the handler's thread.
     */
    public final BitmapDrawable loadBitmap(String url, BitmapCallback callback) {

        // An entry whose bitmap was reclaimed fails the null check and falls through to a fresh
        // load from the assets.
        if (cache.contains(url)) {
            Bitmap resultBitmap = cache.get(url);
            if (resultBitmap != null) {
                return new BitmapDrawable(resultBitmap);
            }
        }

        LoadRequest request = new LoadRequest(url, callback);
        // Queued before the thread check, so whichever worker runs next will see it.
        pendingRequests.add(request);

        // A running thread may already have found the list empty on its way out, so a new thread
        // is started unless the current one is yet to start. Worker runs locked, so the threads
        // drain the list one after another.
        if (workerThread.getState() == Thread.State.NEW) {
            // Only the first call on a loader finds the thread still NEW.
            workerThread.start();
        } else {
            // Replaced even while the old thread runs; the new one waits on the Worker lock, then
            // drains whatever is left, possibly nothing.
            workerThread = new Thread(workerRunnable);
            workerThread.start();
        }

        return null;
    }

}
