/*
 * Keeps one started TaskHandlerThread per name in a static map, creating it on first request and
 * replacing it once it has died, since a Java thread cannot be started twice. Both
 * getHandlerThread overloads are static synchronized, so they share the class lock that guards the
 * map. Priorities come from getPriority, which matches the four known names case-insensitively.
 */
package com.brilevan.component.thread;

import android.os.Process;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存针对不同容器的线程
 *
 */

public class HandlerThreadFactory {
  /**
   * Holds the latest thread for each name; a dead entry is overwritten, not removed.
   */
  private static Map<String, TaskHandlerThread> mHandlerThreadMap = new HashMap<String, TaskHandlerThread>();

  public static final String BackGroundThread = "BackGround_HandlerThread";// 后台线程
  public static final String NormalThread = "Normal_HandlerThread";// 普通线程
  public static final String RealTimeThread = "RealTime_HandlerThread";// 实时线程
  public static final String BusinessThread = "Business_HandlerThread";// 业务处理
  /**
   * 根据线程名获得对应的线程
   *
   * @param threadName 线程名
   */
  public static synchronized TaskHandlerThread getHandlerThread(String threadName) {
    TaskHandlerThread handlerThread = mHandlerThreadMap.get(threadName);
    if (handlerThread == null) {
      handlerThread = new TaskHandlerThread(threadName,
          getPriority(threadName));
      handlerThread.start();
      mHandlerThreadMap.put(threadName, handlerThread);
      return handlerThread;
    } else {
      // 已结束的线程不能再次start，重新创建
      if (!handlerThread.isAlive()) {
        handlerThread = new TaskHandlerThread(threadName,
            getPriority(threadName));
        handlerThread.start();
        mHandlerThreadMap.put(threadName, handlerThread);
      }
      return handlerThread;
    }

  }

  /**
   * 根据线程名获得对应的线程
   *
   * @param threadName 线程名
   * @param isDaemon 是否为守护线程
   */
  public static synchronized TaskHandlerThread getHandlerThread(String threadName,
      boolean isDaemon) {
    TaskHandlerThread handlerThread = mHandlerThreadMap.get(threadName);
    if (handlerThread == null) {
      handlerThread = new TaskHandlerThread(threadName,
          getPriority(threadName));
      // setDaemon has to precede start. A thread that is already alive is returned with the daemon
      // setting it was created with, and isDaemon is ignored.
      handlerThread.setDaemon(isDaemon);
      handlerThread.start();
      mHandlerThreadMap.put(threadName, handlerThread);
      return handlerThread;
    } else {
      // 已结束的线程不能再次start，重新创建
      if (!handlerThread.isAlive()) {
        handlerThread = new TaskHandlerThread(threadName,
            getPriority(threadName));
        handlerThread.setDaemon(isDaemon);
        handlerThread.start();
        mHandlerThreadMap.put(threadName, handlerThread);
      }
      return handlerThread;
    }
    
  }

  private static int getPriority(String name) {
    // Names outside the four constants keep 0, Android's default priority; Normal and Business get
    // the same value.
    int priority = 0;
    if (BackGroundThread.equalsIgnoreCase(name))
      priority = Process.THREAD_PRIORITY_BACKGROUND;
    else if (NormalThread.equalsIgnoreCase(name))
      priority = Process.THREAD_PRIORITY_DEFAULT;
    else if (RealTimeThread.equalsIgnoreCase(name))
      priority = Process.THREAD_PRIORITY_FOREGROUND;
    else  if(BusinessThread.equalsIgnoreCase(name))
      priority=Process.THREAD_PRIORITY_DEFAULT;

    return priority;
  }

}
