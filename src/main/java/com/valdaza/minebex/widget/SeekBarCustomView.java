/*
 * A touch turns the finger's x on the track into a value from 0 to maxProgress. moveTo stores that
 * value and calls the listener only when it differs from the current one. onDraw turns values back
 * into x with xOf, so touch and drawing use one scale. setValue also clamps the value and always
 * reports it, while setProgressPercent moves the thumb without reporting. During a drag the
 * listener hears started, then changed zero or more times, then ended with progress and percent.
 */
package com.valdaza.minebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar centred on zero, for adjustments that go both ways. The thumb stands at a value from
 * 0 to maxProgress; progress is that value less half of maxProgress (-50..50 for 100), and its
 * percent runs from -100 to 100, 0 in the middle. The line is drawn from the middle to the thumb.
 */
public class SeekBarCustomView extends View {

    /**
     * onSeekStarted fires on finger down, onSeekChanged on each real move and on every setValue
     * call, and onSeekEnded on lift or cancel.
     */
    public interface OnSeekChangeListener {
        void onSeekStarted(SeekBarCustomView seekBar);

        void onSeekChanged(SeekBarCustomView seekBar, int progress);

        void onSeekEnded(SeekBarCustomView seekBar, int progress, float percent);
    }

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The thumb's radius is 9 dp, and the track is inset by it at both ends so the thumb stays
     * inside the view.
     */
    private final float thumbRadius;
    private int maxProgress = 100;
    /**
     * The thumb starts in the middle of the default range, so progress and percent start at 0.
     */
    private int value = 50;
    private OnSeekChangeListener onSeekChangeListener;

    public SeekBarCustomView(Context context) {
        this(context, null);
    }

    public SeekBarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9f, getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.GRAY);
        backgroundPaint.setStrokeWidth(2 * density);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return onSeekChangeListener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        onSeekChangeListener = listener;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // This only clamps the value down and does not re-centre it: a max of 40 with a value of
        // 50 gives a value of 40 and a progress of 20.
        value = Math.min(value, maxProgress);
        invalidate();
    }

    public int getSeekBGColor() {
        return backgroundPaint.getColor();
    }

    public void setSeekBGColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public int getSeekProgressColor() {
        return progressPaint.getColor();
    }

    public void setSeekProgressColor(int color) {
        progressPaint.setColor(color);
        thumbPaint.setColor(color);
        invalidate();
    }

    /** Width in pixels of the background line and the progress line. */
    public void setSizeRangeProgress(int size) {
        backgroundPaint.setStrokeWidth(size);
        progressPaint.setStrokeWidth(size);
        invalidate();
    }

    /** The thumb's place, 0 to maxProgress; setting it reports the new progress. */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Unlike moveTo, this reports to the listener even when the clamped value has not changed.
        this.value = Math.max(0, Math.min(maxProgress, value));
        invalidate();
        if (onSeekChangeListener != null) {
            onSeekChangeListener.onSeekChanged(this, getProgress());
        }
    }

    /** The value counted from the middle: maxProgress 100 gives -50 to 50. */
    public int getProgress() {
        return value - maxProgress / 2;
    }

    /** The progress as a share of half the bar: -100 at the left end, 100 at the right. */
    public float getPercent() {
        float half = maxProgress / 2f;
        // With maxProgress 100, a value of 75 gives progress 25 and percent 50; a maxProgress of 0
        // returns 0 instead of dividing by zero.
        return half == 0f ? 0f : getProgress() * 100f / half;
    }

    /** Moves the thumb to the given percent (see getPercent) without reporting it. */
    public void setProgressPercent(float percent) {
        float half = maxProgress / 2f;
        // This is the inverse of getPercent: percent 50 with maxProgress 100 gives round(50 + 25)
        // = 75.
        value = Math.max(0, Math.min(maxProgress, Math.round(half + percent * half / 100f)));
        invalidate();
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // The width is at least 1 px, so the touch mapping never divides by zero or flips sign
        // while the view has no width yet.
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - trackStart());
    }

    private float xOf(int value) {
        // For example, a 200 px track and a value of 25 out of 100 place the point 50 px after
        // trackStart.
        return trackStart() + trackWidth() * value / Math.max(1, maxProgress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(trackStart(), y, trackStart() + trackWidth(), y, backgroundPaint);
        float thumbX = xOf(value);
        // The middle is maxProgress / 2 in integer division, as in getProgress, so an odd max such
        // as 101 centres on 50.
        canvas.drawLine(xOf(maxProgress / 2), y, thumbX, y, progressPaint);
        canvas.drawCircle(thumbX, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // An x before the track maps to 0 and one past its end to maxProgress; for example, 150 px
        // into a 200 px track with max 100 gives 75.
        int touched = Math.max(0, Math.min(maxProgress,
                Math.round((event.getX() - trackStart()) / trackWidth() * maxProgress)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the drag once it has started.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekChangeListener != null) onSeekChangeListener.onSeekStarted(this);
                moveTo(touched);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(touched);
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel counts as a lift: the thumb moves to the last position and the end is
            // reported.
            case MotionEvent.ACTION_CANCEL:
                moveTo(touched);
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onSeekEnded(this, getProgress(), getPercent());
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(int newValue) {
        // Events with the same value are skipped, so onSeekChanged fires only on real moves.
        if (newValue == value) return;
        value = newValue;
        invalidate();
        if (onSeekChangeListener != null) onSeekChangeListener.onSeekChanged(this, getProgress());
    }
}
