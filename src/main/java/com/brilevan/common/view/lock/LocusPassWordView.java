/*
 * Draws a 3x3 pattern-lock grid and records, in order, the dots a finger passes over as indices 0
 * to 8, counted row by row. onSizeChanged places the dots, onTouchEvent grows the selected list
 * through addPointAt, and onDraw renders lines, dots and optional arrows from that list. On lift
 * the path goes to the listener joined with commas. The caller may then call error() and
 * clearPassword(), which keep the red path for half a second before reset. Saved patterns are read
 * and written per account through LockStorageUtil.
 */
package com.brilevan.common.view.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格。点按行列编号 0~8，画完后把经过的点以 "0,1,2,5" 的形式交给 OnCompleteListener，
 * 这也是 LockStorageUtil 保存的手势密码格式。
 */
public class LocusPassWordView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#C8C8C8");
    private static final int COLOR_SELECTED = Color.parseColor("#2E8AE6");
    private static final int COLOR_ERROR = Color.parseColor("#E5413A");
    /** 出错的轨迹保留多久再清除（毫秒） */
    private static final long ERROR_CLEAR_DELAY = 500;

    /**
     * Centre of each dot, indexed like the pattern, so index 4 is the middle dot.
     */
    private final float[] pointX = new float[9];
    private final float[] pointY = new float[9];
    /**
     * Hit radius and ring radius of every dot, derived from the cell size.
     */
    private float radius;
    /**
     * Dot indices in the order they were touched. A dot appears at most once, because addPointAt
     * skips dots that are already present.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    /**
     * Last finger position, used for the trailing line from the last dot while drawing.
     */
    private float moveX;
    private float moveY;
    /**
     * Set from a down event until lift, cancel or reset. Move events only add dots while it is
     * set.
     */
    private boolean drawing = false;
    private boolean errorShown = false;
    private boolean showArrow = false;
    private Bitmap locusArrow;
    private OnCompleteListener onCompleteListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Posted by clearPassword in the error state, so the red path stays visible for
     * ERROR_CLEAR_DELAY. A new touch or another clearPassword removes it first, so a stale reset
     * cannot wipe a fresh pattern.
     */
    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    public void setLocus_arrow(Bitmap arrow) {
        this.locusArrow = arrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    /** 该账号是否还没有保存手势密码 */
    public boolean isPasswordEmpty(String account) {
        return TextUtils.isEmpty(LockStorageUtil.getGpPwd(getContext(), account));
    }

    /** 与该账号保存的手势密码比较 */
    public boolean verifyPassword(String password, String account) {
        String saved = LockStorageUtil.getGpPwd(getContext(), account);
        // An account with nothing saved never matches, even when the password passed in is empty
        // too.
        return !TextUtils.isEmpty(saved) && saved.equals(password);
    }

    /** 保存该账号的新手势密码 */
    public void resetPassWord(Context context, String password, String account) {
        LockStorageUtil.saveGpPwd(context, account, password);
    }

    /** 把当前轨迹显示为错误状态 */
    public void error() {
        errorShown = true;
        invalidate();
    }

    /** 清除轨迹；错误状态下稍后清除，让用户看到错误 */
    public void clearPassword() {
        // Drops any pending delayed reset, so only the latest call decides when the path clears.
        removeCallbacks(clearRunnable);
        if (errorShown) {
            postDelayed(clearRunnable, ERROR_CLEAR_DELAY);
        } else {
            reset();
        }
    }

    private void reset() {
        selected.clear();
        drawing = false;
        errorShown = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The grid is the largest square that fits the padded area, centred along the longer side.
        // Example: a 600x800 view with no padding gives side 600, cell 200, top offset 100, dot 0
        // at (100, 200) and radius 56.
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cell = side / 3;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        radius = cell * 0.28f;
        for (int i = 0; i < 9; i++) {
            // i % 3 is the column and i / 3 the row, so index 5 sits in row 1, column 2.
            pointX[i] = left + cell * (i % 3) + cell / 2;
            pointY[i] = top + cell * (i / 3) + cell / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels a pending error reset and starts a fresh path at once.
                removeCallbacks(clearRunnable);
                reset();
                drawing = true;
                addPointAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    addPointAt(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    // A lift that touched no dot reports nothing. Otherwise the listener gets a
                    // string such as "0,1,2,5".
                    if (!selected.isEmpty() && onCompleteListener != null) {
                        onCompleteListener.onComplete(TextUtils.join(",", selected));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        // Stored after every event so onDraw can draw the line from the last dot to the finger.
        moveX = x;
        moveY = y;
        invalidate();
        // Consuming every event, including the first down, keeps the move and up events coming to
        // this view.
        return true;
    }

    private void addPointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - pointX[i];
            float dy = y - pointY[i];
            // Compares squared distances to avoid a square root. The first unselected dot inside
            // the radius is taken, so one event adds at most one dot.
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
                selected.add(i);
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The error state recolours both the lines and the selected dots.
        int activeColor = errorShown ? COLOR_ERROR : COLOR_SELECTED;
        float density = getResources().getDisplayMetrics().density;

        // 连线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(activeColor);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(pointX[from], pointY[from], pointX[to], pointY[to], paint);
        }
        // Trailing segment from the last chosen dot to the finger, drawn only while the finger is
        // down.
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(pointX[last], pointY[last], moveX, moveY, paint);
        }

        // 圆点
        for (int i = 0; i < 9; i++) {
            boolean isSelected = selected.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(isSelected ? activeColor : COLOR_NORMAL);
            canvas.drawCircle(pointX[i], pointY[i], radius, paint);
            paint.setStyle(Paint.Style.FILL);
            // Solid centre at a third of the ring radius, in the same colour as the ring.
            canvas.drawCircle(pointX[i], pointY[i], radius / 3, paint);
        }

        // 方向箭头：画在每个点上，指向下一个点
        if (showArrow && locusArrow != null) {
            for (int i = 0; i + 1 < selected.size(); i++) {
                int from = selected.get(i);
                int to = selected.get(i + 1);
                // Angle of the segment in degrees from the x-axis. The canvas is rotated about the
                // start dot by this angle, so a bitmap drawn pointing along +x ends up pointing at
                // the next dot, shifted half a radius toward it.
                float degrees = (float) Math.toDegrees(Math.atan2(pointY[to] - pointY[from], pointX[to] - pointX[from]));
                canvas.save();
                canvas.rotate(degrees, pointX[from], pointY[from]);
                canvas.drawBitmap(locusArrow, pointX[from] + radius / 2 - locusArrow.getWidth() / 2f,
                        pointY[from] - locusArrow.getHeight() / 2f, null);
                // save/restore keeps each rotation from adding onto the next arrow.
                canvas.restore();
            }
        }
    }
}
