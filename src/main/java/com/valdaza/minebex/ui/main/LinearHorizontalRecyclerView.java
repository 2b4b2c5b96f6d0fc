/*
 * RecyclerView that divides touch handling with its parent by gesture direction. It records where
 * a gesture starts and keeps the parent from intercepting while movement is mostly horizontal. It
 * hands interception back once movement turns vertical or the finger lifts.
 */
package com.valdaza.minebex.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class LinearHorizontalRecyclerView extends RecyclerView {
    public float downX;
    public float downY;

    public LinearHorizontalRecyclerView(Context context) {
        super(context);
    }

    public LinearHorizontalRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LinearHorizontalRecyclerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Action codes are MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE. UP and vertical moves let the
     * parent intercept again; DOWN and horizontal moves keep it from intercepting.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Every event starts with the parent blocked; only the UP branch and the vertical-move
        // branch lift the block again.
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                // Example: DOWN at (100, 100) then MOVE to (130, 110) gives dx 30 > dy 10, so the
                // parent stays blocked; a MOVE to (105, 140) gives 5 <= 40 and frees it. Equal
                // distances count as vertical.
                if (action == 2 && Math.abs(motionEvent.getX() - this.downX) <= Math.abs(motionEvent.getY() - this.downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onInterceptTouchEvent(motionEvent);
                }
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onInterceptTouchEvent(motionEvent);
            }
        } else {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        }
        // Other action codes, such as CANCEL, also end here with the parent blocked.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(motionEvent);
    }
}
