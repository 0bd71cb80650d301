/*
 * Stores each value as a file named by its key in hex inside one directory, and tracks sizes in an
 * access-ordered map whose eldest entry trim evicts first. The constructor wipes the directory
 * when the stored version differs, then rebuilds the map from the files in modification-time
 * order. Lookup refreshes that time, so the order of use survives a reopen. Every public method
 * locks on the instance.
 */
package com.brilevan.component.cache.common;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 以文件保存的 key/bytes 缓存：一个目录，每个 key 一个文件。
 * 条目数或总字节数超过上限时，删除最久未使用的条目；版本不同时清空整个缓存。
 */
public class BlobCache {

    private static final String VERSION_FILE = "version";

    /**
     * The caller sets key and may pass a buffer to reuse; on a hit, lookup fills buffer[0,
     * length).
     */
    public static class LookupRequest {
        public long key;
        /**
         * Filled with the value; replaced by a new array when it is too small.
         */
        public byte[] buffer;
        public int length;
    }

    private final File mDir;
    private final int mMaxEntries;
    private final long mMaxBytes;
    // key -> 字节数，按访问顺序排列
    private final LinkedHashMap<Long, Integer> mSizes = new LinkedHashMap<Long, Integer>(16, 0.75f, true);
    /**
     * Sum of the sizes held in mSizes, kept in step by insert, lookup, trim and loadEntries.
     */
    private long mTotalBytes;

    public BlobCache(String path, int maxEntries, int maxBytes, int version) throws IOException {
        mDir = new File(path);
        mMaxEntries = maxEntries;
        mMaxBytes = maxBytes;
        if (!mDir.isDirectory() && !mDir.mkdirs()) {
            throw new IOException("cannot create blob cache " + path);
        }
        File versionFile = new File(mDir, VERSION_FILE);
        // A missing or unreadable version file reads as -1.
        if (readVersion(versionFile) != version) {
            // Also deletes the version file, which is rewritten just below.
            deleteAll();
            FileOutputStream out = new FileOutputStream(versionFile);
            try {
                out.write(String.valueOf(version).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        loadEntries();
        // Evicts from the loaded entries, oldest first, until both limits hold.
        trim();
    }

    public synchronized void insert(long key, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(fileOf(key));
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // A put on an existing key also moves it to the newest end. The total changes by the size
        // difference, e.g. 100 bytes replaced by 40 lowers it by 60.
        Integer old = mSizes.put(key, data.length);
        mTotalBytes += data.length - (old == null ? 0 : old);
        trim();
    }

    public synchronized boolean lookup(LookupRequest request) throws IOException {
        // In access order, this get also marks the key as the most recently used.
        if (mSizes.get(request.key) == null) {
            return false;
        }
        File file = fileOf(request.key);
        // The file may have been removed from outside, so the stale entry is dropped.
        if (!file.isFile()) {
            mTotalBytes -= mSizes.remove(request.key);
            return false;
        }
        // The length comes from the file, not from mSizes.
        int length = (int) file.length();
        if (request.buffer == null || request.buffer.length < length) {
            request.buffer = new byte[length];
        }
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(request.buffer, 0, length);
        } finally {
            in.close();
        }
        request.length = length;
        // 记录使用时间，重新打开时按它恢复淘汰顺序
        file.setLastModified(System.currentTimeMillis());
        return true;
    }

    private File fileOf(long key) {
        return new File(mDir, Long.toHexString(key));
    }

    private void trim() {
        Iterator<Map.Entry<Long, Integer>> it = mSizes.entrySet().iterator();
        // Walks from the eldest entry and stops once both limits hold; e.g. maxBytes 1000, total
        // 1200, eldest 300 bytes: one deletion leaves 900 and ends the loop.
        while ((mSizes.size() > mMaxEntries || mTotalBytes > mMaxBytes) && it.hasNext()) {
            Map.Entry<Long, Integer> eldest = it.next();
            fileOf(eldest.getKey()).delete();
            mTotalBytes -= eldest.getValue();
            it.remove();
        }
    }

    private void loadEntries() {
        ArrayList<File> files = new ArrayList<File>();
        File[] all = mDir.listFiles();
        for (File file : all == null ? new File[0] : all) {
            if (!VERSION_FILE.equals(file.getName())) {
                files.add(file);
            }
        }
        // Sorted oldest first, so the least recently used files become the eldest map entries.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        for (File file : files) {
            try {
                // Reverses Long.toHexString in fileOf, negative keys included; names that do not
                // parse are deleted.
                long key = Long.parseUnsignedLong(file.getName(), 16);
                int length = (int) file.length();
                mSizes.put(key, length);
                mTotalBytes += length;
            } catch (NumberFormatException e) {
                file.delete();
            }
        }
    }

    private void deleteAll() {
        File[] all = mDir.listFiles();
        if (all != null) {
            for (File file : all) {
                file.delete();
            }
        }
    }

    private static int readVersion(File versionFile) {
        if (!versionFile.isFile()) {
            return -1;
        }
        try {
            byte[] bytes = new byte[(int) versionFile.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(versionFile));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
            return Integer.parseInt(new String(bytes, "UTF-8").trim());
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }
}
