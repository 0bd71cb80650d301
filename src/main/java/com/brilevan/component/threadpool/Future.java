package com.brilevan.component.threadpool;

/**
 * 提交给线程池的任务的句柄
 */
public interface Future<T> {

    /**
     * Marks the job cancelled. A job not yet started does not run; a running job sees
     * {@link ThreadPool.JobContext#isCancelled()} return true.
     */
    void cancel();

    boolean isCancelled();

    /**
     * Waits until the job has finished and returns its result (null if it failed or never ran).
     */
    T get();
}
