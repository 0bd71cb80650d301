package com.brilevan.component.threadpool;

/**
 * Called on the worker thread: before the job runs, and after it has finished or was cancelled.
 */
public interface FutureListener<T> {

    void onFutureBegin(Future<T> future);

    void onFutureDone(Future<T> future);
}
