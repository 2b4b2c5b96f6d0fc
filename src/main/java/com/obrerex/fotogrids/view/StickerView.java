/*
 * A collage canvas that clips to a frame rectangle and draws, in order, a tiled texture, a
 * centered background bitmap, grid cells, floating overlays and free-hand brush strokes. Touches
 * go three ways. In free-hand mode they build brush strokes. A down on a handle of the selected
 * cell enters resize mode, where handle drags reshape the cell unless it would overlap another
 * cell or shrink below the minimum size. Any other touch goes to a TouchController, and this view
 * answers it through the TouchTargetCanvas methods findItemAt, getTransform, updateItem,
 * selectItem and longPressItem. Dropping a dragged cell onto another swaps their bitmaps.
 */
package com.obrerex.fotogrids.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valdaza.minebex.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Brush1;
import unnamed.Brush2;
import unnamed.Brush3;
import unnamed.Brush4;
import unnamed.Brush5;
import unnamed.Brush11;
import unnamed.BrushItem;
import unnamed.Brush18;
import unnamed.Brush7;
import unnamed.Brush17;
import unnamed.Brush15;
import unnamed.Brush8;
import unnamed.Brush9;
import unnamed.Brush13;
import unnamed.Brush6;
import unnamed.Brush16;
import unnamed.Brush12;
import unnamed.Brush10;
import unnamed.Brush14;
import unnamed.TouchController;
import unnamed.TouchTargetCanvas;
import unnamed.TouchPoints;
import unnamed.StickerItem;
import unnamed.ImageEntity;
import unnamed.TransformState;
import unnamed.ItemSelectionListener;
import unnamed.TextItem;

@SuppressLint("NewApi")
public class StickerView extends View implements TouchTargetCanvas
{
    /**
     * The padding last applied by setBlockPadding, kept so that the next call adds only the
     * difference to each cell.
     */
    public int blockPadding;
    /**
     * The corner angle last applied by setCornerAngle, used the same way as blockPadding.
     */
    public int cornerAngle;
    private ArrayList layers = new ArrayList();
    /**
     * Grid cells, drawn in list order and searched from the end, so a later cell is drawn on top
     * and wins a touch.
     */
    public ArrayList stickers = new ArrayList();
    /**
     * Overlay items (TextItem or ImageEntity), drawn after every cell and searched before the
     * cells in findItemAt.
     */
    public ArrayList overlays = new ArrayList();
    /**
     * The handle grabbed by the last down event that hit one; non-null whenever that down turned
     * resizeMode on.
     */
    private ControlPoint activePoint;
    private Bitmap bitmap;
    private int brushSize;
    private RectF clipRect;
    private Context context;
    private int drawColor;
    private Path freeDrawPath;
    /**
     * Finished brush strokes, appended on finger up and redrawn in insertion order each frame.
     */
    public List drawings ;
    /**
     * The cell last moved through updateItem; the next up event uses it as the source of a bitmap
     * swap and then clears it.
     */
    private StickerItem dragSticker;
    private int brushColor;
    private TouchController gestureHandler;
    /**
     * Finger position in resize mode, truncated to int; each move delta is measured from here.
     */
    private int lastTouchX;
    private int lastTouchY;
    private Paint drawPaint;
    public ArrayList texts ;
    private Paint controlPaint;
    private boolean freeHandMode;
    /**
     * The cell whose four handles are hit-tested on a down; set by selectItem and longPressItem,
     * and cleared when they get a non-cell.
     */
    private StickerItem selectedSticker;
    // bit 1: rotation enabled, bit 2: separate x/y scaling
    private int drawMode;
    /**
     * Latest touch points copied from the controller callbacks; onDraw uses them for touch
     * markers.
     */
    private TouchPoints touchInfo;
    private boolean showControls;
    /**
     * Zoom around the view center, applied to the bitmap, cells and overlays, and inversely to the
     * texture bounds in setTexture.
     */
    private float scaleFactor;
    private BitmapDrawable texture;
    /**
     * Smallest width and height a cell may reach while being resized by a handle.
     */
    private float minWidth;
    private float minHeight;
    private boolean resizeMode;
    /**
     * The stroke in progress during free-hand drawing; null between strokes.
     */
    private BrushItem brush;
    /**
     * Drawable id taken from the prototype brush in setDrawingObject; it chooses which brush class
     * a new stroke uses.
     */
    private int brushResId;
    private float brushAngle;
    private int brushSoftness;
    private ItemSelectionListener longClickListener;

