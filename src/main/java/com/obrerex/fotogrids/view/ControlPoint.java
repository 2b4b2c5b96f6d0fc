/*
 * A handle point drawn as a filled circle while visible. It counts a touch as a hit inside a
 * square twice its radius wide and moves by a drag delta that its axis lock can cut to one
 * component.
 */
package com.obrerex.fotogrids.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public class ControlPoint extends PointF {

    private Paint paint = new Paint();
    private int radius = 20;

    public boolean visible;
    public int lockAxis = 0; // 0=both axes free, 1=horizontal, 2=vertical

    public ControlPoint() {
        paint.setColor(-16776961);
        paint.setStyle(Paint.Style.FILL);
    }

    public final void draw(Canvas canvas) {
        if (this.visible) {
            canvas.drawCircle(this.x, this.y, this.radius, this.paint);
        }
    }

    /**
     * The bounds are strict, so edges miss: with radius 20 at x=100, tx must lie strictly between
     * 80 and 120.
     */
    public final boolean hitTest(float tx, float ty) {
        return visible
                && !(tx <= (this.x - radius))
                && !(tx >= (this.x + radius))
                && !(ty <= (this.y - radius))
                && !(ty >= (this.y + radius));
    }

    public final void move(float dx, float dy) {
        // A lockAxis outside 0 to 2 leaves the point where it is.
        switch (this.lockAxis) {
            case 0:
                this.offset(dx, dy);
                break;
            case 1:
                this.offset(dx, 0.0F);
                break;
            case 2:
                this.offset(0.0F, dy);
                break;
        }
    }
}
