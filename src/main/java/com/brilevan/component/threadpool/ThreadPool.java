package com.brilevan.component.threadpool;

/**
 * 线程池任务的公共定义：任务 {@link Job}、任务上下文 {@link JobContext}，
 * 以及在调用线程上直接执行任务时使用的 {@link #JOB_CONTEXT_STUB}。
 */
public class ThreadPool {

    /**
     * 不占用任何资源
     */
    public static final int MODE_NONE = 0;
    /**
     * 解码等重度任务，同一线程池中同时处于该模式的任务数受限
     */
    public static final int MODE_DECODE = 1;

    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        boolean isCancelled();

        /**
         * Switches the job to the given mode. Entering {@link #MODE_DECODE} waits for a free
         * decode slot; returns false if the job was cancelled while waiting.
         */
        boolean setMode(int mode);
    }

    /**
     * For a job run on the calling thread: it is never cancelled and never waits for a slot.
     */
    public static final JobContext JOB_CONTEXT_STUB = new JobContext() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean setMode(int mode) {
            return true;
        }
    };
}
