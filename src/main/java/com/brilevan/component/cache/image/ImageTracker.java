/*
 * Process-wide helper, obtained per Context through a lazily built singleton, that sums the sizes
 * of images passed to track. It forces garbage collection each time a heap-derived amount has
 * accumulated. A low-priority daemon thread, started on the first accepted image, waits on a
 * reference queue for Tracker phantom references and recycles the bitmap each one points to.
 * exitWhenFinished sets a flag and interrupts that thread so it stops once no trackers remain.
 */
package com.brilevan.component.cache.image;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;

import com.brilevan.common.model.Singleton;
import com.brilevan.component.cache.image.image.BitmapImage;
import com.brilevan.component.cache.image.image.Image;
import com.brilevan.component.log.LogUtil;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class to track {@link Image} objects and clean up bitmaps after they
 * are garbage collected.
 */
public final class ImageTracker {
    private static final String TAG = "ImageTracker";
    private static final int MEGABYTE = 1024 * 1024;
    /**
     * Cap of 6 MB (4 MB * 3 / 2).
     */
    private static final int GC_THROTTLE_MAX = 4 * MEGABYTE * 3 / 2;
    private static final float GC_THROTTLE_FACTOR = 1f / 8;
    private static final int DEFAULT_HEAP_SIZE = 16;
    private static final int THREAD_INTERVAL = 200;
    private static final int THREAD_PRIORITY = 19;
    private static final String THREAD_NAME = "ImageTracker";

    private static final Singleton<ImageTracker, Context> sSingleton = new Singleton<ImageTracker, Context>() {
        @Override
        protected ImageTracker create(Context params) {
            return new ImageTracker(params);
        }
    };

    private final List<Tracker> mTrackers = Collections.synchronizedList(new ArrayList<Tracker>());
    private final ReferenceQueue<Object> mQueue = new ReferenceQueue<Object>();
    private Thread mRepeater;
    
    /**
     * Volatile because the worker thread reads it without taking the tracker's lock.
     */
    private volatile boolean mExitWhenFinish = false;

    private final int mGCThrottle;
    private int mGCAmount = 0;

    @SuppressWarnings("deprecation")
    ImageTracker(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int heapSizeBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            int heapSizeMegabytes = activityManager.getMemoryClass();
            if (heapSizeMegabytes <= 0) {
                heapSizeMegabytes = DEFAULT_HEAP_SIZE;
            }
            heapSizeBytes = heapSizeMegabytes * MEGABYTE;
        } else {
            heapSizeBytes = DEFAULT_HEAP_SIZE * MEGABYTE;
        }
        // Example: a memory class of 32 MB gives 4 MB, which is under the cap; 64 MB gives 8 MB,
        // so the 6 MB cap applies.
        mGCThrottle = min((int) (heapSizeBytes * GC_THROTTLE_FACTOR), GC_THROTTLE_MAX);
    }

    public void track(Image image) {
        // Images are only tracked on API level 10 and below.
        if (Build.VERSION.SDK_INT<=10) {
            addTracker(image);
        }
    }

    private synchronized void addTracker(Image image) {
        if (image == null)
            return;
        if (!image.isTrackable()) {
            return;
        }
        // This check comes after the null and trackable filters, so such images are silently
        // ignored even after exit has been requested.
        if (mExitWhenFinish) {
            throw new IllegalStateException("No new trackers can be added once exitWhenFinished() is called");
        }
        if (mRepeater == null) {
            mRepeater = new Repeater();
            mRepeater.start();
        }
        gcTracker(image);
    }

    private synchronized void gcTracker(Image image) {
        // The running total resets to zero whenever it reaches the throttle, so collection is
        // forced once per throttle's worth of tracked image bytes.
        mGCAmount += image.size();
        if (mGCAmount >= mGCThrottle) {
            mGCAmount = 0;
            System.gc();
            System.gc();
        }
    }

    /**
     * Returns the number of bitmaps currently being tracked.
     */
    public int getTrackCount() {
        return mTrackers.size();
    }

    /**
     * Requests that the tracker stop itself once all bitmaps currently being tracked have been
     * finalized and cleaned up.
     */
    public synchronized void exitWhenFinished() {
        if (!mExitWhenFinish) {
            mExitWhenFinish = true;
            if (mRepeater != null) {
                synchronized (mRepeater) {
                    mRepeater.interrupt();
                }
            }
        }
    }

    private class Repeater extends Thread {
        Repeater() {
            super(THREAD_NAME);
            setDaemon(true);
        }

        @Override
        public void run() {
            Process.setThreadPriority(THREAD_PRIORITY); // do at a low priority
            // The loop keeps running after exit is requested until the tracker list is empty.
            while (!mExitWhenFinish || !mTrackers.isEmpty()) {
                Tracker tracker = null;
                try {
                    // Blocks until a tracker is enqueued. The interrupt from exitWhenFinished ends
                    // the wait with an exception, leaving tracker null, so the loop sleeps and
                    // then rechecks its condition.
                    tracker = (Tracker) mQueue.remove();
                } catch (Throwable th) {
                    LogUtil.d(TAG, "fail to poll tracker",th);
                }
                if (tracker != null) {
                    // Clearing the phantom reference lets its referent be reclaimed; the bitmap is
                    // then recycled through the weak reference taken at construction.
                    tracker.clear();
                    tracker.recycle();
                    mTrackers.remove(tracker);
                } else {
                    try {
                        sleep(THREAD_INTERVAL);
                    } catch (InterruptedException th) {
                        LogUtil.d(TAG, "fail to call for tracker sleep",th);
                    }
                }
            }
        }
    }

    private static int min(int a, int b) {
        return (a < b) ? a : b;
    }

    private static abstract class Tracker<V extends Image> extends PhantomReference<V> {
        public Tracker(V r, ReferenceQueue<? super Image> q) {
            super(r, q);
        }

        abstract public void recycle();
    }

    private static final class BitmapTracker extends Tracker<BitmapImage> {
        /**
         * A phantom reference never returns its referent, so the bitmap is captured up front. It
         * is held weakly so the tracker itself does not keep it alive.
         */
        private final WeakReference<Bitmap> mBitmapRef;

        public BitmapTracker(BitmapImage r, ReferenceQueue<? super Image> q) {
            super(r, q);
            Bitmap bitmap = (r == null) ? null : r.getBitmap();
            mBitmapRef = (bitmap == null) ? null : new WeakReference<Bitmap>(bitmap);
        }

        @Override
        public void recycle() {
            if (mBitmapRef != null) {
                Bitmap bitmap = mBitmapRef.get();
                if (bitmap != null) {
                    try {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    } catch (Throwable th) {
                        LogUtil.d(TAG,"fail to recycle "+bitmap);
                    }
                }
                // Clearing the weak reference makes any repeated recycle call do nothing.
                mBitmapRef.clear();
            }
        }
    }

    public static ImageTracker getInstance(Context context) {
        return sSingleton.getInstance(context);
    }
}
