/*
 * Measures the time between paired start and stop calls keyed by a message string, and logs the
 * duration at a level chosen by its size. start stores a timestamped record in a shared static map
 * under the message; stop removes that record, subtracts its time from the current uptime clock
 * and passes both to printfTime. Records can also be written to and read from a Parcel.
 */
package com.brilevan.common.debug;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The tracer would be easy to use by invoking {@link #start(String)} and {@link #stop(String)};
 * And it would print tracing result by outputting {@link String} "Msg:Tracing Module-120ms".
 */
public final class PerfTracer extends Tracer {
    private static final String TAG = "Perf";
    
    private static final boolean DEBUG = true;

    /**
     * Keyed by message, so a second start with the same message replaces the earlier record and
     * only the latest start time is measured.
     */
    private static HashMap<String, PerfRecord> mRecordMap = new LinkedHashMap<String, PerfTracer.PerfRecord>();
    
    private PerfTracer() {
        super();
    }

    public static void start(String msg) {
        if (!DEBUG) {
            return;
        }
        PerfRecord record = new PerfRecord(now(), msg);
        mRecordMap.put(msg, record);
        
        Log.v(TAG, "Msg:" + record.msg);
    }

    public static void stop(String msg) {
        if (!DEBUG) {
            return;
        }
        // Removing the entry pairs each start with at most one stop; a repeated stop finds null
        // and logs nothing.
        PerfRecord record = mRecordMap.remove(msg);
        if (record == null) {
            // no matching start() call
            return;
        }
        long start = record.time;
        long end = now();
        printfTime(TAG, record.msg, start, end);
    }

    private static void printfTime(String tag, String msg, long start, long end) {
        if (TextUtils.isEmpty(msg)) {
            msg = "Empty Message";
        }
        long costTime = end - start;

        // For example, 120ms is above 100 but not above 500, so it logs as a warning; exactly 500
        // is still a warning, while 501 is an error.
        if (costTime > 500) {
            // more than 500ms
            Log.e(tag, "Msg:" + msg + "-" + costTime + "ms");
        } else if (costTime > 100) {
            // Greater than 100ms
            Log.w(tag, "Msg:" + msg + "-" + costTime + "ms");
        } else {
            // Normal
            Log.i(tag, "Msg:" + msg + "-" + costTime + "ms");
        }
    }

    public static class PerfRecord implements Parcelable {
        /**
         * Fixed at creation; only msg can be changed, through setMessage.
         */
        final long time;
        String msg;

        PerfRecord(long time, String msg) {
            this.time = time;
            this.msg = msg;
        }

        public static final Parcelable.Creator<PerfRecord> CREATOR = new Parcelable.Creator<PerfRecord>() {
            @Override
            public PerfRecord createFromParcel(Parcel source) {
                return new PerfRecord(source);
            }

            @Override
            public PerfRecord[] newArray(int size) {
                return new PerfRecord[size];
            }
        };

        public String getMessage() {
            return msg;
        }

        public PerfRecord setMessage(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, long first and then
         * string.
         */
        PerfRecord(Parcel in) {
            time = in.readLong();
            msg = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(time);
            dest.writeString(msg);
        }

    }

    private static long now() {
        // Uptime stops during deep sleep, so a span that includes sleep reports less than
        // wall-clock time.
        long current = SystemClock.uptimeMillis();
        return current;
    }
}
