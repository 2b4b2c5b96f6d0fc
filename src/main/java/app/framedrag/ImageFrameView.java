/*
 * Shows one photo slot of a frame collage and turns touches on it into selection changes and
 * placement edits. setBitmapInfo loads a photo, decoding it from its path when needed, and fits it
 * with fitContentBitmap; getBitmapInfo hands the same state back. The filter methods re-render the
 * shown bitmap from the kept origin through the slot's GpuManager. The placement is a single
 * Matrix: fit builds it, flips and the pinch, turn and move gestures post-multiply it, and onDraw
 * draws through it inside the slot's outline. The slot's size must be set before a photo goes in,
 * because decode and fit read it.
 */
package app.framedrag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.editor.model.BitmapSource;
import app.editor.model.LayerSource;
import app.editor.model.ScanResult;
import app.filter.FilterSample;
import app.geometry.PointPath;
import app.gesture.MultiTouchDetector;
import app.gesture.TouchCallback;
import app.gpu.GpuManager;
import app.image.ImageTouchListener;
import app.ui.ImageContentSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One photo slot of a frame: the picked photo, scaled to cover the slot and clipped to the slot's
 * outline, which the user can move, pinch, turn, flip and filter. The slot keeps the decoded photo
 * (origin) and the bitmap it shows (content: the origin through the slot's filter).
 */
public class ImageFrameView extends View implements LayerSource, BitmapSource, ImageContentSource {

    /** The slot's outline in slot coordinates; the photo is drawn inside it. */
    private final Path clipPath = new Path();
    /** The dashed outline that FrameCollageView draws while the slot is empty. */
    public final Path mPathHintContent = new Path();
    /** The slot's position in the frame's design units. */
    public PointPath mFrameImageInfo;
    /**
     * When false, onTouchEvent returns false at once, so touches pass on to the views beneath and
     * the slot can't be selected by touch.
     */
    public boolean mEditable = true;

    private final float touchSlop;
    /**
     * Bitmap filtering keeps the photo smooth when the matrix scales or turns it.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;

    /**
     * The slot's size in its own coordinates. Decode and fit read it, and scale, rotate and flip
     * pivot on its centre. While both are 0, fit computes scale 0, and decode's target falls to 1,
     * so the photo is sampled down as far as it goes.
     */
    private float contentWidth;
    private float contentHeight;
    /**
     * The bitmap that is shown: the origin rendered through the slot's filter, or the origin
     * itself.
     */
    private Bitmap contentBitmap;
    /**
     * The origin that every filter and adjustment renders from, so effects never stack on a bitmap
     * that is already filtered.
     */
    private Bitmap contentBitmapCopy;
    /**
     * Maps the bitmap into slot coordinates. It is null while the slot is empty, which makes the
     * gesture, flip and draw methods do nothing.
     */
    private Matrix contentTransform;
    private GpuManager gpuManager;
    private String imagePath;
    private String originPath;
    /**
     * Flip state that fit applies; flip toggles it so that getBitmapInfo can hand it back.
     */
    private boolean flipHorizontal;
    private boolean flipVertical;
    private boolean showButtonEdit = true;
    private boolean frameSelected;
    private boolean selfClickUnselected = true;
    /**
     * Whether the slot was already selected when the current press began. This lets the release
     * tell a tap on a selected slot from the tap that selected it.
     */
    private boolean selectedAtDown;

    private ImageTouchListener onImageTouchListener;
    private TouchCallback touchCallback;
    private Function1<? super ImageFrameView, Unit> onUnselected;
    private Function2<? super ImageFrameView, ? super Boolean, Unit> onFrameSelectedChange;
    private Function0<Unit> onChangeBitmap;

    public ImageFrameView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gpuManager = new GpuManager(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // A long press on an empty slot is ignored.
                if (onImageTouchListener != null && hasValidBitmap()) {
                    onImageTouchListener.onLongPress(ImageFrameView.this);
                }
            }
        });
    }

    /** Tells the frame's layout that this slot was selected or unselected. */
    public static void notifyFrameSelected(ImageFrameView frame, boolean selected) {
        if (frame.onFrameSelectedChange != null) {
            frame.onFrameSelectedChange.invoke(frame, selected);
        }
    }

    // ---- the photo ----

    public boolean hasValidBitmap() {
        return contentBitmap != null && !contentBitmap.isRecycled();
    }

    /**
     * Puts a photo into the slot. A result with no bitmap but a path is decoded here (callers run
     * this off the main thread); an empty path empties the slot.
     */
    public void setBitmapInfo(ScanResult info) {
        Bitmap origin = info.getBitmap();
        Bitmap content = info.getPreviewBitmap();
        String path = info.getPathImage();
        // A result that carries its own GpuManager brings its filter along, and a photo decoded
        // below is rendered through that filter.
        if (info.getDetection() != null) gpuManager = info.getDetection();
        // Decoding happens only when the result has neither bitmap and a non-empty path. With a
        // filter set, the shown bitmap is a render of the decoded origin.
        if (content == null && origin == null && path != null && !path.isEmpty()) {
            origin = decode(path);
            if (origin != null) content = gpuManager.currentFilter() != null ? gpuManager.render(origin, false) : origin;
        }
        // A result with only a preview uses it as the origin too, so filters have something to
        // render from.
        if (origin == null) origin = content;
        imagePath = path;
        originPath = info.getExtraPath();
        // The flips are read before fit below, because fit bakes them into the new matrix.
        flipHorizontal = info.isFlipped();
        flipVertical = info.isSaved();
        contentBitmapCopy = origin;
        contentBitmap = content;
        if (content != null) {
            fitContentBitmap(content);
        } else {
            contentTransform = null;
        }
        // Both postInvalidate and post reach the UI thread, so this works from a worker thread.
        postInvalidate();
        if (onChangeBitmap != null) post(() -> onChangeBitmap.invoke());
    }

    public void updateBitmapInfo(ScanResult info) {
        setBitmapInfo(info);
    }

    public ScanResult getBitmapInfo() {
        // A null path goes out as an empty string, which setBitmapInfo treats as nothing to decode
        // and getPathImage reports as null.
        return new ScanResult(contentBitmapCopy, contentBitmap, flipHorizontal, true, flipVertical,
                gpuManager, imagePath == null ? "" : imagePath, originPath);
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. A file that can't be read gives no size, so the
        // method returns null before decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        // Sampled down to about twice the slot's size, so pinching in stays sharp.
        float target = Math.max(Math.max(contentWidth, contentHeight) * 2f, 1f);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Scales the photo to cover the slot (centre crop), then applies the slot's flips. */
    public void fitContentBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The larger of the two ratios makes the photo cover both axes and spill over on one.
        // Example: 1000×750 into 500×400 gives scale 0.533, a 533×400 image shifted left by about
        // 16.7, so the overflow is cut evenly on both sides.
        float scale = Math.max(contentWidth / bitmap.getWidth(), contentHeight / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((contentWidth - bitmap.getWidth() * scale) / 2f,
                (contentHeight - bitmap.getHeight() * scale) / 2f);
        // Mirrored about the slot's centre after the fit, so a flipped photo still covers the
        // slot.
        if (flipHorizontal) matrix.postScale(-1f, 1f, contentWidth / 2f, contentHeight / 2f);
        if (flipVertical) matrix.postScale(1f, -1f, contentWidth / 2f, contentHeight / 2f);
        contentTransform = matrix;
    }

    /** Shows the bitmap in place of the current content, keeping where the photo sits. */
    public void updateContentBitmap(Bitmap bitmap) {
        // The matrix is kept as it is, so a bitmap of a different size from the one it replaces is
        // placed by the old matrix.
        contentBitmap = bitmap;
        postInvalidate();
    }

    /** The slot's filter of the filter strip, rendered from the origin. */
    public void applyFilter(FilterSample sample, boolean keep) {
        Bitmap origin = contentBitmapCopy;
        if (origin == null || origin.isRecycled()) return;
        // keep picks applyFilter, otherwise previewFilter. Either result replaces only the shown
        // bitmap, never the origin.
        updateContentBitmap(keep ? gpuManager.applyFilter(origin, sample) : gpuManager.previewFilter(origin, sample));
    }

    /** One adjustment of the adjust panel, rendered from the origin. */
    public void applyAdjust(FilterSample sample) {
        Bitmap origin = contentBitmapCopy;
        if (origin == null || origin.isRecycled()) return;
        updateContentBitmap(gpuManager.applySubFilter(origin, sample));
    }

    public void flip(boolean horizontal, boolean vertical) {
        // On an empty slot the flip is dropped and the flags stay as they were.
        if (contentTransform == null) return;
        if (horizontal) {
            flipHorizontal = !flipHorizontal;
            // Post-scaling mirrors the photo where it now sits, after any moves or pinches, about
            // the slot's centre.
            contentTransform.postScale(-1f, 1f, contentWidth / 2f, contentHeight / 2f);
        }
        if (vertical) {
            flipVertical = !flipVertical;
            contentTransform.postScale(1f, -1f, contentWidth / 2f, contentHeight / 2f);
        }
        invalidate();
    }

    // ---- gestures of the touch layer, applied to the selected slot ----

    public void scaleContent(MultiTouchDetector detector) {
        if (contentTransform == null) return;
        // Pinch and turn pivot on the slot's centre, not on the fingers, and stack onto the
        // placement built so far.
        contentTransform.postScale(detector.getScaleFactor(), detector.getScaleFactor(), contentWidth / 2f, contentHeight / 2f);
        invalidate();
    }

    public void rotateContent(MultiTouchDetector detector) {
        if (contentTransform == null) return;
        contentTransform.postRotate(detector.getAngleDelta(), contentWidth / 2f, contentHeight / 2f);
        invalidate();
    }

    public void translateContent(MultiTouchDetector detector) {
        if (contentTransform == null) return;
        // The focus delta is added in slot coordinates after the earlier steps, so a move isn't
        // enlarged or turned by a previous pinch or turn.
        contentTransform.postTranslate(detector.getFocusDeltaX(), detector.getFocusDeltaY());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasValidBitmap() || contentTransform == null) return;
        canvas.save();
        // An empty outline leaves the whole view to draw in. Save and restore keep the clip from
        // reaching later drawing on this canvas.
        if (!clipPath.isEmpty()) canvas.clipPath(clipPath);
        canvas.drawBitmap(contentBitmap, contentTransform, paint);
        canvas.restore();
    }

    // ---- selection and touches ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEditable) return false;
        // Every event reaches the gesture detector first, so it can time a long press.
        gestureDetector.onTouchEvent(event);
        Integer pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken before this press can select the slot, for the tap check on release.
                selectedAtDown = frameSelected;
                if (onImageTouchListener != null) onImageTouchListener.onTouchDown(this);
                // With a touch callback set, the press goes to it; only without one does the slot
                // select itself here.
                if (touchCallback != null) touchCallback.onTouch(this, event, pointerId);
                else enterEdit();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onImageTouchListener != null) onImageTouchListener.onTouchUp(this);
                if (touchCallback != null) touchCallback.onTouch(this, event, pointerId);
                // A tap on the slot that was already selected unselects it.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && selfClickUnselected && selectedAtDown) {
                    exitEdit();
                    if (onUnselected != null) onUnselected.invoke(this);
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void enterEdit() {
        // Reports selection every time, even when the slot is already selected. exitEdit returns
        // early instead, so unselecting is reported once.
        frameSelected = true;
        notifyFrameSelected(this, true);
        invalidate();
    }

    @Override
    public void exitEdit() {
        if (!frameSelected) return;
        frameSelected = false;
        notifyFrameSelected(this, false);
        invalidate();
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // The press that selected the slot comes back here; the slot has nothing more to do.
    }

    @Override
    public void setTouchListener(TouchCallback listener) {
        touchCallback = listener;
    }

    public void setEnableSelfClickUnSelected(boolean enable) {
        selfClickUnselected = enable;
    }

    // ---- accessors the frame layout and the editor read ----

    public Path getClipPath() { return clipPath; }
    public float getTouchSlop() { return touchSlop; }
    public PointPath getFrameInfo() { return mFrameImageInfo; }
    public float getContentWidth() { return contentWidth; }
    public void setContentWidth(float width) { contentWidth = width; }
    public float getContentHeight() { return contentHeight; }
    public void setContentHeight(float height) { contentHeight = height; }
    public Bitmap getContentBitmap() { return contentBitmap; }
    public void setContentBitmap(Bitmap bitmap) { contentBitmap = bitmap; }
    public Bitmap getContentBitmapCopy() { return contentBitmapCopy; }
    public void setContentBitmapCopy(Bitmap bitmap) { contentBitmapCopy = bitmap; }
    public Matrix getContentTransform() { return contentTransform; }
    public void setContentTransform(Matrix matrix) { contentTransform = matrix; }
    public boolean getShowButtonEdit() { return showButtonEdit; }
    public void setShowButtonEdit(boolean show) { showButtonEdit = show; }
    public boolean getFrameSelected() { return frameSelected; }
    /**
     * Changes the flag and redraws without telling the selection listener, unlike enterEdit and
     * exitEdit.
     */
    public void setFrameSelected(boolean selected) { frameSelected = selected; invalidate(); }
    public boolean getSelected() { return frameSelected; }
    public boolean getFlipHorizontal() { return flipHorizontal; }
    public boolean getFlipVertical() { return flipVertical; }
    public ImageTouchListener getOnImageTouchListener() { return onImageTouchListener; }
    public void setOnImageTouchListener(ImageTouchListener listener) { onImageTouchListener = listener; }
    public Function1<? super ImageFrameView, Unit> getOnUnselected() { return onUnselected; }
    public void setOnUnselected(Function1<? super ImageFrameView, Unit> listener) { onUnselected = listener; }
    public Function2<? super ImageFrameView, ? super Boolean, Unit> getOnFrameSelectedChange() { return onFrameSelectedChange; }
    public void setOnFrameSelectedChange(Function2<? super ImageFrameView, ? super Boolean, Unit> listener) { onFrameSelectedChange = listener; }
    public void setOnChangeBitmap(Function0<Unit> listener) { onChangeBitmap = listener; }

    @Override public Bitmap getBitmap() { return contentBitmap; }
    @Override public Rect getBound() { return new Rect(getLeft(), getTop(), getRight(), getBottom()); }
    /**
     * A fresh identity matrix stands in while the slot is empty, so callers never get null.
     */
    @Override public Matrix getMatrixContent() { return contentTransform != null ? contentTransform : new Matrix(); }
    /** The photo's path, or null while the slot is empty. */
    @Override public String getPathImage() { return imagePath == null || imagePath.isEmpty() ? null : imagePath; }
    @Override public GpuManager getNortaRex() { return gpuManager; }
    @Override public Size getSize() { return new Size(getWidth(), getHeight()); }
    /** A slot holding a photo opens the photo's own editor when tapped; an empty one opens the picker. */
    @Override public boolean isClipEnabled() { return hasValidBitmap(); }
    @Override public boolean isVisible() { return getVisibility() == VISIBLE; }
    @Override public GpuManager getGPUManager() { return gpuManager; }
    @Override public Bitmap getBitmapOrigin() { return contentBitmapCopy; }
    /**
     * Falls back to the photo's own path when the result had no extra path.
     */
    @Override public String getOriginPath() { return originPath != null ? originPath : imagePath; }
    @Override public Bitmap getBitmapContent() { return contentBitmap; }
    @Override public String getImagePath() { return imagePath; }
}
