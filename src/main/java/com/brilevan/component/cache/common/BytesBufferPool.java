package com.brilevan.component.cache.common;

import java.util.ArrayList;

/**
 * 复用固定大小字节数组的池，最多保留 poolSize 个缓冲区
 */
public class BytesBufferPool {

    /**
     * data[offset, offset + length) holds the valid bytes. A reader may replace data with a
     * larger array.
     */
    public static class BytesBuffer {
        public byte[] data;
        public int offset;
        public int length;

        private BytesBuffer(int capacity) {
            data = new byte[capacity];
        }
    }

    private final int mPoolSize;
    private final int mBufferSize;
    private final ArrayList<BytesBuffer> mList;

    public BytesBufferPool(int poolSize, int bufferSize) {
        mPoolSize = poolSize;
        mBufferSize = bufferSize;
        mList = new ArrayList<BytesBuffer>(poolSize);
    }

    public synchronized BytesBuffer get() {
        int n = mList.size();
        return n > 0 ? mList.remove(n - 1) : new BytesBuffer(mBufferSize);
    }

    /**
     * Buffers whose array is no longer of the pool's size are dropped, so a large array that
     * replaced the original is not kept alive.
     */
    public synchronized void recycle(BytesBuffer buffer) {
        if (buffer == null || buffer.data == null || buffer.data.length != mBufferSize) {
            return;
        }
        if (mList.size() < mPoolSize) {
            buffer.offset = 0;
            buffer.length = 0;
            mList.add(buffer);
        }
    }
}
