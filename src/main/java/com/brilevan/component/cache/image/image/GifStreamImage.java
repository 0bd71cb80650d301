/*
 * Plays a GIF with the platform Movie class, so only the encoded file data is held and the current
 * frame is drawn on each draw call. The constructor rejects unreadable files and records the
 * sample size and the file's byte length. createDrawable wraps the shared Movie in a
 * MovieDrawable. That drawable works out the playback position from elapsed uptime, scales the
 * movie into its bounds, and keeps invalidating itself while the movie has a duration. recycle
 * only drops the reference, and later createDrawable calls return null.
 */
package com.brilevan.component.cache.image.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.brilevan.component.cache.image.ImageDecodeException;
import com.brilevan.component.cache.image.ImageEntry;

import java.io.File;

/**
 * 以流方式播放的 GIF：只保存文件的编码数据，绘制时才解出当前帧，内存占用小
 */
public class GifStreamImage extends Image {

    private volatile Movie mMovie;
    private final int mSampleSize;
    private final int mSize;

    /**
     * @param sampleSize the image is shown at 1/sampleSize of its size
     * @throws ImageDecodeException when the file is not a playable GIF
     */
    @SuppressWarnings("deprecation")
    public GifStreamImage(String path, int sampleSize) {
        Movie movie = Movie.decodeFile(path);
        // A null movie, or a zero or negative width or height, means the file cannot be played.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            throw new ImageDecodeException("fail to decode gif " + path);
        }
        mMovie = movie;
        // Sample sizes below 1, such as 0, are treated as 1, which also keeps the intrinsic-size
        // divisions valid.
        mSampleSize = sampleSize < 1 ? 1 : sampleSize;
        // The cache weight is the encoded file length in bytes, not decoded pixel memory.
        mSize = (int) new File(path).length();
    }

    @Override
    public int size() {
        return mSize;
    }

    @Override
    public boolean isRecycled() {
        return mMovie == null;
    }

    @Override
    public void recycle() {
        mMovie = null;
    }

    @Override
    public Drawable createDrawable(ImageEntry entry) {
        Movie movie = mMovie;
        // The volatile field is read once, so a concurrent recycle cannot clear it between the
        // null check and the constructor.
        return movie == null ? null : new MovieDrawable(movie, mSampleSize);
    }

    @SuppressWarnings("deprecation")
    private static final class MovieDrawable extends Drawable {
        private final Movie mMovie;
        private final int mSampleSize;
        private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private long mStartTime;

        MovieDrawable(Movie movie, int sampleSize) {
            mMovie = movie;
            mSampleSize = sampleSize;
        }

        @Override
        public void draw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            // Zero marks a drawable not yet drawn, and the first draw sets the animation's time
            // origin.
            if (mStartTime == 0) {
                mStartTime = now;
            }
            int duration = mMovie.duration();
            // The position wraps within the duration: for a 1000 ms movie, 2500 ms after the first
            // draw gives 500. A zero duration always shows time 0.
            mMovie.setTime(duration > 0 ? (int) ((now - mStartTime) % duration) : 0);
            Rect bounds = getBounds();
            int save = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            // Stretches the movie's full size onto the bounds, whatever the intrinsic size
            // reports.
            canvas.scale((float) bounds.width() / mMovie.width(),
                    (float) bounds.height() / mMovie.height());
            mMovie.draw(canvas, 0, 0, mPaint);
            // Restores the canvas, so the translate and scale do not leak to later drawing.
            canvas.restoreToCount(save);
            // A movie with no duration is drawn once and does not keep scheduling redraws.
            if (duration > 0) {
                // 持续重绘以播放下一帧
                invalidateSelf();
            }
        }

        @Override
        public int getIntrinsicWidth() {
            // A 400 px wide movie with sample size 2 reports 200.
            return mMovie.width() / mSampleSize;
        }

        @Override
        public int getIntrinsicHeight() {
            return mMovie.height() / mSampleSize;
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
