/*
 * A handler thread whose post and postDelay run Runnables on its own looper through one lazily
 * created BaseHandler.
 */
package com.brilevan.component.thread;

import com.brilevan.base.component.other.BaseHandler;
import com.brilevan.base.component.other.BaseHandlerThread;

public class TaskHandlerThread extends BaseHandlerThread {
  private BaseHandler handler;

  public TaskHandlerThread(String threadName, int priority) {
    super(threadName, priority);
  }

  public TaskHandlerThread(String name) {
    super(name);
  }

  /**
   * The method lock keeps concurrent first posts from creating two handlers; postDelay shares this
   * field and lock.
   */
  public synchronized void post(Runnable r) {
    if (handler == null)
      handler = new BaseHandler(getLooper());

    handler.post(r);
  }

  public synchronized void postDelay(Runnable r, long delayMillis) {
    if (handler == null)
      handler = new BaseHandler(getLooper());

    handler.postDelayed(r, delayMillis);
  }
}
