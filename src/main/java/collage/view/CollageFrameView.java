package collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

import app.editor.model.BitmapSource;
import app.editor.model.RadiusLayer;
import app.filter.FilterSample;
import app.geometry.path.ItemStyle;
import app.geometry.path.PointPath;
import app.gesture.MultiTouchDetector;
import app.gesture.TouchCallback;
import app.gpu.GpuManager;
import app.image.ImageTouchListener;
import app.template.Move;
import app.ui.ImageContentSource;
import app.util3.AppExtensionsKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.fliprotate.FlipRotateType;

/**
 * One cell of a collage: the cell's outline, taken from its template item (corners in template
 * units, scaled to the collage's size, moved by the dragged borders, inset by the padding and
 * rounded by the radius), and the photo laid into it, scaled to cover the cell and clipped to the
 * outline. The user moves, pinches, turns, flips and filters the photo, and drags it onto another
 * cell to swap the two.
 */
public class CollageFrameView extends View implements RadiusLayer, BitmapSource, ImageContentSource {

    /** Told when the cell's outline changed (a border was dragged). */
    public interface OnPathChangeListener {
        void onChange(CollageFrameView collageFrameView);
    }

    private PointPath collageItem;
    private final ArrayList<MoveObject> moves = new ArrayList<>();
    private final ArrayList<PointF> currentPointFs = new ArrayList<>();
    private final ArrayList<PointF> pointsF = new ArrayList<>();
    private final Path clipPath = new Path();
    private final Region touchRegion = new Region();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;

    /** Bitmap shown (origin through the filter) and the decoded photo. */
    public Bitmap mBitmapContent;
    public Bitmap mBitmapOriginContent;
    private Matrix drawMatrix = new Matrix();
    private Matrix matrixFlipRotateChange;
    private GpuManager gpuManager;

    private float viewWidth;
    private float viewHeight;
    private float padding;
    private float radius;
    private boolean freeForm;
    private boolean caseOneImage;
    private boolean enableTouch = true;
    private boolean frameSelected;
    private boolean mirrorFlipHorizontal;
    private boolean mirrorFlipVertical;
    /** Set when the photo must be fitted to the cell again once the cell has its size. */
    private boolean pendingFit;
    private int fittedWidth;
    private int fittedHeight;

    private OnPathChangeListener onChangePath;
    private ImageTouchListener onImageTouchListener;
    private TouchCallback touchCallback;
    private Function2<? super CollageFrameView, ? super Boolean, Unit> onFrameSelectedChange;

