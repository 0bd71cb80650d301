/*
 * Collects per-message timing statistics for handlers while the debug flag is on, and dumps them,
 * sorted, to the log and to a text file on external storage. Callers pass begin and end times to
 * checkMessage on the shared singleton. getMessageCmd turns the handler, the message and the
 * direction into a key, and each key owns one TimeRecoder in a map. saveLogToSDCard renders every
 * recorder through printInfo, then empties the map and appends the text to a timestamped file.
 * Both public entry points synchronize on the singleton, so recording and dumping do not
 * interleave.
 */
package com.brilevan.component.thread;

import android.os.Environment;
import android.os.Message;
import android.text.format.Time;
import android.util.Printer;
import android.util.StringBuilderPrinter;
import android.widget.Toast;

import com.brilevan.base.app.BaseApplication;
import com.brilevan.base.component.other.BaseHandler;
import com.brilevan.common.config.AppConstant;
import com.brilevan.component.log.AFLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;

/**
 * 监控Handler消息执行性能
 *
 */
public class HandlerMonitor {

    private final String tag = "HandlerMonitor";
    private static HandlerMonitor sInstance = null;

    /**
     * Keyed by the string from getMessageCmd. A key is added the first time that thread, message
     * and handler combination is seen, and it stays until the next save clears the map.
     */
    private HashMap<String, TimeRecoder> mTaskLists = new HashMap<String, TimeRecoder>();
    private final SimpleDateFormat SAVE_INFO_FORMATTER = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private final String LOG_PATH = "/tencent/qzone/log";
    /**
     * Limit on the number of distinct keys, not on recorded messages: once the map holds more than
     * this many, checkMessage triggers a save, which also empties it.
     */
    private int PERIOD_COUNT = 50000;

    /**
     * Any value other than 1 or 2 falls through to the default order in printInfo.
     */
    private int mSort = 0; //0-平均耗时*频率 1-频率 2-平均耗时

    private HandlerMonitor() {
    }

    /**
     * Lazily creates the single instance; the method lock keeps two first callers from building
     * separate monitors.
     */
    public static synchronized HandlerMonitor getInstacne() {
        if (sInstance == null) {
            sInstance = new HandlerMonitor();
        }
        return sInstance;
    }

    public void SetSortType(int sort) {
        this.mSort = sort;
    }

    /**
     * 检测Message的处理性能
     */
    public synchronized void checkMessage(final long beginMsg, final long endMsg,
            BaseHandler handler, Message msg, boolean isSend) {
        // Without the debug flag the call records nothing and the map stays empty.
        if (AppConstant.DebugConfig.isDebug) {
            String messageName = getMessageCmd(handler, msg, isSend);
            TimeRecoder recoder = mTaskLists.get(messageName);
            if (recoder == null) {
                recoder = new TimeRecoder();
                recoder.mTaskName = messageName;
                mTaskLists.put(messageName, recoder);
            }
            recoder.record(beginMsg, endMsg);
            // 超过个数就保存到SDCard上
            if (mTaskLists.size() > PERIOD_COUNT) {
                // Reached only after a new key pushes the map past PERIOD_COUNT, because repeat
                // keys do not change its size.
                saveLogToSDCard();
            }
        }
    }

