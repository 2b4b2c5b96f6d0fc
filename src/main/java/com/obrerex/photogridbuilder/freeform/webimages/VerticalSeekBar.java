package com.obrerex.photogridbuilder.freeform.webimages;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar drawn rotated so its track runs vertically, with maximum at the top. Width and height
 * are swapped on the way to the superclass.
 */
public class VerticalSeekBar extends SeekBar{


    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing height as width lets the superclass lay out its track along the view's vertical
        // length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the measured sizes back so the view occupies a tall area.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    protected void onDraw(Canvas c) {
        c.rotate(-90); // Rotate canvas 90 degrees counterclockwise
        c.translate(-getHeight(),0); // Reposition after the rotation
        super.onDraw(c);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnabled()) { // Do nothing if the Seekbar is disabled
            return false;
        }

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN: // Down Event
            case MotionEvent.ACTION_MOVE: // Move Event
            case MotionEvent.ACTION_UP: { // Lift Event
                // Example: with max 100 and height 200, y 50 gives 100 - 25 = 75. Touches above or
                // below the view fall outside 0..max and are clamped by setProgress.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight())); // Progress from the vertical touch position
                onSizeChanged(getWidth(), getHeight(), 0, 0); // Refresh the rotated layout so the thumb follows the progress
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                break;
            }
        }
        // While enabled, every event is consumed, including cancel and unlisted actions.
        return true;
    }
}
