/*
 * Shows a centered preview of the selected brush. Three brush icon ids map to heart, star and
 * triangle bitmaps that are decoded once when the view is constructed, and every other brush is
 * drawn from its own preview bitmap. setDrawingObject only stores the brush and does not
 * invalidate, so callers must request a redraw.
 */
package com.obrerex.drawonphotolib.brushstyles;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.valdaza.minebex.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrushItem;

public class PreviewCanvas extends View {
    /**
     * Null until setDrawingObject is called; while it is null, onDraw draws nothing.
     */
    private BrushItem drawingObject;
    private List items = new ArrayList();
    private Bitmap heartBitmap;
    private Bitmap starBitmap;
    private Bitmap triangleBitmap;


    public PreviewCanvas(Context context) {
        super(context);
        initialize();
    }

    public PreviewCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public PreviewCanvas(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Software layering is applied only when SDK_INT is greater than 11, so API level 11 itself
     * keeps the default layer type.
     */
    @TargetApi(11)
    private void initialize() {
        if (Build.VERSION.SDK_INT > 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        heartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.draw_on_photo_lib_heart);
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.draw_on_photo_lib_star);
        triangleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.draw_on_photo_lib_triangle);
        items.clear();
    }

    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (drawingObject != null) {
            // Any brush whose icon id is not one of the three shape ids takes its preview from
            // getPreviewBitmap; the three shape ids go to the fixed bitmaps below.
            if (!(drawingObject.getIconResId() == R.drawable.draw_on_photo_lib_btn_brush_17_normal || drawingObject.getIconResId() == R.drawable.draw_on_photo_lib_btn_brush_16_normal || drawingObject.getIconResId() == R.drawable.draw_on_photo_lib_btn_brush_14_normal)) {
                Bitmap textObjectBitmap = drawingObject.getPreviewBitmap();
                // Centering uses integer division: a view 301 px wide with a bitmap 100 px wide
                // gives 150 - 50 = 100 as the left edge.
                canvas.drawBitmap(textObjectBitmap, (getWidth() / 2) - (textObjectBitmap.getWidth() / 2), (getHeight() / 2) - (textObjectBitmap.getHeight() / 2), null);
            } else if (drawingObject.getIconResId() == R.drawable.draw_on_photo_lib_btn_brush_17_normal) {
                canvas.drawBitmap(heartBitmap, (getWidth() / 2) - (heartBitmap.getWidth() / 2), (getHeight() / 2) - (heartBitmap.getHeight() / 2), null);
            } else if (drawingObject.getIconResId() == R.drawable.draw_on_photo_lib_btn_brush_16_normal) {
                canvas.drawBitmap(starBitmap, (getWidth() / 2) - (starBitmap.getWidth() / 2), (getHeight() / 2) - (starBitmap.getHeight() / 2), null);
            } else if (drawingObject.getIconResId() == R.drawable.draw_on_photo_lib_btn_brush_14_normal) {
                canvas.drawBitmap(triangleBitmap, (getWidth() / 2) - (triangleBitmap.getWidth() / 2), (getHeight() / 2) - (triangleBitmap.getHeight() / 2), null);
            }
        }
        canvas.restore();
        super.onDraw(canvas);
    }

    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
    }

    /**
     * Throws ClassCastException for anything that is not a BrushItem; null is accepted and clears
     * the preview on the next draw.
     */
    public void setDrawingObject(Object drawingObject) {
        this.drawingObject = (BrushItem) drawingObject;
    }
}
