/*
 * Decodes a whole GIF stream up front into full-size ARGB bitmaps plus per-frame delays in
 * milliseconds. read drives the loop. readHeader sets the logical size, the global palette and a
 * shared canvas. Each graphic control extension stores delay, disposal and transparency in fields
 * that the next readFrame consumes and resets. readFrame LZW-decodes the frame's color indexes,
 * paints them onto the canvas, snapshots it as a bitmap, then applies disposal. Every byte comes
 * through readByte, which turns end of stream into EOFException.
 */
package com.brilevan.common.utils.graph;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * GIF 解码：读入整个文件，将每一帧合成为完整画面的位图，并记录每帧的显示时长。
 */
public class GifDecoder {

    /**
     * Size of the LZW table; codes are at most 12 bits wide.
     */
    private static final int MAX_CODES = 4096;
    // 帧处理方式（disposal）
    private static final int DISPOSE_BACKGROUND = 2;
    private static final int DISPOSE_PREVIOUS = 3;

    private final ArrayList<Bitmap> mFrames = new ArrayList<Bitmap>();
    private final ArrayList<Integer> mDelays = new ArrayList<Integer>();

    private InputStream mIn;
    private int mWidth;
    private int mHeight;
    private int[] mGlobalColors;
    /**
     * The composited screen, one ARGB int per pixel in row order. It carries each frame's result
     * into the next frame.
     */
    private int[] mCanvas;

    // 最近一个图形控制扩展的内容，作用于其后的一帧
    private int mDelay;
    /**
     * Disposal of the upcoming frame. Any value other than DISPOSE_BACKGROUND or DISPOSE_PREVIOUS
     * leaves the canvas as drawn.
     */
    private int mDispose;
    private boolean mTransparent;
    private int mTransIndex;

    /**
     * Decodes every frame of the stream and closes it.
     *
     * @throws IOException when the stream is not a GIF, or ends before the first frame
     */
    public void read(InputStream is) throws IOException {
        mIn = new BufferedInputStream(is);
        try {
            readHeader();
            boolean done = false;
            while (!done) {
                int code;
                try {
                    // End of stream between blocks ends decoding as if a trailer had been seen.
                    code = readByte();
                } catch (EOFException e) {
                    break;
                }
                switch (code) {
                    case 0x2C:
                        try {
                            readFrame();
                        } catch (EOFException e) {
                            // 文件被截断：保留已解码的帧
                            if (mFrames.isEmpty()) {
                                // A stream cut inside the very first frame has nothing to show, so
                                // it fails.
                                throw e;
                            }
                            done = true;
                        }
                        break;
                    case 0x21:
                        readExtension();
                        break;
                    default:
                        // 0x3B 为结束标记，其他值视为数据损坏
                        done = true;
                        break;
                }
            }
            // Reached when the stream holds only a header, extensions or a trailer.
            if (mFrames.isEmpty()) {
                throw new IOException("gif without frames");
            }
        } finally {
            // Runs on success and failure alike. Afterwards the decoder keeps only frames and
            // delays.
            mIn.close();
            mIn = null;
            mCanvas = null;
        }
    }

    public int getFrameCount() {
        return mFrames.size();
    }

    public Bitmap getFrame(int index) {
        return mFrames.get(index);
    }

    /**
     * Milliseconds the frame stays on screen.
     */
    public int getDelay(int index) {
        return mDelays.get(index);
    }