    /**
     * 保存监控信息到sdcard上的某文件内
     */
    public synchronized void saveLogToSDCard() {
        if (AppConstant.DebugConfig.isDebug) {
            StringBuilder builder = new StringBuilder();
            StringBuilderPrinter printer = new StringBuilderPrinter(builder);
            // printInfo must run before the clear below because it reads the map. On an empty map
            // it prints nothing, so the logged text is empty.
            this.printInfo(printer);
            AFLog.d(tag, builder.toString());

            // The reset happens before the storage check and the write, so the statistics are gone
            // even when no file is written or the write throws.
            mTaskLists.clear(); // 重置一下

            // 保存数据到SDCARD上
            String strValue = builder.toString();
            BufferedWriter output = null;
            try {
                // Writes only when external storage is mounted and its root is writable; otherwise
                // the text reaches only the log.
                if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                                .getExternalStorageState())
                        && android.os.Environment.getExternalStorageDirectory().canWrite()) {
                    File dir = new File(android.os.Environment
                            .getExternalStorageDirectory().getPath() + LOG_PATH);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // The name has one-second resolution and the stream opens in append mode, so
                    // two saves within the same second add to one file instead of replacing it.
                    String name = "HandlerMonitor-"
                            + SAVE_INFO_FORMATTER.format(new Date(System.currentTimeMillis()));
                    File file = new File(dir.getAbsolutePath() + "/" + name + ".txt");
                    output = new BufferedWriter(new OutputStreamWriter(
                                    new FileOutputStream(file.getAbsolutePath(), true), "UTF-8"));
                    output.write("\t\n**********************\t\n");
                    Time t = new Time();
                    t.setToNow();
                    String titleStr = "";
                    titleStr = t.format("%Y-%m-%d %H:%M:%S");
                    output.write(titleStr + "\n");
                    output.write(strValue);
                    output.write("\t\n");
                    output.flush();
                    output.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // On success the writer was already closed inside the try. This second close
                // covers the case where a write threw after the stream was opened.
                if (output != null) {
                    try {
                        output.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //---------------------------------------------------------------
    //--------------------------Private------------------------------
    //---------------------------------------------------------------
    private void printInfo(Printer printer) {
        // Also guards the get(0) below: the sorted list is built and read only when at least one
        // recorder exists.
        if (mTaskLists != null && mTaskLists.size() > 0) {
            printer.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            printer.println("----------Start Handler Monitor------------");
            ArrayList<TimeRecoder> recoderList = null;
            try {
                // Sorting works on this copy, so the map's own entries are not reordered.
                recoderList = new ArrayList<TimeRecoder>(mTaskLists.values());
            } catch (ConcurrentModificationException e){
                AFLog.e(tag, "printInfo-ConcurrentModificationException");
                e.printStackTrace();
                return;
            }

            // Every order is descending. Example for the default: a key averaging 5 ms over 40
            // calls (product 200) ranks above one averaging 50 ms over 2 calls (100); with mSort
            // set to 2 their order flips.
            switch (mSort) {//0-平均耗时*频率 1-频率 2-平均耗时
                case 1: //频率
                    Collections.sort(recoderList, new Comparator<TimeRecoder>() {
                        @Override
                        public int compare(TimeRecoder t1, TimeRecoder t2) {
                            return (int) (t2.mCount - t1.mCount);
                        }
                    });
                    break;
                case 2: //平均耗时
                    Collections.sort(recoderList, new Comparator<TimeRecoder>() {
                        @Override
                        public int compare(TimeRecoder t1, TimeRecoder t2) {
                            return (int) (t2.mAvgCost - t1.mAvgCost);
                        }
                    });
                    break;
                case 0: //平均耗时*频率
                default:
                    Collections.sort(recoderList, new Comparator<TimeRecoder>() {
                        @Override
                        public int compare(TimeRecoder t1, TimeRecoder t2) {
                            return (int) (t2.mAvgCost * t2.mCount - t1.mAvgCost * t1.mCount);
                        }
                    });
                    break;
            }
            // After sorting, element 0 is the top entry for the chosen order, so the toast names
            // the costliest, most frequent or slowest task depending on mSort.
            if(AppConstant.DebugConfig.isDebug){
                Toast.makeText(BaseApplication.getInstance().getBaseContext(),
                        "Handler监控耗时最多的任务  Name:"+recoderList.get(0).mTaskName+
                                "  AvgCost:"+recoderList.get(0).mAvgCost+"ms",
                        Toast.LENGTH_LONG)
                        .show();
            }
            for (TimeRecoder recoder : recoderList) {
                recoder.printState(printer);
            }

            printer.println("-----------End Handler Monitor-------------");
        }
    }

    /**
     * Builds the map key. The suffix names the message's Runnable class first, else the class of
     * the handler's getCallbackEx object, else the handler class. Example: on a thread named main,
     * a handled message with what 3 and no callbacks gives "Thread-main  Message-Handler What:3
     * handleMessage-class " followed by the handler's class name. Any exception is swallowed and
     * the key keeps whatever was appended before it, so a null handler yields a key that ends at
     * the what value.
     */
    private String getMessageCmd(BaseHandler handler, Message msg, boolean isSend) {
        String msgData = "Thread-" + Thread.currentThread().getName() +
                ((isSend) ? ("  Message-Send What:") : ("  Message-Handler What:"));
        try {
            msgData += msg.what;
            if (msg.getCallback() != null) {
                msgData += " Runnable-" + msg.getCallback().getClass().toString();
            } else if (handler.getCallbackEx() != null) {
                msgData += " Callback-" + handler.getCallbackEx().getClass().toString();
            } else {
                msgData += " handleMessage-" + handler.getClass().toString();
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        return msgData;
    }

    /**
     * Task耗时的记录器，用于记录最大和最小耗时，以及平均耗时和次数
     */
    class TimeRecoder {
        private String mTaskName;
        private long mMaxCost = 0L;
        /**
         * Starting minimum: the first record replaces it whenever that cost is not above this
         * value.
         */
        private long mMinCost = (long) 10e6;
        /**
         * Integer mean, recomputed on each record from the previous mean and count rather than
         * from a stored total.
         */
        long mAvgCost; // 平均消耗
        long mCount; // 总共消耗了多少次

        private long mMaxTime; // 最大耗时的时间
        private long mMinTime; // 最小耗时的时间

        private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss:SSS a");

        private TimeRecoder() {
        }

        /**
         * Cost is endMsg minus beginMsg, in whatever unit the caller uses. Because the tests use
         * >= and <=, a later call with an equal cost takes over the stored time.
         */
        public void record(long beginMsg, long endMsg) {
            long deltaTime = endMsg - beginMsg;
            if (deltaTime >= mMaxCost) {
                mMaxCost = deltaTime;
                mMaxTime = beginMsg;
            }

            if (deltaTime <= mMinCost) {
                mMinCost = deltaTime;
                mMinTime = beginMsg;
            }

            // Example: a mean of 10 over 2 calls and a new cost of 13 give (13 + 20) / 3 = 11,
            // while a cost of 12 gives 32 / 3 = 10 because the division truncates. Each step
            // rounds down, so the mean can drift below the exact average.
            mAvgCost = (deltaTime + mCount * mAvgCost) / (mCount + 1);
            ++mCount;
        }

        /**
         * The stored times are begin values passed to Date, which reads them as milliseconds since
         * the epoch.
         */
        public void printState(Printer printer) {
            printer.println(">>TaskInfo:" + mTaskName);
            printer.println("  MaxCost:" + mMaxCost + ",MaxTime:"
                    + DATE_FORMATTER.format(new Date(mMaxTime)));
            printer.println("  MinCost:" + mMinCost + ",MinTime:"
                    + DATE_FORMATTER.format(new Date(mMinTime)));
            printer.println("  AverageCost:" + mAvgCost + ",count:" + mCount);
        }
    }
}
