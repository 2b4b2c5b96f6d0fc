/*
 * Paints a saturation/value square for one hue by multiplying a vertical white-to-black gradient
 * with a horizontal white-to-hue gradient across the whole view. setHue replaces only the hue and
 * invalidates the view, so the next onDraw rebuilds the horizontal gradient while saturation and
 * value stay at 1.
 */
package com.obrerex.drawonphotolib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorPickerSquare extends View {

    private Paint paint;
    private Shader luminanceShader;
    /**
     * HSV triple passed to Color.HSVToColor; only index 0 ever changes, so the right edge shows
     * the hue at full saturation and brightness.
     */
    private float[] hsv;

    public ColorPickerSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.hsv = new float[]{1.0f, 1.0f, 1.0f};
    }

    public ColorPickerSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hsv = new float[]{1.0f, 1.0f, 1.0f};
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The vertical gradient is built once, on the first draw, from the measured height at that
        // moment; later height changes reuse it as is.
        if (this.paint == null) {
            this.paint = new Paint();
            this.luminanceShader = new LinearGradient(0.0f, 0.0f, 0.0f, (float) getMeasuredHeight(), -1, -16777216, Shader.TileMode.CLAMP);
        }
        // White-to-black vertical gradient multiplied with a white-to-hue horizontal gradient
        this.paint.setShader(new ComposeShader(this.luminanceShader, new LinearGradient(0.0f, 0.0f, (float) getMeasuredWidth(), 0.0f, -1, Color.HSVToColor(this.hsv), Shader.TileMode.CLAMP), PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), this.paint);
    }

    /**
     * Expects a hue in degrees, the range Color.HSVToColor accepts for index 0 (0 to 360).
     */
    public final void setHue(float hue) {
        this.hsv[0] = hue;
        invalidate();
    }
}