    private void readHeader() throws IOException {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            id.append((char) readByte());
        }
        // Only the signature is checked; the version in the last three bytes is ignored.
        if (!id.toString().startsWith("GIF")) {
            throw new IOException("not a gif: " + id);
        }
        mWidth = readShort();
        mHeight = readShort();
        int packed = readByte();
        readByte(); // 背景色索引
        readByte(); // 像素宽高比
        if ((packed & 0x80) != 0) {
            // Bit 7 of the packed byte says a global table follows. Its low three bits n give 2 <<
            // n entries, e.g. n = 7 gives 256 colors and n = 0 gives 2.
            mGlobalColors = readColorTable(2 << (packed & 7));
        }
        if (mWidth <= 0 || mHeight <= 0) {
            throw new IOException("invalid gif size " + mWidth + "x" + mHeight);
        }
        mCanvas = new int[mWidth * mHeight];
    }

    private void readExtension() throws IOException {
        int label = readByte();
        if (label == 0xF9) {
            readByte(); // 块大小，固定为4
            int packed = readByte();
            // Bits 2 to 4 hold the disposal method and bit 0 the transparency flag.
            mDispose = (packed >> 2) & 7;
            mTransparent = (packed & 1) != 0;
            // GIF stores delay in hundredths of a second; e.g. 5 becomes 50 ms.
            mDelay = readShort() * 10;
            mTransIndex = readByte();
            readByte(); // 块结束
        } else {
            readSubBlocks();
        }
    }

    private void readFrame() throws IOException {
        int ix = readShort();
        int iy = readShort();
        int iw = readShort();
        int ih = readShort();
        int packed = readByte();
        boolean interlaced = (packed & 0x40) != 0;
        // A local table replaces the global one for this frame only.
        int[] colors = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : mGlobalColors;
        int minCodeSize = readByte();
        // The image data is decoded before the palette check, so the frame's bytes are consumed
        // even when the frame then fails.
        byte[] pixels = decodeLzw(readSubBlocks(), minCodeSize, iw * ih);
        if (colors == null) {
            throw new IOException("gif frame without color table");
        }

        // For restore-to-previous, the canvas as it was before this frame is copied now and put
        // back after the snapshot.
        int[] saved = mDispose == DISPOSE_PREVIOUS ? mCanvas.clone() : null;
        for (int row = 0; row < ih; row++) {
            // Interlaced data arrives in four passes; interlacedRow maps decode order back to the
            // image row.
            int y = iy + (interlaced ? interlacedRow(row, ih) : row);
            if (y >= mHeight) {
                continue;
            }
            for (int col = 0; col < iw; col++) {
                int x = ix + col;
                int index = pixels[row * iw + col] & 0xFF;
                // Pixels outside the screen, transparent pixels and indexes beyond the palette
                // leave the canvas untouched, so earlier frames show through.
                if (x >= mWidth || (mTransparent && index == mTransIndex) || index >= colors.length) {
                    continue;
                }
                mCanvas[y * mWidth + x] = colors[index];
            }
        }
        // createBitmap copies the array, so later canvas changes don't alter this frame.
        mFrames.add(Bitmap.createBitmap(mCanvas, mWidth, mHeight, Bitmap.Config.ARGB_8888));
        mDelays.add(mDelay);

        // 按本帧的处理方式，准备下一帧的底图
        if (mDispose == DISPOSE_BACKGROUND) {
            // Background disposal clears only this frame's rectangle, clipped to the screen, to 0,
            // which is fully transparent.
            for (int y = iy; y < Math.min(iy + ih, mHeight); y++) {
                for (int x = ix; x < Math.min(ix + iw, mWidth); x++) {
                    mCanvas[y * mWidth + x] = 0;
                }
            }
        } else if (saved != null) {
            mCanvas = saved;
        }
        // Control values apply to one frame only, so a frame without its own extension gets 0 ms,
        // no disposal and no transparency. mTransIndex is left as is, but it is read only while
        // mTransparent is set.
        mDelay = 0;
        mDispose = 0;
        mTransparent = false;
    }

    /**
     * Row of the image for the n-th decoded row of an interlaced frame: rows 0, 8, 16 .. come
     * first, then 4, 12 .., then 2, 6 .., then the odd rows.
     */
    private static int interlacedRow(int n, int height) {
        // Example with height 10: pass 1 has 2 rows (0, 8), pass 2 has 1 (4), pass 3 has 2 (2, 6),
        // and the remaining 5 are 1, 3, 5, 7, 9; n = 3 therefore maps to row 2.
        int pass1 = (height + 7) / 8;
        if (n < pass1) {
            return n * 8;
        }
        n -= pass1;
        int pass2 = (height + 3) / 8;
        if (n < pass2) {
            return 4 + n * 8;
        }
        n -= pass2;
        int pass3 = (height + 1) / 4;
        if (n < pass3) {
            return 2 + n * 4;
        }
        return 1 + (n - pass3) * 2;
    }

    /**
     * Variable-length LZW decoding of the image data into color indexes; missing pixels stay 0.
     */
    private static byte[] decodeLzw(byte[] data, int minCodeSize, int pixelCount) throws IOException {
        // A size above 11 would put the clear code at or past the 4096-entry table. For example, 8
        // gives clear code 256, end code 257, first free code 258 and 9-bit codes.
        if (minCodeSize < 1 || minCodeSize > 11) {
            throw new IOException("invalid lzw code size " + minCodeSize);
        }
        byte[] pixels = new byte[pixelCount];
        int[] prefix = new int[MAX_CODES];
        byte[] suffix = new byte[MAX_CODES];
        // One extra slot, because the available case pushes a byte before the chain walk, which
        // can itself fill MAX_CODES entries.
        byte[] stack = new byte[MAX_CODES + 1];
        int clearCode = 1 << minCodeSize;
        int endCode = clearCode + 1;
        for (int i = 0; i < clearCode; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int available = clearCode + 2;
        int oldCode = -1;
        byte first = 0;
        int out = 0;
        long bitPos = 0;
        long totalBits = (long) data.length * 8;
        // Stops once all pixels are filled or fewer bits remain than one code needs; pixels never
        // reached stay index 0.
        while (out < pixelCount && bitPos + codeSize <= totalBits) {
            int code = 0;
            for (int i = 0; i < codeSize; i++, bitPos++) {
                // Bits are taken least significant first within each byte.
                if ((data[(int) (bitPos >> 3)] & (1 << (bitPos & 7))) != 0) {
                    code |= 1 << i;
                }
            }
            // A clear code resets the table and the code width, so the next code must be a plain
            // color.
            if (code == clearCode) {
                codeSize = minCodeSize + 1;
                available = clearCode + 2;
                oldCode = -1;
                continue;
            }
            // Ends on the end code, on a code not yet defined, or on a non-color code where a
            // fresh start needs a color. Pixels decoded so far are kept.
            if (code == endCode || code > available || (oldCode == -1 && code >= clearCode)) {
                break;
            }
            // The first code after a clear is a single color; it starts the chain and adds no
            // table entry.
            if (oldCode == -1) {
                first = suffix[code];
                pixels[out++] = first;
                oldCode = code;
                continue;
            }
            int inCode = code;
            int sp = 0;
            if (code == available) {
                // 新码尚未入表：即旧串加上旧串的首字符
                stack[sp++] = first;
                code = oldCode;
            }
            // Follows prefixes back to a root color, collecting suffixes in reverse order; sp <
            // MAX_CODES bounds the walk on a corrupt table.
            while (code > endCode && sp < MAX_CODES) {
                stack[sp++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code];
            stack[sp++] = first;
            // Once the table is full, no entries are added and the width stays at 12 until a clear
            // code arrives.
            if (available < MAX_CODES) {
                prefix[available] = oldCode;
                suffix[available] = first;
                available++;
                // Width grows when the next free code no longer fits; e.g. with 9-bit codes,
                // available reaching 512 moves to 10 bits.
                if (available == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
            }
            // The code as read, not the one rewritten in the available case, becomes the next
            // entry's prefix.
            oldCode = inCode;
            // Popping the stack emits the string in order; output past pixelCount is dropped.
            while (sp > 0 && out < pixelCount) {
                pixels[out++] = stack[--sp];
            }
        }
        return pixels;
    }

    private int[] readColorTable(int count) throws IOException {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            int r = readByte();
            int g = readByte();
            int b = readByte();
            // Palette colors are opaque; transparency comes only from the control extension's
            // index.
            colors[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return colors;
    }

    private byte[] readSubBlocks() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Length-prefixed chunks until a zero length; e.g. sizes 3, 2, 0 give 5 bytes.
        int size = readByte();
        while (size > 0) {
            for (int i = 0; i < size; i++) {
                bytes.write(readByte());
            }
            size = readByte();
        }
        return bytes.toByteArray();
    }

    private int readShort() throws IOException {
        // Little-endian unsigned 16-bit value, 0 to 65535.
        return readByte() | (readByte() << 8);
    }

    private int readByte() throws IOException {
        int b = mIn.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }
}