    /**
     * Chains to the two-argument constructor; only this one-argument form also sets a background
     * color.
     */
    public StickerView(Context paramContext) {
        this(paramContext, null);
        context = paramContext;
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(1, null);
        }
        setBackgroundColor(-16777216);
    }

    /**
     * Chains to the three-argument constructor with a default style of 0, where all fields are set
     * up.
     */
    public StickerView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
        context = paramContext;
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(1, null);
        }

    }

    public StickerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        texts = new ArrayList();
        drawings = new ArrayList();
        gestureHandler = new TouchController(this);
        freeDrawPath = new Path();
        clipRect = new RectF();
        // Per the drawMode comment, mode 1 turns rotation on and leaves separate x/y scaling off,
        // so gestures scale uniformly.
        drawMode = 1;
        resizeMode = false;
        touchInfo = new TouchPoints();
        context = paramContext;
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(1, null);
        }
        controlPaint = new Paint();
        minWidth = 50.0F;
        minHeight = 50.0F;
        showControls = true;

        // drawPaint strokes freeDrawPath with round joins and caps; its width and color follow
        // setBrushSize and setDrawColor.
        drawColor = -1;
        scaleFactor = 1.0F;
        brushSize = 10;
        drawPaint = new Paint();
        drawPaint.setStrokeWidth(brushSize);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setColor(drawColor);
    }

    // Scales the image so that it covers the whole cell
    private static void fitSticker(Resources paramResources, StickerItem paramStickerItem) {
        RectF localRectF = paramStickerItem.bounds;
        float f1 = paramStickerItem.bitmap.getWidth();
        float f2 = paramStickerItem.bitmap.getHeight();
        // The larger of the two fit ratios wins. For a 200x300 cell and a 600x600 bitmap, 200/600
        // gives a height of 200, which is less than 300, so f3 becomes 300/600 = 0.5.
        float f3 = localRectF.width() / f1;
        if (f2 * f3 < localRectF.height()) {
            f3 = localRectF.height() / f2;
        }
        paramStickerItem.centerCrop = true;
        paramStickerItem.load(paramResources, localRectF.centerX(), localRectF.centerY(), f3);
    }

    /**
     * Clears the selected flag on each cell; the selectedSticker field is left unchanged.
     */
    public final void clearSelection() {
        Iterator localIterator = stickers.iterator();
        while (localIterator.hasNext())
            ((StickerItem) localIterator.next()).selected = false;
    }

    /**
     * Returns the topmost item under the touch, or null. Overlays are searched last to first
     * against their inclusive min/max box, and only then are cells searched by their bounds. An
     * overlay that is neither a TextItem nor an ImageEntity is passed over.
     */
    @Override
    public final Object findItemAt(TouchPoints paramTouchPoints)
    {
        float f1 = paramTouchPoints.x;
        float f2 = paramTouchPoints.y;
        Object localObject;
        for (int i3 = -1 + overlays.size(); i3 >= 0; i3--) {
            localObject = overlays.get(i3);
            if ((localObject instanceof TextItem)) {
                TextItem localTextItem = (TextItem) localObject;
                if ((f1 >= localTextItem.minX) && (f1 <= localTextItem.maxX) && (f2 >= localTextItem.minY) && (f2 <= localTextItem.maxY)) {
                    return localObject;
                }
            }
            else if ((localObject instanceof ImageEntity)) {
                ImageEntity localImageEntity = (ImageEntity) localObject;
                // Logs the touch and each ImageEntity box tested.
                StringBuilder localStringBuilder2 = new StringBuilder(String.valueOf(f1)).append(" ").append(f2).append(" ").append(localImageEntity.minX).append(" ").append(localImageEntity.maxX).append(" ").append(localImageEntity.minY).append(" ").append(localImageEntity.maxY);
                Log.e("touch x y  and sticker minx maxx miny maxy", localStringBuilder2.toString());

                if ((f1 >= localImageEntity.minX) && (f1 <= localImageEntity.maxX) && (f2 >= localImageEntity.minY) && (f2 <= localImageEntity.maxY)) {
                    return localObject;
                }
            }
        }
        for (int i1 = -1 + stickers.size(); i1 >= 0; i1--) {
            localObject = stickers.get(i1);
            // RectF.contains counts the left and top edges but not the right and bottom, unlike
            // the inclusive overlay test above.
            if ((localObject instanceof StickerItem) && (((StickerItem) localObject).bounds.contains(f1, f2))) {
                return localObject;
            }
        }
        return null;
    }

    /**
     * Fills the transform with the item's center, the mean of its x and y scale, both scales and
     * its angle, plus flags taken from drawMode bits. For example, scales 1.2 and 0.8 give a mean
     * of 1.0. Cells also pass instanceof ImageEntity, as the assignment in onDetachedFromWindow
     * shows, so they are read through that branch. An object of any other type leaves the
     * transform untouched.
     */
    @Override
    public final void getTransform(Object paramObject, TransformState paramTransform) {
        if ((paramObject instanceof TextItem)) {
            TextItem localTextItem = (TextItem) paramObject;
            paramTransform.set(localTextItem.centerX, localTextItem.centerY, (drawMode & 2) == 0,
                    (localTextItem.scaleX + localTextItem.scaleY) / 2.0F, (drawMode & 2) != 0, localTextItem.scaleX,
                    localTextItem.scaleY, (drawMode & 1) != 0, localTextItem.angle);
        } else if ((paramObject instanceof ImageEntity)) {
            ImageEntity localImageEntity = (ImageEntity) paramObject;
            paramTransform.set(localImageEntity.getCenterX(), localImageEntity.getCenterY(), (drawMode & 2) == 0,
                    (localImageEntity.getScaleX() + localImageEntity.getScaleY()) / 2.0F, (drawMode & 2) != 0,
                    localImageEntity.getScaleX(), localImageEntity.getScaleY(), (drawMode & 1) != 0,
                    localImageEntity.getAngle());
        } else if ((paramObject instanceof StickerItem)) {
            StickerItem localStickerItem = (StickerItem) paramObject;
            paramTransform.set(localStickerItem.getCenterX(), localStickerItem.getCenterY(), (drawMode & 2) == 0,
                    (localStickerItem.getScaleX() + localStickerItem.getScaleY()) / 2.0F, (drawMode & 2) != 0,
                    localStickerItem.getScaleX(), localStickerItem.getScaleY(), (drawMode & 1) != 0,
                    localStickerItem.getAngle());
        }
    }

    /**
     * Appending puts the new cell on top for drawing and first in line for hit-testing.
     */
    public final void addSticker(StickerItem paramStickerItem) {
        stickers.add(paramStickerItem);
    }

    public final void addOverlay(Object paramObject) {
        overlays.add(paramObject);
    }

    /**
     * Moves the last cell's center to the given point and reloads it with the covering scale that
     * fitSticker uses. Unlike fitSticker, it leaves centerCrop alone. The stickers list must not
     * be empty.
     */
    public final void resizeLastSticker(Context paramContext, float paramFloat1, float paramFloat2) {
        Resources localResources = paramContext.getResources();
        int i = stickers.size();
        if ((stickers.get(i - 1) instanceof StickerItem)) {
            RectF localRectF = ((StickerItem) stickers.get(i - 1)).bounds;
            float f1 = ((StickerItem) stickers.get(i - 1)).bitmap.getWidth();
            float f2 = ((StickerItem) stickers.get(i - 1)).bitmap.getHeight();
            float f3 = localRectF.width() / f1;
            if (f2 * f3 < localRectF.height()) {
                f3 = localRectF.height() / f2;
            }
            ((StickerItem) stickers.get(i - 1)).load(localResources, paramFloat1, paramFloat2, f3);
        }
    }

    /**
     * Reloads the last overlay, when it is an ImageEntity, at the point held in the array's first
     * two entries with scale 1.0. The overlays list must not be empty.
     */
    public final void scaleLastOverlay(Context paramContext, boolean paramBoolean, int[] paramArrayOfInt)
    {
        Resources localResources = paramContext.getResources();
        int i = overlays.size();
        if ((overlays.get(i - 1) instanceof ImageEntity)) {
            ((ImageEntity) overlays.get(i - 1)).load(localResources, paramArrayOfInt[0], paramArrayOfInt[1], 1.0F);
        }
    }

    /**
     * Releases memory on detach. When there are cells, it drops the first cell's bitmap reference,
     * empties the list and sets stickers to null; it then recycles the background bitmap. onDraw,
     * findItemAt and the setters all read stickers, so none of them may run after a detach that
     * nulled it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stickers.size() > 0) {
            ImageEntity localImageEntity = (StickerItem) stickers.get(0);
            if (localImageEntity.bitmap != null) {
                localImageEntity.bitmap = null;
                System.gc();
            }
            stickers.clear();
            stickers = null;
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
    }

    /**
     * Remembers the item as selectedSticker only when it is a cell, then passes it to the
     * listener; the listener must be set before any selection arrives.
     */
    @Override
    public final void selectItem(Object paramObject, TouchPoints paramTouchPoints)
    {
        if ((paramObject instanceof StickerItem)) {
            selectedSticker = ((StickerItem) paramObject);
        } else {
            selectedSticker = null;
        }
        longClickListener.onItemSelected(paramObject);
    }

    /**
     * Draw order: clip to the frame, draw the tiled texture, then inside a zoom around the view
     * center draw the bitmap, every cell and every overlay. After the zoom is undone it draws
     * finished strokes, the stroke in progress, freeDrawPath, and touch markers when showControls
     * is on and a finger is down.
     */
    @Override
    protected void onDraw(Canvas paramCanvas)
    {
        super.onDraw(paramCanvas);
        paramCanvas.save();
        // The clip is set before the texture, so the texture and everything after it stay inside
        // the frame rectangle.
        paramCanvas.clipRect(clipRect);
        if (texture != null) {
            texture.draw(paramCanvas);
        }
        paramCanvas.save();
        // The pivot uses int halves; a 1081-pixel-wide canvas zooms around x=540.
        paramCanvas.scale(scaleFactor, scaleFactor, paramCanvas.getWidth() / 2, paramCanvas.getHeight() / 2);
        int i;
        if (bitmap != null) {
            Bitmap localBitmap = bitmap;
            // Top-left corner that centers the bitmap: in a view 1080 wide, a bitmap 800 wide
            // starts at 540 - 400 = 140.
            int j = getWidth() / 2 - bitmap.getWidth() / 2;
            int k = getHeight() / 2 - bitmap.getHeight() / 2;
            paramCanvas.drawBitmap(localBitmap, j, k, null);
        }

        i = stickers.size();
        // Once m reaches the cell count, the overlay loop runs and returns from inside; until
        // then, each pass draws cell m.
        for (int m = 0; ; m++) {

            if (m >= i)
                for (int n = 0; ; n++) {

                    if (n >= overlays.size()) {

                        // Undoes the zoom, so strokes and markers below are drawn in plain view
                        // coordinates.
                        paramCanvas.restore();

                        // Finished strokes are drawn in the order they were added; the stroke in
                        // progress comes after them, so it sits on top.
                        Iterator localIterator = drawings.iterator();
                        while (true) {
                            if (!localIterator.hasNext()) {
                                if (brush != null) {
                                    brush.draw(paramCanvas);
                                }
                                paramCanvas.drawPath(freeDrawPath, drawPaint);
                                if ((showControls) && (touchInfo.isDown))
                                {
                                    controlPaint.setColor(-16711936);
                                    controlPaint.setStrokeWidth(1.0F);
                                    controlPaint.setStyle(Paint.Style.STROKE);
                                    controlPaint.setAntiAlias(true);

                                    float[] arrayOfFloat1 = touchInfo.xs;
                                    float[] arrayOfFloat2 = touchInfo.ys;
                                    float[] arrayOfFloat3 = touchInfo.pressures;
                                    // At most two touch points get markers; with exactly two, a
                                    // 2-pixel line joins them.
                                    int i2 = Math.min(touchInfo.pointCount, 2);
                                    for (int i3 = 0; ; i3++) {
                                        if (i3 >= i2) {
                                            if (i2 != 2)
                                                break;
                                            controlPaint.setStrokeWidth(2.0F);
                                            paramCanvas.drawLine(arrayOfFloat1[0], arrayOfFloat2[0], arrayOfFloat1[1], arrayOfFloat2[1], controlPaint);
                                            break;
                                        }
                                        // The marker radius is 40 times the pressure, so a
                                        // pressure of 0.5 gives a radius of 20.
                                        paramCanvas.drawCircle(arrayOfFloat1[i3], arrayOfFloat2[i3], 2.0F * (20.0F * arrayOfFloat3[i3]), controlPaint);

                                    }


                                }
                                // Restores the save made before the clip.
                                paramCanvas.restore();
                                return;
                            }
                            BrushItem localBrushItem = (BrushItem) localIterator.next();
                            localBrushItem.draw(paramCanvas);
                        }
                    }

                    // A text overlay is rotated about the center of its min/max box. Its angle is
                    // in radians and is turned into degrees for Canvas.rotate, so π/2 becomes 90.
                    if ((overlays.get(n) instanceof TextItem)) {
                        TextItem localTextItem = (TextItem) overlays.get(n);
                        paramCanvas.save();
                        float f6 = (localTextItem.maxX + localTextItem.minX) / 2.0F;
                        float f7 = (localTextItem.maxY + localTextItem.minY) / 2.0F;
                        Paint localPaint3 = null;
                        localPaint3.setColor(0);
                        float f8 = localPaint3.measureText(null);
                        localTextItem.maxX = (f8 + localTextItem.minX);
                        paramCanvas.translate(f6, f7);
                        float f9 = localTextItem.angle;
                        paramCanvas.rotate(f9 * 180.0F / 3.1415927F);
                        paramCanvas.translate(-f6, -f7);
                        paramCanvas.drawText(null, localTextItem.minX, localTextItem.maxY, null);
                        paramCanvas.restore();
                    } else {
                        ((ImageEntity) overlays.get(n)).draw(paramCanvas);
                    }

                }


            ((StickerItem) stickers.get(m)).draw(paramCanvas);

        }

    }

    /**
     * Same as selectItem but reports to onItemLongPressed. onTouchEvent calls it with null on a
     * down that misses every handle, which clears selectedSticker and notifies the listener with
     * null.
     */
    @Override
    public final void longPressItem(Object paramObject, TouchPoints paramTouchPoints)
    {
        if ((paramObject instanceof StickerItem)) {
            selectedSticker = ((StickerItem) paramObject);
        } else {
            selectedSticker = null;
        }
        longClickListener.onItemLongPressed(paramObject);
    }

    /**
     * Free-hand mode takes every event for drawing. Otherwise a down first tests the selected
     * cell's handles, an up ends any cell drag with a swap, and the event then goes to the resize
     * logic or to the gesture controller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent)
    {
        boolean bool1;
        ControlPoint localControlPoint = null;

        if (freeHandMode) {
            // ACTION_DOWN (0) starts a stroke, ACTION_MOVE (2) extends it, and ACTION_UP (1)
            // stores it. Other actions, such as a second finger's down, match no case and only
            // cause a redraw.
            switch (paramMotionEvent.getAction())
            {
                case 0:
                    // The brush class is chosen by the drawable id copied in setDrawingObject.
                    // Each new brush gets the stored color and size, some also the angle or
                    // softness, and then the down event. When no id matches, brush keeps its
                    // value, which is null after a finished stroke, so the moves and the up are
                    // ignored.
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_12_normal) {
                        brush = new Brush12();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_13_normal) {
                        brush = new Brush13();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_14_normal) {
                        brush = new Brush14();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_15_normal) {
                        brush = new Brush15();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    // Brush16 and Brush17 are built with the view's current width and height.
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_16_normal) {
                        brush = new Brush16(getWidth(), getHeight());
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_17_normal) {
                        brush = new Brush17(getWidth(), getHeight());
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_18_normal) {
                        brush = new Brush18();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.setAngle(brushAngle);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_1_normal) {
                        brush = new Brush1();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_2_normal) {
                        brush = new Brush2();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_3_normal) {
                        brush = new Brush3();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_4_normal) {
                        brush = new Brush4();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_5_normal) {
                        brush = new Brush5();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_9_normal) {
                        brush = new Brush9();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_7_normal) {
                        brush = new Brush7();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.setSoftness(brushSoftness);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_8_normal) {
                        brush = new Brush8();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.setSoftness(brushSoftness);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_11_normal) {
                        brush = new Brush11();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.setSoftness(brushSoftness);
                        brush.onTouch(paramMotionEvent);
                        break;
                    }
                    if (brushResId == R.drawable.draw_on_photo_lib_btn_brush_10_normal) {
                        brush = new Brush10();
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.setSoftness(brushSoftness);
                        brush.onTouch(paramMotionEvent);
                    } else {
                        if (brushResId != R.drawable.draw_on_photo_lib_btn_brush_6_normal)
                            break;
                        // Brush6 alone is built with the Context and given a round stroke cap.
                        brush = new Brush6(context);
                        brush.setColor(brushColor);
                        brush.setSize((float) brushSize);
                        brush.setSoftness(brushSoftness);
                        brush.setStrokeCap(Paint.Cap.ROUND);
                        brush.onTouch(paramMotionEvent);
                    }
                    break;
                case 1:
                    if (brush != null) {
                        // The stroke is added to drawings, then fed the up event, then released so
                        // that the next down starts a new one.
                        drawings.add(brush);
                        brush.onTouch(paramMotionEvent);
                        brush = null;
                    }
                    break;
                case 2:
                    if (brush != null) {
                        brush.onTouch(paramMotionEvent);
                    }
                    break;
            }
            // Every event in free-hand mode redraws and is consumed.
            invalidate();
            bool1 = true;
            return bool1;
        }

        // A down on one of the selected cell's handles, tested first to fourth, grabs that handle
        // and turns resize mode on. A down anywhere else turns resize mode off, clears each cell's
        // selected flag and reports a null long press. Either way, a value set through
        // setResizeMode is overridden.
        if (paramMotionEvent.getAction() == 0) {
            if (selectedSticker != null) {
                if (selectedSticker.firstHandle.hitTest(paramMotionEvent.getX(), paramMotionEvent.getY())) {
                    localControlPoint = selectedSticker.firstHandle;
                } else if (selectedSticker.secondHandle.hitTest(paramMotionEvent.getX(), paramMotionEvent.getY())) {
                    localControlPoint = selectedSticker.secondHandle;
                } else if (selectedSticker.thirdHandle.hitTest(paramMotionEvent.getX(), paramMotionEvent.getY())) {
                    localControlPoint = selectedSticker.thirdHandle;
                } else if (selectedSticker.fourthHandle.hitTest(paramMotionEvent.getX(), paramMotionEvent.getY())) {
                    localControlPoint = selectedSticker.fourthHandle;
                }
            }
            this.activePoint = localControlPoint;
            if (this.activePoint != null) {
                resizeMode = true;
            } else {
                resizeMode = false;
                clearSelection();
                longPressItem(null, null);
            }
        } else if (paramMotionEvent.getAction() == 1) {
            if (dragSticker != null) {
                // Dropping a dragged cell onto another one swaps their images
                StickerItem localStickerItem1 = dragSticker;
                int i = (int) paramMotionEvent.getX();
                int j = (int) paramMotionEvent.getY();
                // The target is the first other cell whose bounds hold the int-truncated up
                // position. Both cells are refit to their own bounds after the swap. dragSticker
                // is cleared whether or not a target was found.
                for (int k = 0; k < stickers.size(); k++) {
                    if ((localStickerItem1 != stickers.get(k)) && (((StickerItem) stickers.get(k)).bounds.contains(i, j))) {
                        StickerItem localStickerItem2 = (StickerItem) stickers.get(k);
                        Bitmap localBitmap = localStickerItem1.bitmap;
                        localStickerItem1.bitmap = localStickerItem2.bitmap;
                        fitSticker(getResources(), localStickerItem1);
                        localStickerItem2.bitmap = localBitmap;
                        fitSticker(getResources(), localStickerItem2);
                        invalidate();
                        break;
                    }

                }
                dragSticker = null;
            }

        }

        // Resize mode consumes the event without reaching the gesture controller. It stays on
        // after the up until the next down checks the handles again.
        if (resizeMode) {
            switch (paramMotionEvent.getAction())
            {
                case 0:
                    lastTouchX = (int) paramMotionEvent.getX();
                    lastTouchY = (int) paramMotionEvent.getY();
                    break;
                case 2: {
                    // Moves the grabbed handle by the finger delta, which its axis lock may cut to
                    // one component, and then has the cell update its bounds.
                    activePoint.move(paramMotionEvent.getX() - lastTouchX, paramMotionEvent.getY() - lastTouchY);
                    selectedSticker.updateBounds();
                    StickerItem localStickerItem3 = selectedSticker;
                    boolean bool3 = false;
                    Iterator localIterator = stickers.iterator();
                    while (localIterator.hasNext()) {
                        StickerItem localStickerItem4 = (StickerItem) localIterator.next();
                        // The move is undone if the cell overlaps another one or becomes too small
                        if ((localStickerItem3 != localStickerItem4) && RectF.intersects(localStickerItem4.bounds, localStickerItem3.bounds)
                                || (localStickerItem3.bounds.width() < minWidth) || (localStickerItem3.bounds.height() < minHeight)) {
                            bool3 = true;
                            break;
                        }
                    }
                    if (bool3) {
                        // Undoes the move by the same delta backwards. An axis lock drops the same
                        // component both ways, so the handle returns exactly; with lock 1, a delta
                        // of (+15, -4) moves +15 and then -15.
                        activePoint.move(-(paramMotionEvent.getX() - lastTouchX), -(paramMotionEvent.getY() - lastTouchY));
                        selectedSticker.updateBounds();
                    }
                    // Updated even after an undo, so the next delta starts from the current finger
                    // position rather than from the last accepted one.
                    lastTouchX = (int) paramMotionEvent.getX();
                    lastTouchY = (int) paramMotionEvent.getY();
                    break;
                }
                default:
                    break;
            }
            invalidate();
            bool1 = true;
        } else {
            // Outside resize mode, the gesture controller decides whether the event is consumed.
            bool1 = gestureHandler.onTouchEvent(paramMotionEvent);
        }
        return bool1;
    }

    @Override
    public final void onSelectObject(TouchPoints paramTouchPoints)
    {
        // Copies the touch points for onDraw's markers, then redraws.
        touchInfo.set(paramTouchPoints);
        Log.e("lp", "selecte object");
        invalidate();
    }

    /**
     * Recycles the previous background bitmap before replacing it, so a bitmap passed in earlier
     * must not be used again once it is replaced.
     */
    public void setBitmap(Bitmap paramBitmap)
    {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        bitmap = paramBitmap;
        invalidate();
    }

    /**
     * Applies only the change since the last call. With blockPadding 4 and a cell at padding 10, a
     * call with 6 gives the cell 12, and blockPadding becomes 6.
     */
    public void setBlockPadding(int paramInt)
    {
        int i = paramInt - blockPadding;
        String str = String.valueOf(i);
        Log.e("pad", str + " " + paramInt + " " + blockPadding);
        int j = 0;
        while (true) {
            if (j >= stickers.size()) {
                blockPadding = paramInt;
                return;
            }
            if ((stickers.get(j) instanceof StickerItem)) {
                ((StickerItem) stickers.get(j)).setPadding(((StickerItem) stickers.get(j)).padding + i);
            }
            j++;
        }
    }

    /**
     * Sets the stroke width of freeDrawPath's paint; new brush strokes also read brushSize when
     * they start.
     */
    public void setBrushSize(int paramInt) {
        brushSize = paramInt;
        drawPaint.setStrokeWidth(paramInt);
        invalidate();
    }

    /**
     * Shifts each cell's angle by the change since the last call. Old value 0, a cell at 5 and a
     * new value of 15 give the cell 20.
     */
    public void setCornerAngle(int paramInt)
    {
        int i = cornerAngle;
        int j = 0;
        while (true) {
            if (j >= stickers.size()) {
                cornerAngle = paramInt;
                return;
            }
            if ((stickers.get(j) instanceof StickerItem)) {
                StickerItem localStickerItem = (StickerItem) stickers.get(j);
                int k = paramInt - i;
                localStickerItem.setCornerAngle(((StickerItem) stickers.get(j)).cornerAngle + k);
            }
            j++;
        }
    }

    /**
     * Affects only drawPaint, used for freeDrawPath; brush strokes take their color from
     * brushColor.
     */
    public void setDrawColor(int color) {
        drawColor = color;
        drawPaint.setColor(this.drawColor);
        invalidate();
    }

    /**
     * Copies color, size, angle, softness and resource id from a prototype brush and then drops
     * it. A new stroke starts only on the next down, and a stroke in progress is discarded without
     * reaching drawings.
     */
    public void setDrawingObject(Object paramObject)
    {
        brush = ((BrushItem) paramObject);
        brushColor = brush.getColor();
        brushSize = brush.getSize();
        brushAngle = brush.getAngle();
        brushSoftness = brush.getSoftness();
        brushResId = brush.getResourceId();
        brush = null;
    }

    public void setFrameClipRect(RectF paramRectF)
    {
        // Keeps the caller's RectF object itself, so later changes to it move the clip on the next
        // draw.
        clipRect = paramRectF;
    }

    public void setFreHandDrawMode(boolean paramBoolean) {
        freeHandMode = paramBoolean;
    }

    public void setLayers(ArrayList paramArrayList) {
        layers = paramArrayList;
    }

    public void setOnLongClickListener(ItemSelectionListener paramListener) {
        longClickListener = paramListener;
    }

    /**
     * Applies a controller transform to the item, redraws, and returns whether the item accepted
     * it. Cells are tested before ImageEntity, so a cell moved here becomes dragSticker for the
     * swap on the next up.
     */
    @Override
    public final boolean updateItem(Object paramObject, TransformState paramTransform, TouchPoints paramTouchPoints)
    {
        boolean bool1 = false;
        // touchInfo is refreshed on every call, so the markers follow the fingers while an item is
        // being transformed.
        touchInfo.set(paramTouchPoints);
        if ((paramObject instanceof TextItem)) {
            TextItem localTextItem = (TextItem) paramObject;
            float f1 = paramTransform.x;
            float f2 = paramTransform.y;
            float f3 = paramTransform.getScale();
            float f4 = paramTransform.getScale();
            float f5 = paramTransform.getAngle();
            float f6 = f3 * 0.0F;
            float f7 = f4 * 0.0F;
            float f8 = f1 - f6;
            float f9 = f2 - f7;
            float f10 = f2 + f7;
            if (!(f8 > -100.0F) && !(f1 + f6 < 100.0F) && !(f9 > -100.0F) && !(f10 < 100.0F)) {
                localTextItem.centerX = f1;
                localTextItem.centerY = f2;
                localTextItem.scaleX = f3;
                localTextItem.scaleY = f4;
                localTextItem.angle = f5; localTextItem.minX = f8;
                localTextItem.minY = f9;

                if (f3 == 0.0F) {
                    if (f4 == 0.0F) {
                        f3 = 1.0F;
                    } else {
                        f3 = f4;
                    }
                }
                float f11 = f3 * 0.0F;
                Paint localPaint = null;
                localPaint.setTextSize(f11);
                float f12 = localPaint.measureText(null);
                localTextItem.maxX = (f12 + localTextItem.minX);
                localTextItem.maxY = f10;
                bool1 = true;
            } else {
                bool1 = false;
            }
        } else if ((paramObject instanceof StickerItem)) {
            dragSticker = ((StickerItem) paramObject);
            bool1 = dragSticker.setTransform(paramTransform);
        } else if ((paramObject instanceof ImageEntity)) {
            bool1 = ((ImageEntity) paramObject).setTransform(paramTransform);
        }
        invalidate();
        return bool1;
    }

    public void setResizeMode(boolean paramBoolean) {
        // The next down outside free-hand mode sets resizeMode again from the handle test,
        // overriding this value.
        resizeMode = paramBoolean;
    }

    public void setScaleFactor(float paramFloat) {
        // setTexture reads this value when it computes the texture bounds, so set the scale before
        // the texture.
        scaleFactor = paramFloat;
    }

    /**
     * Tiles the bitmap in both directions. Its bounds are the view rectangle scaled by
     * 1/scaleFactor around the center, so a 1000x1000 view at scale 2 gives bounds from 250 to
     * 750. Before layout the view size is 0, which gives empty bounds.
     */
    public void setTexture(Bitmap paramBitmap)
    {
        texture = new BitmapDrawable(getResources(), paramBitmap);
        BitmapDrawable localBitmapDrawable = texture;
        Shader.TileMode localTileMode = Shader.TileMode.REPEAT;
        localBitmapDrawable.setTileModeXY(localTileMode, localTileMode);
        if (texture != null) {
            RectF localRectF = new RectF(0.0F, 0.0F, getWidth(), getHeight());
            Matrix localMatrix = new Matrix();
            localMatrix.postScale(1.0F / scaleFactor, 1.0F / scaleFactor, localRectF.centerX(), localRectF.centerY());
            localMatrix.mapRect(localRectF);
            texture.setBounds((int) localRectF.left, (int) localRectF.top, (int) localRectF.right, (int) localRectF.bottom);
        }
    }
}