    public CollageFrameView(Context context, PointPath collageItem, Bitmap bitmap) {
        super(context);
        this.collageItem = collageItem;
        gpuManager = new GpuManager(context);
        mBitmapContent = bitmap;
        mBitmapOriginContent = bitmap;
        buildMoves();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (onImageTouchListener != null && hasBitmap()) onImageTouchListener.onLongPress(CollageFrameView.this);
            }
        });
    }

    /** Selects or unselects the cell and tells the collage. */
    public static void updateSelection(CollageFrameView frame, boolean selected) {
        frame.notifyFrameSelected(selected);
    }

    public void notifyFrameSelected(boolean selected) {
        frameSelected = selected;
        invalidate();
        if (onFrameSelectedChange != null) onFrameSelectedChange.invoke(this, selected);
    }

    private void buildMoves() {
        moves.clear();
        List<Move> segments = collageItem.getSegments();
        if (segments != null) {
            for (Move move : segments) moves.add(new MoveObject(move, 0f, 0f));
        }
    }

    // ---- the photo ----

    private boolean hasBitmap() {
        return mBitmapContent != null && !mBitmapContent.isRecycled();
    }

    /**
     * Takes the given bitmaps, or decodes the item's photo when there are none; reset fits the
     * photo to the cell again. smoothScale draws the photo with bitmap filtering.
     */
    public void loadContent(boolean freeForm, PointPath item, Bitmap bitmapContent, Bitmap bitmapOrigin,
                            boolean reset, boolean smoothScale) {
        this.freeForm = freeForm;
        if (item != collageItem) {
            collageItem = item;
            buildMoves();
        }
        Bitmap origin = bitmapOrigin != null ? bitmapOrigin : bitmapContent;
        Bitmap content = bitmapContent;
        if (content == null && origin == null) {
            String path = item.getTag();
            if (path != null && !path.isEmpty()) origin = decode(path);
            if (origin != null) content = gpuManager.currentFilter() != null ? gpuManager.render(origin, false) : origin;
        } else if (content == null) {
            content = origin;
        }
        mBitmapOriginContent = origin;
        mBitmapContent = content;
        paint.setFilterBitmap(smoothScale || paint.isFilterBitmap());
        if (reset) {
            mirrorFlipHorizontal = false;
            mirrorFlipVertical = false;
            pendingFit = true;
            fitIfNeeded();
        }
        postInvalidate();
    }

    private Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        // Sampled down to about the collage's longer side, so pinching in stays sharp.
        float target = Math.max(Math.max(viewWidth, viewHeight), Math.max(getResources().getDisplayMetrics().widthPixels, 1));
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= target) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Scales the photo to cover the cell (centre crop) once the cell has a size. */
    private void fitIfNeeded() {
        RectF bounds = cellBounds();
        int width = Math.round(bounds.width());
        int height = Math.round(bounds.height());
        if (width <= 0 || height <= 0 || !hasBitmap()) return;
        if (!pendingFit && width == fittedWidth && height == fittedHeight) return;
        Bitmap bitmap = mBitmapContent;
        Matrix matrix = new Matrix();
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        drawMatrix.set(matrix);
        fittedWidth = width;
        fittedHeight = height;
        pendingFit = false;
    }

    /** The photo fitted to the cell again, as when it was laid in. */
    public void resetImage() {
        pendingFit = true;
        fitIfNeeded();
        invalidate();
    }

    /** Renders the content again from a new photo with the cell's current filter. */
    public void applyFilter(Bitmap bitmap) {
        mBitmapContent = gpuManager.currentFilter() != null ? gpuManager.render(bitmap, false) : bitmap;
    }

    /** A filter of the filter strip, rendered from the photo (off the main thread). */
    public void setFilterImage(FilterSample sample, boolean withProgress) {
        Bitmap origin = mBitmapOriginContent;
        if (origin == null || origin.isRecycled()) return;
        if (withProgress) AppExtensionsKtKt.launchMain(new ShowProgressAction(this));
        mBitmapContent = gpuManager.applyFilter(origin, sample);
        AppExtensionsKtKt.launchMain(new InvalidateViewAction(this, withProgress));
    }

    /** An adjustment of the adjust panel, rendered from the photo (off the main thread). */
    public void setAdjustImage(FilterSample sample, boolean withProgress) {
        Bitmap origin = mBitmapOriginContent;
        if (origin == null || origin.isRecycled()) return;
        if (withProgress) AppExtensionsKtKt.launchMain(new ShowProgressOnlyAction(this));
        mBitmapContent = gpuManager.applySubFilter(origin, sample);
        AppExtensionsKtKt.launchMain(new InvalidateViewWithProgressAction(this, withProgress));
    }

    /** A step of the flip/rotate panel, about the cell's centre. */
    public void applyFlipRotate(FlipRotateType type) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        drawMatrix.postRotate(type.getRotate(), cx, cy);
        drawMatrix.postScale(type.getScaleX(), type.getScaleY(), cx, cy);
        invalidate();
    }

    /** Exchanges the photos (and their slots' image keys) of two cells, each fitted to its cell. */
    public void swapWith(CollageFrameView other) {
        if (other == null || other == this) return;
        PointPath a = collageItem;
        PointPath b = other.collageItem;
        String tag = a.getTag();
        a.setTag(b.getTag());
        b.setTag(tag);
        String origin = a.getOriginImagePath();
        a.setOriginImagePath(b.getOriginImagePath());
        b.setOriginImagePath(origin);
        int position = a.getPosition();
        a.setPosition(b.getPosition());
        b.setPosition(position);
        Bitmap content = mBitmapContent;
        Bitmap originBitmap = mBitmapOriginContent;
        GpuManager manager = gpuManager;
        mBitmapContent = other.mBitmapContent;
        mBitmapOriginContent = other.mBitmapOriginContent;
        gpuManager = other.gpuManager;
        other.mBitmapContent = content;
        other.mBitmapOriginContent = originBitmap;
        other.gpuManager = manager;
        resetImage();
        other.resetImage();
    }

    // ---- gestures of the touch layer, applied to the selected cell ----

    public void handleMove(MultiTouchDetector detector) {
        drawMatrix.postTranslate(detector.getFocusDeltaX(), detector.getFocusDeltaY());
        placedByHand();
    }

    public void handleScale(MultiTouchDetector detector) {
        drawMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), getWidth() / 2f, getHeight() / 2f);
        placedByHand();
    }

    public void handleRotate(MultiTouchDetector detector) {
        drawMatrix.postRotate(detector.getAngleDelta(), getWidth() / 2f, getHeight() / 2f);
        placedByHand();
    }

    /** The item keeps the placement the user gave, which a new photo for the cell keeps too. */
    private void placedByHand() {
        collageItem.setSavedState(new Matrix(drawMatrix));
        invalidate();
    }

    // ---- the cell's outline ----

    /**
     * Sizes the cell in a collage of viewWidth x viewHeight; padding insets the outline and radius
     * rounds its corners (0 where the template allows neither).
     */
    public void setupFrame(boolean freeForm, float viewWidth, float viewHeight, float frameWidth, float frameHeight,
                           float padding, float radius) {
        this.freeForm = freeForm;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.padding = padding;
        this.radius = radius;
        layoutPath();
    }

    public void updatePaddingRadius(float padding, float radius) {
        this.padding = padding;
        this.radius = radius;
        layoutPath();
        invalidate();
    }

    /**
     * The corners in collage pixels, with each dragged border's offset added to the two corners of
     * its segment, then the outline in the cell's own coordinates.
     */
    public void layoutPath() {
        currentPointFs.clear();
        int scale = collageItem.getScale();
        for (PointF p : collageItem.getPoints()) {
            currentPointFs.add(new PointF(p.x / scale * viewWidth, p.y / scale * viewHeight));
        }
        for (MoveObject m : moves) {
            for (int index : m.getMove().getPositions()) {
                if (index < 0 || index >= currentPointFs.size()) continue;
                PointF p = currentPointFs.get(index);
                p.offset(m.getMoveX(), m.getMoveY());
            }
        }
        RectF bounds = cellBounds();
        pointsF.clear();
        for (PointF p : currentPointFs) pointsF.add(new PointF(p.x - bounds.left, p.y - bounds.top));
        buildClipPath(bounds);
        fitIfNeeded();
    }

    private RectF cellBounds() {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0f, bottom = 0f;
        for (PointF p : currentPointFs) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        if (currentPointFs.isEmpty()) return new RectF();
        return new RectF(left, top, right, bottom);
    }

    private void buildClipPath(RectF bounds) {
        clipPath.reset();
        ItemStyle style = collageItem.getListener();
        if (style != null && style.getViewportWidth() > 0 && style.getViewportHeight() > 0) {
            // A mask shape: its vector paths stretched over the cell.
            for (String data : style.getPathData()) clipPath.addPath(PathParser.createPathFromPathData(data));
            Matrix matrix = new Matrix();
            matrix.setScale(bounds.width() / style.getViewportWidth(), bounds.height() / style.getViewportHeight());
            clipPath.transform(matrix);
        } else if (!pointsF.isEmpty()) {
            // Each corner moves toward the cell's middle by the padding on both axes.
            float cx = bounds.width() / 2f;
            float cy = bounds.height() / 2f;
            ArrayList<PointF> inset = new ArrayList<>();
            for (PointF p : pointsF) {
                inset.add(new PointF(p.x + Math.signum(cx - p.x) * padding, p.y + Math.signum(cy - p.y) * padding));
            }
            int n = inset.size();
            for (int i = 0; i < n; i++) {
                PointF prev = inset.get((i + n - 1) % n);
                PointF cur = inset.get(i);
                PointF next = inset.get((i + 1) % n);
                PointF from = towards(cur, prev, radius);
                PointF to = towards(cur, next, radius);
                if (i == 0) clipPath.moveTo(from.x, from.y);
                else clipPath.lineTo(from.x, from.y);
                clipPath.quadTo(cur.x, cur.y, to.x, to.y);
            }
            clipPath.close();
        }
        RectF clipBounds = new RectF();
        clipPath.computeBounds(clipBounds, true);
        touchRegion.setPath(clipPath, new Region((int) Math.floor(clipBounds.left), (int) Math.floor(clipBounds.top),
                (int) Math.ceil(clipBounds.right), (int) Math.ceil(clipBounds.bottom)));
    }

    /** The point at distance d from a toward b, at most half way. */
    private static PointF towards(PointF a, PointF b, float d) {
        float length = (float) Math.hypot(b.x - a.x, b.y - a.y);
        if (length == 0f || d <= 0f) return new PointF(a.x, a.y);
        float t = Math.min(d / length, 0.5f);
        return new PointF(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t);
    }

    /** The cell's place in the collage: its top-left corner, width and height in pixels. */
    public PointPath.PathStartPoint computeCollageBounds() {
        RectF bounds = cellBounds();
        return new PointPath.PathStartPoint(new PointF(bounds.left, bounds.top),
                Math.round(bounds.width()), Math.round(bounds.height()));
    }

    // ---- drawing and touches ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasBitmap()) return;
        canvas.save();
        if (!clipPath.isEmpty()) canvas.clipPath(clipPath);
        canvas.drawBitmap(mBitmapContent, drawMatrix, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableTouch) return false;
        // A press outside the outline belongs to the cell below.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !touchRegion.isEmpty() && !touchRegion.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        Integer pointerId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onImageTouchListener != null) onImageTouchListener.onTouchDown(this);
                if (touchCallback != null) touchCallback.onTouch(this, event, pointerId);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onImageTouchListener != null) onImageTouchListener.onTouchUp(this);
                if (touchCallback != null) touchCallback.onTouch(this, event, pointerId);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void enterEdit() {
        if (!frameSelected) notifyFrameSelected(true);
    }

    @Override
    public void exitEdit() {
        if (frameSelected) notifyFrameSelected(false);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // The press that selected the cell comes back here; the cell has nothing more to do.
    }

    @Override
    public void setTouchListener(TouchCallback listener) {
        touchCallback = listener;
    }

    // ---- accessors the collage and the editor read ----

    public PointPath getCollageItem() { return collageItem; }
    public List<MoveObject> getMoves() { return moves; }
    public List<PointF> getCurrentPointFs() { return currentPointFs; }
    public List<PointF> getPointsF() { return pointsF; }
    public Region getTouchRegion() { return touchRegion; }
    public float getRadius() { return radius; }
    public Matrix getDrawMatrix() { return drawMatrix; }
    public Matrix getBitmapMatrix() { return drawMatrix; }
    public void setBitmapMatrix(Matrix matrix) { drawMatrix = new Matrix(matrix); }
    public Matrix getMatrixFlipRotateChange() { return matrixFlipRotateChange; }
    public void setMatrixFlipRotateChange(Matrix matrix) { matrixFlipRotateChange = matrix; }
    public boolean getFrameSelected() { return frameSelected; }
    public boolean isSelectedFrame() { return frameSelected; }
    public boolean getMirrorFlipHorizontal() { return mirrorFlipHorizontal; }
    public void setMirrorFlipHorizontal(boolean flip) { mirrorFlipHorizontal = flip; }
    public boolean getMirrorFlipVertical() { return mirrorFlipVertical; }
    public void setMirrorFlipVertical(boolean flip) { mirrorFlipVertical = flip; }
    public void setBitmapContent(Bitmap bitmap) { mBitmapContent = bitmap; }
    public void setBitmapOrigin(Bitmap bitmap) { mBitmapOriginContent = bitmap; }
    public kotlin.Pair<Integer, Integer> getBitmapWidthHeight() {
        return hasBitmap() ? new kotlin.Pair<>(mBitmapContent.getWidth(), mBitmapContent.getHeight()) : new kotlin.Pair<>(0, 0);
    }
    public boolean getCaseOneImage() { return caseOneImage; }
    public void setCaseOneImage(boolean caseOne) { caseOneImage = caseOne; }
    public void setEnableTouch(boolean enable) { enableTouch = enable; }
    public OnPathChangeListener getOnChangePath() { return onChangePath; }
    public void setOnChangePath(OnPathChangeListener listener) { onChangePath = listener; }
    public void setOnImageTouchListener(ImageTouchListener listener) { onImageTouchListener = listener; }
    public void setOnFrameSelectedChange(Function2<? super CollageFrameView, ? super Boolean, Unit> listener) { onFrameSelectedChange = listener; }

    @Override public Bitmap getBitmap() { return mBitmapContent; }
    @Override public Rect getBound() { return new Rect(getLeft(), getTop(), getRight(), getBottom()); }
    @Override public Matrix getMatrixContent() { return drawMatrix; }
    /** The photo's path, or null while the cell is empty. */
    @Override public String getPathImage() {
        String path = collageItem.getTag();
        return path == null || path.isEmpty() ? null : path;
    }
    @Override public GpuManager getNortaRex() { return gpuManager; }
    @Override public Size getSize() { return new Size(getWidth(), getHeight()); }
    @Override public boolean isClipEnabled() { return !clipPath.isEmpty(); }
    @Override public Path getClipPath() { return clipPath; }
    @Override public boolean isVisible() { return getVisibility() == VISIBLE; }
    @Override public float getRadiusValue() { return radius; }
    @Override public GpuManager getGPUManager() { return gpuManager; }
    @Override public Bitmap getBitmapOrigin() { return mBitmapOriginContent; }
    @Override public String getOriginPath() {
        String origin = collageItem.getOriginImagePath();
        return origin != null ? origin : collageItem.getTag();
    }
    @Override public Bitmap getBitmapContent() { return mBitmapContent; }
    @Override public String getImagePath() { return collageItem.getTag(); }
}
