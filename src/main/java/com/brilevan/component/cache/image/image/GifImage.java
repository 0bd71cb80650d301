/*
 * Holds a GIF as a list of fully decoded frame bitmaps, each with its own delay, and turns them
 * into a looping AnimationDrawable. size adds up every frame's pixel memory. recycle sets a
 * volatile flag and then recycles each frame bitmap, and isRecycled reads that flag.
 */
package com.brilevan.component.cache.image.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brilevan.component.cache.image.ImageEntry;

import java.util.ArrayList;

/**
 * 全部帧已解码到内存中的 GIF，显示为循环播放的 {@link AnimationDrawable}
 */
public class GifImage extends Image {

    // 帧间隔缺省或过小时使用的间隔（毫秒）
    private static final int MIN_DELAY = 20;
    private static final int DEFAULT_DELAY = 100;

    public static class Frame {
        final Bitmap mBitmap;
        final int mDelay;

        /**
         * @param delay milliseconds this frame stays on screen
         */
        public Frame(Bitmap bitmap, int delay) {
            mBitmap = bitmap;
            mDelay = delay;
        }
    }

    private final ArrayList<Frame> mFrames = new ArrayList<Frame>();
    private volatile boolean mRecycled;

    public void addFrame(Frame frame) {
        mFrames.add(frame);
    }

    @Override
    public int size() {
        int size = 0;
        for (Frame frame : mFrames) {
            size += frame.mBitmap.getRowBytes() * frame.mBitmap.getHeight();
        }
        return size;
    }

    @Override
    public boolean isRecycled() {
        return mRecycled;
    }

    @Override
    public void recycle() {
        // The flag is set before the loop, so isRecycled already reports true while the frames are
        // still being freed.
        mRecycled = true;
        for (Frame frame : mFrames) {
            frame.mBitmap.recycle();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Drawable createDrawable(ImageEntry entry) {
        AnimationDrawable drawable = new AnimationDrawable();
        for (Frame frame : mFrames) {
            // A delay of 0 or less becomes 100 ms, and a positive delay is raised to at least 20
            // ms: 0 gives 100, 5 gives 20, 50 stays 50.
            int delay = frame.mDelay <= 0 ? DEFAULT_DELAY : Math.max(frame.mDelay, MIN_DELAY);
            drawable.addFrame(new BitmapDrawable(frame.mBitmap), delay);
        }
        // With zero or one frame the animation plays once instead of looping.
        drawable.setOneShot(mFrames.size() <= 1);
        // 标记为播放状态，显示出来后即开始播放
        drawable.start();
        return drawable;
    }
}
