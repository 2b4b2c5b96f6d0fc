/*
 * Draws a white square outline 24dp across, inset by its stroke width. The constructor converts
 * both sizes from dp to pixels, rounding to the nearest pixel.
 */
package com.obrerex.drawonphotolib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

public class ColorPickerPrefWidgetView extends View {
    private float boxSize;
    private float strokeWidth;
    private Paint paint;

    public ColorPickerPrefWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half up: at density 1.5, 24 * 1.5 + 0.5 = 36.5 is floored to 36 px, and the
        // stroke is floor(1.5 + 0.5) = 2 px.
        this.boxSize = (float) FloatMath.floor((density * 24.0f) + 0.5f);
        this.strokeWidth = (float) FloatMath.floor((1.0f * density) + 0.5f);
        this.paint = new Paint();
        this.paint.setColor(-1);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width on each side keeps the outline inside the box; at 36 px
        // with a 2 px stroke the rectangle spans 2 to 34.
        canvas.drawRect(this.strokeWidth, this.strokeWidth, this.boxSize - this.strokeWidth, this.boxSize - this.strokeWidth, this.paint);
    }
}
