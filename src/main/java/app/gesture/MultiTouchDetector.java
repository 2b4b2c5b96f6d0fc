/*
 * Turns a stream of MotionEvents into scale, rotate and translate callbacks for a
 * MultiTouchListener. For the pointers still down, each onTouchEvent call computes their mean
 * position (the focus), a span from their average spread, and the angle between the first two. A
 * pointer going up or down resets the baselines. A gesture begins only after the span or focus
 * moves past a slop from those baselines, and then each ACTION_MOVE reports the change since the
 * previous move. The public fields carry this state between calls, so one detector must see every
 * event of a stream, in order.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class MultiTouchDetector {
    public final MultiTouchListener listener;
    public final int spanSlop;
    public final int touchSlopSquare;
    /**
     * The previous and current pairs hold the last and present values. The initial values are
     * baselines taken at the last pointer change, and inProgress marks a gesture between
     * onScaleBegin and onScaleEnd.
     */
    public float previousSpan;
    public float currentSpan;
    public float initialSpan;
    public float previousFocusX;
    public float previousFocusY;
    public float currentFocusY;
    public float currentFocusX;
    public float initialFocusX;
    public float initialFocusY;
    public boolean inProgress;
    public float previousAngle;
    public float currentAngle;

    public MultiTouchDetector(Context context, MultiTouchListener listener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        int touchSlop = viewConfiguration.getScaledTouchSlop();
        // Compared with the squared focus distance, which avoids a square root. A touch slop of 8
        // gives 64, so the focus must move more than 8 px.
        this.touchSlopSquare = touchSlop * touchSlop;
        // A span change must exceed twice the touch slop; a slop of 8 means more than 16 px.
        this.spanSlop = viewConfiguration.getScaledTouchSlop() * 2;
        this.listener = listener;
    }

    public final float getFocusDeltaX() {
        return this.currentFocusX - this.previousFocusX;
    }

    public final float getFocusDeltaY() {
        return this.currentFocusY - this.previousFocusY;
    }

    public final float getAngleDelta() {
        return this.currentAngle - this.previousAngle;
    }

    public final float getScaleFactor() {
        // This is the span at this move divided by the span at the previous move; 300 over 200
        // gives 1.5. A previous span of 0, as with one pointer, whose spread is 0, returns 1
        // instead of dividing by zero.
        return this.previousSpan > 0.0f ? this.currentSpan / this.previousSpan : 1.0f;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getEventTime();
        int action = motionEvent.getActionMasked();
        int pointerCount = motionEvent.getPointerCount();
        boolean isUp = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        // DOWN starts a new stream and UP or CANCEL ends one, so a running gesture is closed
        // first. On UP or CANCEL nothing more is computed.
        if (action == MotionEvent.ACTION_DOWN || isUp) {
            if (inProgress) {
                listener.onScaleEnd();
                inProgress = false;
            }
            if (isUp) return;
        }
        // The set of pointers changed, so the gesture baselines are reset below.
        boolean isDown = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN;
        boolean isPointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // On POINTER_UP the lifting pointer is still in the event, so its index is skipped in
        // every loop below; -1 matches no index.
        int skipIndex = isPointerUp ? motionEvent.getActionIndex() : -1;

        float sumX = 0.0f, sumY = 0.0f;
        // The divisor drops by one on POINTER_UP. It stays at least 1, because POINTER_UP only
        // arrives while two or more pointers are down.
        int div = isPointerUp ? pointerCount - 1 : pointerCount;
        for (int i = 0; i < pointerCount; ++i) {
            if (skipIndex == i) continue;
            sumX += motionEvent.getX(i);
            sumY += motionEvent.getY(i);
        }
        float focusX = sumX / (float) div;
        float focusY = sumY / (float) div;
        float devSumX = 0.0f, devSumY = 0.0f;
        for (int j = 0; j < pointerCount; ++j) {
            if (skipIndex == j) continue;
            devSumX += Math.abs(motionEvent.getX(j) - focusX);
            devSumY += Math.abs(motionEvent.getY(j) - focusY);
        }
        // The span is the diagonal of twice the mean absolute deviation on each axis. Pointers at
        // (100,100) and (300,100) give focus (200,100), devX 100 and devY 0, so spanX is 200,
        // spanY is 0 and the span is 200.
        float devX = devSumX / (float) div;
        float devY = devSumY / (float) div;
        float spanX = devX * 2.0f;
        float spanY = devY * 2.0f;
        float currSpan = (float) Math.hypot(spanX, spanY);

        // Angle in degrees [0, 360) between the first two active pointers.
        float rotateVector = 0;
        // The labelled break leaves both loops after the first pair not skipped, so extra pointers
        // are ignored. With a single active pointer no pair exists and the angle stays 0. atan2
        // gives -180 to 180, and adding 360 then taking % 360 maps -90 to 270.
        loop:
        for (int k = 0; k < pointerCount; ++k) {
            if (skipIndex == k) continue;
            for (int l = k + 1; l < pointerCount; ++l) {
                if (skipIndex == l) continue;
                float deltaX = motionEvent.getX(k) - motionEvent.getX(l);
                float deltaY = motionEvent.getY(k) - motionEvent.getY(l);
                float angle = (float) ((Math.toDegrees(Math.atan2(deltaY, deltaX)) + 360.0) % 360.0);
                rotateVector = 0.0f + angle;
                break loop;
            }
        }

        boolean wasInProgress = this.inProgress;
        // Any pointer change ends a running gesture. wasInProgress remembers it, so the begin
        // check below restarts the gesture at once from the fresh baselines.
        if (this.inProgress && isDown) {
            listener.onScaleEnd();
            this.inProgress = false;
        }

        if (isDown) {
            this.currentSpan = currSpan;
            this.previousSpan = currSpan;
            this.initialSpan = currSpan;
            this.currentFocusX = focusX;
            this.previousFocusX = focusX;
            this.initialFocusX = focusX;
            this.currentFocusY = focusY;
            this.previousFocusY = focusY;
            this.initialFocusY = focusY;
            this.currentAngle = rotateVector;
            this.previousAngle = rotateVector;
        }

        // A gesture begins after a restart, when the span strays from initialSpan by more than
        // spanSlop, or when the focus moves beyond the touch slop from the initial focus. Rotation
        // alone never begins one. Current and previous values are synced first so the first move
        // reports changes from this point only.
        if (!this.inProgress && (wasInProgress || Math.abs(currSpan - this.initialSpan) > (float) this.spanSlop || (Math.pow(focusX - this.initialFocusX, 2.0) + Math.pow(focusY - this.initialFocusY, 2.0)) > this.touchSlopSquare)) {
            this.currentSpan = currSpan;
            this.previousSpan = currSpan;
            this.currentFocusX = focusX;
            this.previousFocusX = focusX;
            this.currentFocusY = focusY;
            this.previousFocusY = focusY;
            this.currentAngle = rotateVector;
            this.previousAngle = rotateVector;
            listener.onScaleBegin(this);
            this.inProgress = true;
        }

        // Only moves report changes. Each callback fires only when its own quantity changed since
        // the previous move, and only while a gesture is in progress.
        if (action == MotionEvent.ACTION_MOVE) {
            this.currentSpan = currSpan;
            this.currentFocusX = focusX;
            this.currentFocusY = focusY;
            this.currentAngle = rotateVector;
            if (this.inProgress) {
                if (getScaleFactor() != 1.0f) listener.onScale(this);
                if (getAngleDelta() != 0.0f) listener.onRotate(this);
                if (getFocusDeltaX() != 0.0f || getFocusDeltaY() != 0.0f) listener.onTranslate(this);
            }

            // Copying current into previous after the callbacks makes the next move's factor and
            // deltas relative to this move, not to the gesture start.
            this.previousSpan = this.currentSpan;
            this.previousFocusX = this.currentFocusX;
            this.previousFocusY = this.currentFocusY;
            this.previousAngle = this.currentAngle;
        }
    }

    /**
     * A listener with empty bodies, so a subclass overrides only the callbacks it needs.
     */
    public static class SimpleMultiTouchListener implements MultiTouchListener {
        @Override
        public void onScale(MultiTouchDetector detector) {
        }

        @Override
        public void onRotate(MultiTouchDetector detector) {
        }

        @Override
        public void onScaleBegin(MultiTouchDetector detector) {
        }

        @Override
        public void onScaleEnd() {
        }

        @Override
        public void onTranslate(MultiTouchDetector detector) {
        }
    }

    /**
     * onScaleBegin and onScaleEnd bracket each gesture. onScale, onRotate and onTranslate arrive
     * only between them, from ACTION_MOVE.
     */
    public interface MultiTouchListener {
        void onScale(MultiTouchDetector detector);

        void onRotate(MultiTouchDetector detector);

        void onScaleBegin(MultiTouchDetector detector);

        void onScaleEnd();

        void onTranslate(MultiTouchDetector detector);
    }
}
