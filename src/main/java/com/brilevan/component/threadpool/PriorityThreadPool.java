/*
 * Runs ThreadPool jobs on a fixed set of daemon background threads, where waiting jobs are ordered
 * first by priority and then by submission order. submit wraps each job in a Worker, which is at
 * once the queued Runnable, the caller's Future and the job's JobContext. A sequence counter
 * shared across the pool gives each Worker its tie-break rank. A shared semaphore limits how many
 * jobs are in decode mode at once. A job that enters decode mode through setMode holds its slot
 * until it switches mode again or finishes running.
 */
package com.brilevan.component.threadpool;

import android.os.Process;
import android.util.Log;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 按优先级调度的线程池：等待中的任务先按优先级，再按提交顺序执行。
 */
public class PriorityThreadPool {

    private static final String TAG = "PriorityThreadPool";
    /**
     * Core and maximum size are equal, so the pool settles at this many threads and never grows
     * beyond it.
     */
    private static final int POOL_SIZE = 4;
    /**
     * At most two workers hold a decode slot at any moment.
     */
    private static final int MAX_DECODE_JOBS = 2;
    /**
     * A worker waiting for a slot rechecks cancellation after each wait of this length.
     */
    private static final long SLOT_WAIT_MILLIS = 100;

    public enum Priority {
        NORMAL, HIGH
    }

    private static volatile PriorityThreadPool sDefault;

    private final ThreadPoolExecutor mExecutor;
    private final Semaphore mDecodeSlots = new Semaphore(MAX_DECODE_JOBS);
    private final AtomicLong mSequence = new AtomicLong();

    private PriorityThreadPool(final String name, int poolSize) {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger();

            @Override
            public Thread newThread(final Runnable r) {
                Thread thread = new Thread(name + "-" + mCount.incrementAndGet()) {
                    @Override
                    public void run() {
                        // Set inside the new thread's run, because setThreadPriority applies to
                        // the calling thread.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                    }
                };
                // Daemon threads do not keep the VM alive on their own.
                thread.setDaemon(true);
                return thread;
            }
        };
        // Until poolSize threads exist, execute hands each job to a new thread directly. Only
        // after that do jobs wait in the priority queue, ordered by Worker.compareTo.
        mExecutor = new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), factory);
    }

    public static PriorityThreadPool getDefault() {
        if (sDefault == null) {
            synchronized (PriorityThreadPool.class) {
                if (sDefault == null) {
                    sDefault = new PriorityThreadPool(TAG, POOL_SIZE);
                }
            }
        }
        return sDefault;
    }

    public <T> Future<T> submit(ThreadPool.Job<T> job, Priority priority) {
        return submit(job, null, priority);
    }

    public <T> Future<T> submit(ThreadPool.Job<T> job, FutureListener<T> listener, Priority priority) {
        // A null priority counts as NORMAL, and getAndIncrement gives each submission a distinct,
        // rising sequence number.
        Worker<T> worker = new Worker<T>(job, listener, priority == null ? Priority.NORMAL : priority,
                mSequence.getAndIncrement());
        mExecutor.execute(worker);
        return worker;
    }

    private class Worker<T> implements Runnable, Future<T>, ThreadPool.JobContext,
            Comparable<Worker<?>> {
        private final ThreadPool.Job<T> mJob;
        private final FutureListener<T> mListener;
        private final Priority mPriority;
        private final long mSequence;
        private volatile boolean mCancelled;
        private boolean mDone;
        private T mResult;
        private int mMode = ThreadPool.MODE_NONE;

        Worker(ThreadPool.Job<T> job, FutureListener<T> listener, Priority priority, long sequence) {
            mJob = job;
            mListener = listener;
            mPriority = priority;
            mSequence = sequence;
        }

        @Override
        public void run() {
            if (mListener != null) {
                // The begin callback fires even for a job cancelled before it started.
                mListener.onFutureBegin(this);
            }
            T result = null;
            // A job cancelled before it starts is skipped and yields null, and a job that throws
            // is logged and also yields null.
            if (!mCancelled) {
                try {
                    result = mJob.run(this);
                } catch (Throwable t) {
                    Log.w(TAG, "job failed: " + mJob, t);
                }
            }
            // Releases any decode slot the job still holds, including after an exception.
            setMode(ThreadPool.MODE_NONE);
            // Result and done flag are published under the worker's monitor, and notifyAll wakes
            // every thread blocked in get.
            synchronized (this) {
                mResult = result;
                mDone = true;
                notifyAll();
            }
            if (mListener != null) {
                mListener.onFutureDone(this);
            }
        }

        @Override
        public boolean setMode(int mode) {
            // A held slot is released before the new mode is applied, so a switch from decode to
            // decode drops its slot and waits for one again.
            if (mMode == ThreadPool.MODE_DECODE) {
                mDecodeSlots.release();
            }
            mMode = ThreadPool.MODE_NONE;
            if (mode != ThreadPool.MODE_DECODE) {
                return true;
            }
            // 等待解码名额，期间被取消则放弃
            while (!mCancelled) {
                try {
                    if (mDecodeSlots.tryAcquire(SLOT_WAIT_MILLIS, TimeUnit.MILLISECONDS)) {
                        mMode = mode;
                        return true;
                    }
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the worker stays in no mode.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return false;
        }

        @Override
        public void cancel() {
            mCancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return mCancelled;
        }

        @Override
        public synchronized T get() {
            // The loop guards against spurious wakeups. An interrupt restores the flag and returns
            // null without the result.
            while (!mDone) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return mResult;
        }

        @Override
        public int compareTo(Worker<?> another) {
            if (mPriority != another.mPriority) {
                // The queue takes its smallest element first, so a higher ordinal sorts earlier:
                // HIGH (1) against NORMAL (0) gives 0 - 1 = -1. Equal priorities fall back to
                // sequence, so jobs 5 and 7 run as 5, then 7.
                return another.mPriority.ordinal() - mPriority.ordinal();
            }
            return mSequence < another.mSequence ? -1 : (mSequence == another.mSequence ? 0 : 1);
        }
    }
}
