/*
 * Runs a free-form photo collage editor around a FreeGridsView canvas, with slide-in panels for
 * grid style, border, texture, stickers, text and freehand drawing. onCreate reads the "frame"
 * extra, loads the cell mask and a random masked texture, then calls buildPathList to turn the
 * frame's template polygons into screen-space paths shared with the view. Tapping a cell stores
 * its index in selectedIndex, which the placement code reads as 1-based, and opens the image
 * picker; onActivityResult then places photos, stickers or text on the canvas. scaleRectToScreen
 * writes scaleX and scaleY as a side effect, and buildPathList and clearSelectionInPath read those
 * fields right after calling it. The many static accessors give listener and task classes outside
 * this class access to private fields.
 */
package com.obrerex.photogridbuilder.freegrids;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.obrerex.photogridbuilder.TextArtActivity_New;
import com.obrerex.photogridbuilder.customgallery.ImagePickerActivity;
import com.valdaza.minebex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.FreehandBrush;
import unnamed.BrushItem;
import unnamed.ColorPanel;
import unnamed.BrushSettings;
import unnamed.SelectionListener;
import unnamed.GridCell;
import unnamed.CategoryIcons;
import unnamed.ColorPickerDialog;
import unnamed.TapListener;
import unnamed.TextureCategories;
import unnamed.ColorPanelListener;
import unnamed.StickerItem;
import unnamed.TouchPoint;
import unnamed.LayoutConstants;
import unnamed.BitmapCache;
import unnamed.ImageUtils;
import unnamed.BitmapLoader;
import unnamed.GridRegion;
import unnamed.ButtonClickListener;
import unnamed.BorderSizeListener;
import unnamed.BorderColorCancelListener;
import unnamed.OptionsClickListener;
import unnamed.Options1ClickListener;
import unnamed.BorderColorOkListener;
import unnamed.LoadImagesTask;
import unnamed.LoadPhotoTask;
import unnamed.EditAnimationListener;
import unnamed.TextureAnimationListener;
import unnamed.GridStyleAnimationListener;
import unnamed.BorderAnimationListener;
import unnamed.ColorOkListener;
import unnamed.ColorCancelListener;
import unnamed.CategoryClickListener;
import unnamed.GridStyleClickListener;
import unnamed.SaveTask;
import unnamed.StickerAnimationListener;
import unnamed.ViewSetup;
import unnamed.CutOptionListener;
import unnamed.EditOptionListener;

public class FreeGridsActivity extends Activity implements SelectionListener, TapListener, ButtonClickListener,
        View.OnClickListener {

    /**
     * The collage canvas. It holds the placed items, the brush stroke lists and the cell paths
     * built by buildPathList.
     */
    public FreeGridsView gridView;
    private BrushItem currentDrawingObject;
    private BrushSettings drawingStyle;
    /**
     * The item the other classes are working on, set through setSelectedObject. EDIT_IMAGE and
     * EDITOR_CROP results are applied to it, and the crop branch casts it to StickerItem.
     */
    private Object selectedObject;
    public ProgressDialog waitDialog = null;
    /**
     * Raw list of picked image paths. It is overwritten by both the "list" and the "image_list"
     * result extras.
     */
    public ArrayList imageList;
    /**
     * Regions of the current frame, one per grid cell.
     */
    private ArrayList regionList;
    private Context context;
    /**
     * Reset to false each time the brush color picker opens; nothing else in this class reads it.
     */
    private boolean colorDirty;

    /**
     * Stays null until showColorPopup runs for the first time; onBackPressed reaches it only after
     * checking that colorPopup is not null.
     */
    private RelativeLayout colorContainer;
    private View popupView;

    /**
     * Static accessors like this one expose private fields to the listener and task classes that
     * receive this activity.
     */
    public static LinearLayout getTexturesContainer(FreeGridsActivity activity) {
        return activity.texturesContainer;
    }

    private LinearLayout gridStyleContainer;
    private LinearLayout texturesContainer;
    /**
     * Returns false for every activity, so nothing is ever reported as locked.
     */
    public static boolean isLocked(FreeGridsActivity activity) {
        return false;
    }

    public static RelativeLayout getColorContainer(FreeGridsActivity activity) {
        return activity.colorContainer;
    }


    public static View getTextureOptionView(FreeGridsActivity activity) {
        return activity.textureOptionView;
    }

    private View textureOptionView;
    private View gridTypeLayout;
    private LinearLayout bottomBar;
    private View freeHandBar;
    private ImageView toolButton;
    private ColorPanel colorPopup;
    /**
     * Cell number from onSlotSelected; the code subtracts 1 before indexing regionList or grid
     * data.
     */
    private int selectedIndex;
    /**
     * Template-to-screen factors, written only by scaleRectToScreen and read by buildPathList and
     * clearSelectionInPath right after they call it.
     */
    private float scaleX;
    private float scaleY;

    private static File cacheDirectory;

    public static LinearLayout getGridStyleContainer(FreeGridsActivity activity) {
        return activity.gridStyleContainer;
    }


    /**
     * Path of an image produced by an external editor. The EDIT_IMAGE and EDITOR_CROP results read
     * it, and the crop branch clears it afterwards.
     */
    private String outputPath;
    private ProgressDialog savingDialog;

    public static void setOutputPath(FreeGridsActivity activity, String outputPath) {
        activity.outputPath = outputPath;
    }

    public static ProgressDialog getSavingDialog(FreeGridsActivity activity) {
        return activity.savingDialog;
    }

    public static View getBorderStyleLayout(FreeGridsActivity activity) {
        return activity.borderStyleLayout;
    }

    public static View getGridTypeLayout(FreeGridsActivity activity) {
        return activity.gridTypeLayout;
    }

    /**
     * The stored point is what placeImageInRegion tests against the selection path, so it must be
     * set before a crop result arrives.
     */
    public static void setTouchPoint(FreeGridsActivity activity, TouchPoint touchPoint) {
        activity.touchPoint = touchPoint;
    }

    public static FreeGridsView getGridView(FreeGridsActivity activity) {
        return activity.gridView;
    }

    public static View getStickerOptionLayout(FreeGridsActivity activity) {
        return activity.stickerOptionLayout;
    }

    public static LinearLayout getStickerLayout(FreeGridsActivity activity) {
        return activity.stickerLayout;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: screenSize and the mask must exist before createTiledTexture and
        // buildPathList, which read both through scaleRectToScreen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_grids);
        context = this;
        savingDialog = new ProgressDialog(context);
        savingDialog.setMessage(getString(R.string.saving_image));
        savingDialog.setCancelable(false);
        // Both working directories are created up front; onBackPressed deletes the temp one when
        // the activity finishes.
        cacheDirectory = new File(CategoryIcons.CACHE_PATH);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }
        File path = new File(CategoryIcons.TEMP_PATH);
        if (!path.exists()){
            path.mkdirs();
        }
        // Frame 0 is the default when the intent carries no "frame" extra.
        frameIndex = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("frame")) {
            frameIndex = extras.getInt("frame");
        }

        gridView = (FreeGridsView)findViewById(R.id.sticker);
        gridView.setOnTapListener(this);
        gridView.setOnButtonClickListener(this);
        // Panel views are looked up once here; onClick and onBackPressed only toggle their
        // visibility.
        bottomBar =(LinearLayout)findViewById(R.id.layoutBottomBar);

        textureOptionView =findViewById(R.id.teture_option);
        texturesContainer = (LinearLayout) findViewById(R.id.containerTexturesFreeForm);
        toolButton = (ImageView)findViewById(R.id.imageViewShowToolSDialog);
        toolButton.setVisibility(View.VISIBLE);
        gridStyleContainer = (LinearLayout) findViewById(R.id.ll_container_free_grid_style);
        gridTypeLayout = findViewById(R.id.layout_grid_type);
        borderStyleLayout = findViewById(R.id.layout_border_style);

        collageInfoLayout =(RelativeLayout)findViewById(R.id.rl_collage_info);

        stickerLayout = (LinearLayout) findViewById(R.id.linearLayout_sticker);
        stickerOptionLayout =findViewById(R.id.sticker_option);
        findViewById(R.id.imageViewSticker2);
        // Sticker thumbnails are built from LayoutConstants.STICKER_ITEMS into the sticker
        // container, with this activity as click listener.
        ViewSetup.setupStickers(this, findViewById(R.id.linearLayout_sticker), this, LayoutConstants.STICKER_ITEMS);
        SeekBar seekBar = (SeekBar) findViewById(R.id.sb_border_size);
        seekBar.setOnSeekBarChangeListener(new BorderSizeListener(this));
        populateTextureCategories();
        populateGridStyles();
        // Texture and grid-type panels start hidden and open only from their toolbar buttons.
        textureOptionView.setVisibility(View.GONE);
        gridTypeLayout.setVisibility(View.GONE);
        freeHandBar =findViewById(R.id.layouttopBarFreeHand);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // Kept for later use: photos are decoded at half this size, and it drives the template
        // scaling.
        screenSize = getDisplaySize(display);
        addPhotoBitmap =loadBitmapResource(R.drawable.ic_addphoto_normal, false);
        // Only non-zero frames replace the view's mask here. With frame 0 the texture below is
        // sized from whatever mask the view already holds.
        if (frameIndex != 0) {
            gridView.mLowResMask = loadBitmapResource(R.drawable.gridtemplate_two_photo_1, true);
            gridView.invalidate();
            gridView.invalidate();
        }
        // The texture is picked at random from CategoryIcons.TEXTURES and clipped to the mask, so
        // a new collage can open with a different background each time.
        gridView.setTexture(
                createTiledTexture(pickRandom(CategoryIcons.TEXTURES)));
        gridView.frameIndex = frameIndex;
        gridView.addPhotoBitmap = addPhotoBitmap;
        gridView.screenSize = screenSize;
        gridView.invalidate();

        // Run after screenSize and the mask are set, since the scaling of each polygon depends on
        // both.
        buildPathList();
        waitDialog = new ProgressDialog(this);
        waitDialog.setTitle("Please Wait!");
        waitDialog.setCancelable(false);
        waitDialog.setMessage("Creating Collage");


        // Default brush: color from ImageUtils, width 15, and alpha taken from that color's own
        // alpha channel so the two stay in step.
        FreehandBrush mLManager = new FreehandBrush();
        mLManager.setColor(ImageUtils.getBrushColor(this));
        mLManager.setSize(15.0F);
        mLManager.brushResId = R.drawable.draw_on_photo_lib_btn_brush_11_normal;
        mLManager.setAlpha(Color.alpha(ImageUtils.getBrushColor(this)));

        gridView.setDrawingObject(mLManager);
        gridView.invalidate();
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key code 4 is KEYCODE_BACK. It takes the same steps as onBackPressed: an open panel
            // or popup closes first.
            case 4:
                onBackPressed();
                return true;
            default:
                // Every other key keeps the platform's handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    private LinearLayout stickerLayout;

    public int borderColor = -1;
    private View borderStyleLayout;
    private RelativeLayout collageInfoLayout;

    public static Object getSelectedObject(FreeGridsActivity freeGridsActivity) {
        return freeGridsActivity.selectedObject;
    }

    public static void setSelectedObject(FreeGridsActivity freeGridsActivity, Object o) {
        freeGridsActivity.selectedObject = o;
    }


    /**
     * Uniform pick from the array; an empty array makes Random.nextInt(0) throw
     * IllegalArgumentException.
     */
    private static int pickRandom(int[] array) {
        return array[new Random().nextInt(array.length)];
    }

    /**
     * Display.getSize only exists from API level 13; on older runtimes the call throws
     * NoSuchMethodError and the older getWidth/getHeight values are used.
     */
    @Deprecated
    @SuppressLint("NewApi")
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }


    /**
     * Second-resolution timestamp in the default locale, so two calls within the same second give
     * the same file name.
     */
    public static String createFileName() {
        String formatted = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String fileName = formatted + ".png";
        return fileName;
    }

    /**
     * Request codes matched in onActivityResult; the image picker from onSlotSelected uses the
     * literal 100, which has its own case.
     */
    private static final int IMAGE_CHOOSE = 0;
    private static final int ADD_STICKER = 130;
    private static final int EDIT_IMAGE = 10;
    private static final int ADD_TEXT = 149;
    private static final int EDITOR_CROP = 200;
    private Point screenSize;
    private TouchPoint touchPoint;
    private Bitmap addPhotoBitmap;
    private int frameIndex;

    /**
     * Closes every panel and leaves drawing mode so the picker result lands on a plain canvas; the
     * result comes back under request code 100.
     */
    @Override
    public final void onSlotSelected(int index) {
        selectedIndex = index;
        freeHandBar.setVisibility(View.GONE);
        textureOptionView.setVisibility(View.GONE);
        gridTypeLayout.setVisibility(View.GONE);
        toolButton.setVisibility(View.VISIBLE);
        gridView.setFreHandDrawMode(false);
        Intent intent = new Intent(this, ImagePickerActivity.class);
        startActivityForResult(intent, 100);
    }

    private View stickerOptionLayout;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, whatever the request, only marks this activity's own
        // result as canceled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_CHOOSE:

                    // Loading of the whole list is handed to LoadImagesTask, which runs in the
                    // background.
                    imageList = (ArrayList)data.getSerializableExtra("list");
                    LoadImagesTask loadTask = new LoadImagesTask(this);
                    loadTask.execute();
                    break;
                case EDIT_IMAGE:
                    try {
                        // h holds the screen width and w the height, so the call still asks for
                        // half width by half height, the same order fillFrameWithImage uses.
                        int h = screenSize.x;
                        int w = screenSize.y;

                        Bitmap b = BitmapLoader.decodeSampledBitmap(this,outputPath, h / 2, w / 2);

                        // Items are matched by equals against selectedObject. A match gets the new
                        // bitmap, its selection, movable and flip flags are cleared, and init is
                        // re-run with the resources.
                        for (Object o : gridView.itemList) {
                            if (o.equals(selectedObject)) {
                                ((StickerItem) o).bitmap = b;
                                ((StickerItem) o).isSelected = false;
                                ((StickerItem) o).isMovable = false;
                                ((StickerItem) o).isFlipped = false;
                                ((StickerItem) o).init(getResources());
                                ((StickerItem) o).imagePath = outputPath;
                            }
                        }
                        gridView.invalidate();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case EDITOR_CROP:
                    boolean dataChanged;
                    Bundle extras;
                    // With no extras the image counts as changed; an unchanged image is only
                    // logged and is placed anyway.
                    if (data != null && (extras = data.getExtras()) != null) {
                        dataChanged = extras.getBoolean("bitmapchanged");
                    } else {
                        dataChanged = true;
                    }
                    if (!dataChanged) {
                        Log.w("KM", "User did not modify the image, but just clicked on 'Done' button");
                    }
                    int w = screenSize.x;
                    int h = screenSize.y;

                    // The clip path of the selected photo is the area the cropped image must fill;
                    // selectedObject must be a StickerItem here.
                    Path selPath = ((StickerItem) selectedObject).clipPath;

                    // Needs touchPoint set beforehand; the point decides whether the image is
                    // placed at all.
                    placeImageInRegion(outputPath, selPath, selectedObject);
                    gridView.invalidate();

                    // Cleared so a later crop result cannot reuse a stale file or touch point.
                    outputPath = null;
                    touchPoint = null;

                    break;
                case ADD_STICKER:
                    // The extra holds cache keys; addStickers looks each one up in BitmapCache.
                    ArrayList StickerpathList = data.getStringArrayListExtra("StickerpathList");
                    Log.e("morgan", "REQUEST_ADD_STICKER " + StickerpathList);
                    addStickers(StickerpathList);
                    break;
                case ADD_TEXT:
                    Log.e("morgan", "REQUEST_ADD_TEXT ");
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String textUrl = data.getStringExtra("textimgurl");
                            if (textUrl != null) {
                                Log.e("morgan", "stickerSelect " + textUrl);
                                // decodeFile gives null for an unreadable file, in which case no
                                // text item is added.
                                Bitmap backupBitmap = android.graphics.BitmapFactory.decodeFile(textUrl);
                                if (backupBitmap != null) {
                                    StickerItem sticker = new StickerItem(
                                            backupBitmap
                                            , getResources());
                                    gridView.addItem(sticker);
                                    sticker.isSelected = false;
                                    sticker.isText = true;
                                    // Top-left offset that centers the bitmap: a 1080-wide view
                                    // and a 400-wide bitmap give x = 540 - 200 = 340.
                                    int x_pos = gridView.getWidth() / 2 - backupBitmap.getWidth() / 2;
                                    int y_pos = gridView.getHeight() / 2 - backupBitmap.getHeight() / 2;
                                    gridView.placeItem(this, true,new int[] {
                                            x_pos, y_pos});
                                    gridView.invalidate();
                                }
                            }
                        }
                    }
                    break;
                case 100:
                    if (resultCode == RESULT_OK) {
                        String imagePath;
                        if (data != null) {
                            // A single "path" extra wins; otherwise the first entry of
                            // "image_list" is used, and that list also replaces imageList.
                            imagePath = data.getStringExtra("path");
                            if (imagePath == null) {
                                imageList = data.getStringArrayListExtra("image_list");
                                if (imageList != null) {
                                    imagePath = (String) imageList.get(0);
                                }
                            }
                            if (imagePath != null) {
                                LoadPhotoTask task = new LoadPhotoTask(this);
                                task.execute(imagePath);
                            }
                        }
                    }
                    break;
            }
        } else {
            this.setResult(RESULT_CANCELED);
        }
    }

    /**
     * A null list does nothing, and paths missing from the cache are skipped. Each sticker gets a
     * centered top-left offset, and the canvas is redrawn once after the loop.
     */
    private void addStickers(ArrayList StickerpathList) {
        if (StickerpathList != null) {

            for (int i = 0; i < StickerpathList.size(); i++) {
                Bitmap backupBitmap = BitmapCache.getInstance().getBitmap((String) StickerpathList.get(i));

                if (backupBitmap != null) {

                    StickerItem sticker = new StickerItem(
                            backupBitmap, getResources());

                    gridView.addItem(sticker);
                    sticker.isSticker = true;
                    sticker.isSelected = false;

                    int x_pos = gridView.getWidth() / 2 - backupBitmap.getWidth() / 2;
                    int y_pos = gridView.getHeight() / 2 - backupBitmap.getHeight() / 2;
                    gridView.placeItem(this, true, new int[]{
                            x_pos, y_pos});

                }
            }
            gridView.invalidate();

        }
    }

    /**
     * Decodes the photo at half screen size and fits it into cell selectedIndex - 1. It does
     * nothing when there are no regions, though the bitmap has already been decoded by then.
     */
    public static void fillFrameWithImage(FreeGridsActivity activity, String path) {
        int w = activity.screenSize.x;
        int h = activity.screenSize.y;
        Bitmap b = BitmapLoader.decodeSampledBitmap(activity,path, w / 2, h / 2);

        if (activity.regionList == null || activity.regionList.size() <= 0) {
            return;
        }

        StickerItem sticker = new StickerItem(b, activity.getResources());
        activity.regionList.get(activity.selectedIndex - 1);
        sticker.imagePath = path;


        RectF regionDim = new RectF();
        ((GridRegion) activity.regionList.get(activity.selectedIndex - 1)).path.computeBounds(regionDim, true);
        // Cover scaling: fit the width first and, if that leaves the height short, fit the height
        // instead. For a 500x300 cell and a 1000x400 bitmap, s = 0.5 gives height 200 < 300, so s
        // becomes 300/400 = 0.75 and the image covers the cell at 750x300.
        float s = regionDim.width() / b.getWidth();
        float renderHeight = (float) b.getHeight() * s;
        if (renderHeight < regionDim.height()) { // scale again
            s = (float) regionDim.height() / b.getHeight();
        }
        sticker.scaleX = s;
        sticker.scaleY = s;
        // Grid photos are fixed in place and flagged inGrid so restoreStickers can re-place them
        // into cells.
        sticker.isMovable = false;
        sticker.inGrid = true;
        activity.gridView.addItem(sticker);
        activity.gridView.fitItemToRegion(activity.getBaseContext(),
                regionDim, ((GridRegion) activity.regionList.get(activity.selectedIndex - 1)).path);
        // Tells the view which cell now holds an image.
        activity.gridView.setRegionIndex(activity.selectedIndex - 1);
    }
    public static void setFrameIndex(FreeGridsActivity activity, int e) {
        activity.frameIndex = e;
    }

    public static int getFrameIndex(FreeGridsActivity freeFlowActivity) {
        return freeFlowActivity.frameIndex;
    }

    /**
     * Replaces the object being cropped with the image at path, but only if the stored touch point
     * falls inside selPath. Grid data rows hold center x, center y, width and height in template
     * coordinates.
     */
    private void placeImageInRegion(String path, Path selPath, Object null_object) {
        float[][] mGridData = CategoryIcons.getGridData(frameIndex);
        CategoryIcons.getGridPaths(frameIndex);
        float centerX = mGridData[selectedIndex - 1][0];
        float centerY = mGridData[selectedIndex - 1][1];
        float w = mGridData[selectedIndex - 1][2];
        float h = mGridData[selectedIndex - 1][3];
        // Cell rectangle built from center and size, for example center (200,150) with size 100x60
        // gives (150,120,250,180) before scaling to the screen.
        RectF dim = new RectF(
                centerX - w / 2,
                centerY - h / 2,
                centerX + w / 2,
                centerY + h / 2);
        Bitmap b = BitmapLoader.decodeSampledBitmap(this,path, screenSize.x / 2, screenSize.y / 2);
        // Converts the cell rectangle to screen coordinates and refreshes scaleX and scaleY.
        RectF regionDim = scaleRectToScreen(
                screenSize, dim);
        Region region = new Region();

        RectF regionDimensions = new RectF();
        selPath.computeBounds(regionDimensions, true);


        // Region.setPath needs a clip region; the path's own rounded bounds are used so the whole
        // path shape counts.
        region.setPath(selPath, new Region(
                (int) regionDimensions.left,
                (int) regionDimensions.top,
                (int) regionDimensions.right,
                (int) regionDimensions.bottom));

        // The test does not depend on i, so every pass gives the same answer; the break makes the
        // body run at most once.
        for (int i = 0; i < mGridData.length; i++) {
            if (region.contains(
                    (int) (touchPoint.touchX),
                    (int) (touchPoint.touchY))) {

                Resources r = this.getResources();
                // The old object is removed before the new one is added, so the cell never holds
                // two images.
                gridView.removeItem(null_object);

                StickerItem sticker = new StickerItem(b, r);
                sticker.imagePath = path;
                sticker.isMovable = false;
                gridView.addItem(sticker);

                float width = b.getWidth();
                float height = b.getHeight();

                float newWidth = regionDimensions.width();
                float newHeight = regionDimensions.height();

                // Same cover scaling as fillFrameWithImage, but measured against the selection
                // path's bounds rather than the cell rectangle.
                float scale = newWidth / width;
                if (height * scale < newHeight) { // scale again
                    scale = newHeight / height;
                }
                sticker.scaleX = scale;
                sticker.scaleY = scale;
                sticker.inGrid = true;

                gridView.fitItemToRegion(getBaseContext(),
                        regionDim, selPath);
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch first hides the panels that would clash with the one it opens, and switches
        // freehand drawing on or off to match.
        int id = v.getId();
        switch (id) {
            case R.id.imageViewSave:
                bottomBar.setVisibility(View.GONE);
                toolButton.setVisibility(View.VISIBLE);
                freeHandBar.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                gridTypeLayout.setVisibility(View.GONE);
                // Saving needs at least one item. The view is drawn off-screen into an ARGB_8888
                // bitmap of its own size with isSaving set during that draw only, and the bitmap
                // goes to SaveTask.
                if (gridView.itemList.size() > 0) {
                    gridView.setFreHandDrawMode(false);
                    gridView.isSaving = true;
                    Bitmap bitmap = Bitmap
                            .createBitmap(gridView.getWidth(),
                                    gridView.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                    gridView.draw(new Canvas(bitmap));
                    gridView.isSaving = false;

                    SaveTask task = new SaveTask(this, bitmap);
                    task.execute();
                } else {
                    String msg = getString(R.string.toast_msg_save_clicked);
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.imageViewShowToolSDialog:
                // Toggles the bottom tool bar, sliding it down when hiding and up when showing.
                if(bottomBar.isShown())

                {
                    bottomBar.setVisibility(View.GONE);
                    bottomBar.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim));
                }

            else

                {
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomBar.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.bottom_to_up_anim));
                }

                break;
            case R.id.iv_free_grids_style:
                textureOptionView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                gridView.setFreHandDrawMode(false);
                freeHandBar.setVisibility(View.GONE);

                gridTypeLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_to_up_anim));
                gridTypeLayout.setVisibility(View.VISIBLE);
                // Every view inside the style container is made visible, children before the
                // container.
                showViewTree(gridStyleContainer);
                break;
            case R.id.iv_border:
                textureOptionView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                gridView.setFreHandDrawMode(false);
                freeHandBar.setVisibility(View.GONE);

                borderStyleLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_to_up_anim));
                borderStyleLayout.setVisibility(View.VISIBLE);
                showViewTree(borderStyleLayout);
                break;

            case R.id.imageViewAddText:
                bottomBar.setVisibility(View.GONE);
                toolButton.setVisibility(View.VISIBLE);
                freeHandBar.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                gridTypeLayout.setVisibility(View.GONE);
                gridView.setFreHandDrawMode(false);
                Intent intent = new Intent(this, TextArtActivity_New.class);
                intent.putExtra("IS_LIST_ITEM_SELECTED", false);
                // The text editor gets a random texture and its result returns under ADD_TEXT.
                intent.putExtra("selectedTextureResId", pickRandom(CategoryIcons.TEXTURES));
                startActivityForResult(intent, ADD_TEXT);
                break;



            case R.id.imageViewDrawFreehand:
                textureOptionView.setVisibility(View.GONE);
                gridTypeLayout.setVisibility(View.GONE);

                // Second tap closes the bar; first tap also opens the color popup next to it.
                if (freeHandBar.isShown()) {
                    freeHandBar.setVisibility(View.GONE);
                    freeHandBar.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim));
                } else {
                    bottomBar.setVisibility(View.GONE);
                    toolButton.setVisibility(View.GONE);
                    showColorPopup();
                    freeHandBar.setVisibility(View.VISIBLE);
                    freeHandBar.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.bottom_to_up_anim));
                }
                // Drawing mode follows the bar: on when it opens, off when it is being hidden.
                gridView.setFreHandDrawMode(freeHandBar.getVisibility() == View.VISIBLE);
                break;

            case R.id.imageViewTexture:
                bottomBar.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                gridView.setFreHandDrawMode(false);
                freeHandBar.setVisibility(View.GONE);
                gridTypeLayout.setVisibility(View.GONE);
                textureOptionView.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_to_up_anim));
                showViewTree(texturesContainer);
                textureOptionView.setVisibility(View.VISIBLE);
                break;

            case R.id.image_view_edit:
                gridView.setFreHandDrawMode(false);
                freeHandBar.setVisibility(View.GONE);
                // When the texture panel is open, it animates out and EditAnimationListener
                // handles the end of the animation; otherwise the panel slides in.
                if (textureOptionView.isShown()) {
                    Animation textUrlTopToDownAnim = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim);
                    textUrlTopToDownAnim
                            .setAnimationListener(new EditAnimationListener(this));

                    textureOptionView.startAnimation(textUrlTopToDownAnim);
                } else {

                    textureOptionView.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(),R.anim.bottom_to_up_anim));
                    textureOptionView.setVisibility(View.VISIBLE);
                }
                break;



            case R.id.imageViewTextureDone:
                // Closes only the first open panel in the order texture, grid type, sticker; each
                // listener handles the end of its panel's animation.
                if (textureOptionView.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim);
                    animation.setAnimationListener(new TextureAnimationListener(this));
                    textureOptionView.startAnimation(animation);
                    toolButton.setVisibility(View.VISIBLE);
                    gridView.setFreHandDrawMode(false);
                } else if (gridTypeLayout.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim);
                    animation.setAnimationListener(new GridStyleAnimationListener(this));
                    gridTypeLayout.startAnimation(animation);
                    toolButton.setVisibility(View.VISIBLE);
                    gridView.setFreHandDrawMode(false);
                } else if (stickerOptionLayout.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim);
                    animation.setAnimationListener(new StickerAnimationListener(this));
                    stickerOptionLayout.startAnimation(animation);
                    toolButton.setVisibility(View.VISIBLE);
                    gridView.setFreHandDrawMode(false);
                }
                break;
            case R.id.imageViewBrushSize:
                // showColorPopup toggles, so pressing twice opens and then closes the panel.
                gridView.setFreHandDrawMode(true);
                showColorPopup();
                break;
            case R.id.imageViewColorbtn:
                gridView.setFreHandDrawMode(true);
                colorDirty = false;
                SharedPreferences sharedPrefs = PreferenceManager
                        .getDefaultSharedPreferences(this);
                // The dialog starts from the saved "color_1" preference, defaulting to white; the
                // OK listener receives the preferences and the dialog.
                int savedColor = sharedPrefs.getInt("color_1", Color.WHITE);
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this,
                        savedColor);
                colorPickerDialog.setTitle(getString(R.string.pick_a_color));
                colorPickerDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        getString(android.R.string.ok),
                        new ColorOkListener(this, sharedPrefs, colorPickerDialog));
                colorPickerDialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        getString(android.R.string.cancel),
                        new ColorCancelListener(this));
                colorPickerDialog.show();
                break;
            case R.id.imageViewUndoClick:
                gridView.setFreHandDrawMode(true);
                // move the last stroke to the redo list
                if (gridView.pathHistory.size() > 0) {
                    gridView.redoHistory.add(
                            (BrushItem) gridView.pathHistory.remove(gridView.pathHistory.size() - 1));
                    gridView.invalidate();
                }
                break;

            case R.id.imageViewRedoClick:
                gridView.setFreHandDrawMode(true);
                // move the last undone stroke back to the drawn list
                if (gridView.redoHistory.size() > 0) {
                    gridView.pathHistory.add(
                            (BrushItem) gridView.redoHistory.remove(gridView.redoHistory.size() - 1));
                    gridView.invalidate();
                }
                break;

            case R.id.imageViewDoneClick:
                // Leaves drawing mode and hides the freehand bar without touching the stroke
                // lists.
                toolButton.setVisibility(View.VISIBLE);
                gridView.setFreHandDrawMode(false);
                if (freeHandBar.isShown()) {
                    freeHandBar.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_border_color:
                // Starts from the current borderColor, whose initial -1 is opaque white as an ARGB
                // int.
                ColorPickerDialog colorPickerDialog2 = new ColorPickerDialog(this,
                        borderColor);
                colorPickerDialog2.setTitle(getString(R.string.pick_a_color));
                colorPickerDialog2.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        getString(android.R.string.ok),
                        new BorderColorOkListener(this, colorPickerDialog2));
                colorPickerDialog2.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        getString(android.R.string.cancel),
                        new BorderColorCancelListener(this));
                colorPickerDialog2.show();
                break;
            case R.id.iv_border_done:
                // Closing is only animated when the border panel is open; BorderAnimationListener
                // handles the end of the animation.
                if (borderStyleLayout.isShown()) {
                    Animation animation = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.top_to_bottom_anim);
                    animation.setAnimationListener(new BorderAnimationListener(this));
                    borderStyleLayout.startAnimation(animation);
                    toolButton.setVisibility(View.VISIBLE);
                    gridView.setFreHandDrawMode(false);
                }
                break;
            case R.id.imageViewSticker2:

                // The sticker panel replaces every other panel, and its thumbnails are made
                // visible as a tree.
                gridView.setFreHandDrawMode(false);

                bottomBar.setVisibility(View.GONE);
                toolButton.setVisibility(View.GONE);
                freeHandBar.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                gridTypeLayout.setVisibility(View.GONE);
                stickerOptionLayout.setVisibility(View.VISIBLE);
                stickerOptionLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_to_up_anim));
                showViewTree(stickerLayout);
                break;
        }
    }

    /**
     * Decodes a drawable as RGB_565, which has no alpha channel. subSampling turns density scaling
     * on; off keeps the resource's pixel size. Any exception is logged and null returned.
     */
    private Bitmap loadBitmapResource(int resourceId, boolean subSampling) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (subSampling) {
                options.inScaled = true;
            } else {
                options.inScaled = false;
            }
            bitmap = BitmapFactory.decodeResource(
                    this.getResources(),
                    resourceId,
                    options);
        } catch (Exception ex) {
            Log.v("KM", "Error Getting Bitmap ", ex);
        }
        return bitmap;
    }

    /**
     * One inflated item per texture category. The view id 1000 + i records the position, so the
     * third item gets 1002.
     */
    private void populateTextureCategories() {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < TextureCategories.ICONS.length; ++i) {
            RelativeLayout item = (RelativeLayout)
                    inflater.inflate(R.layout.free_collage_layout_category, null);
            item.setId(1000 + i);
            item.setOnClickListener(new CategoryClickListener(this));

            ImageView icon = (ImageView) item.findViewById(R.id.imageViewCategoryIcon);
            icon.setImageResource(TextureCategories.ICONS[i]);
            texturesContainer.addView(item);
        }
    }

    /**
     * Finds the bounding box of all non-zero pixels, a zero pixel being fully transparent black,
     * by reading every pixel column by column.
     */
    public static Bitmap cropToContent(FreeGridsActivity context, Bitmap input_Bitmap) {
        int l = input_Bitmap.getWidth();
        int t = input_Bitmap.getHeight();
        int b = 0;
        int r = 0;

        for (int w = 0; w < input_Bitmap.getWidth(); w++)
            for (int h = 0; h < input_Bitmap.getHeight(); h++)
                if (input_Bitmap.getPixel(w, h) != 0) {
                    if (t > h)
                        t = h;
                    b = (b < h) ? h : b;

                    if (l > w)
                        l = w;
                    r = (r < w) ? w : r;
                }

        // The size is the distance between the extreme pixels. Content spanning x 10..49 and y
        // 5..24 gives a 39x19 crop at (10,5). An all-zero bitmap leaves l at the width and r at 0,
        // so the original bitmap is returned.
        int cropWidth = r - l, cropHeight = b - t;

        if (cropWidth > 0 && cropHeight > 0) {
            Bitmap croppedBitmap = Bitmap.createBitmap(input_Bitmap, l, t,
                    cropWidth, cropHeight);
            return croppedBitmap;
        } else
            return input_Bitmap;
    }

    /**
     * Same layout as the texture list, and it reuses the 1000 + i ids inside its own container.
     */
    private void populateGridStyles() {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < CategoryIcons.GRID_STYLE_ICONS.length; ++i) {
            RelativeLayout item = (RelativeLayout)
                    inflater.inflate(R.layout.free_collage_layout_category, null);
            item.setId(1000 + i);
            item.setOnClickListener(new GridStyleClickListener(this));

            ImageView icon = (ImageView) item.findViewById(R.id.imageViewCategoryIcon);
            icon.setImageResource(CategoryIcons.GRID_STYLE_ICONS[i]);
            gridStyleContainer.addView(item);
        }
    }

    /**
     * Tiles the resource across a bitmap the size of the view's mask, then keeps the texture only
     * where the mask has coverage. The drawable must be a bitmap resource.
     */
    public final Bitmap createTiledTexture(int resourceId) {
        Bitmap mask = gridView.mLowResMask;
        Rect destRect = new Rect(0, 0, mask.getWidth(), mask.getHeight());
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(
                resourceId);
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Bitmap bitmap = Bitmap.createBitmap(destRect.width(),
                destRect.height(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        bd.setBounds(destRect);
        bd.draw(c);
        // now mask this
        if (mask != null) {
            Paint paint = new Paint();
            paint.setDither(true);
            // DST_IN keeps what is already drawn (the texture) scaled by the mask's alpha, so
            // areas outside the mask become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            c.drawBitmap(mask, null, destRect, paint);
        }
        return bitmap;
    }


    @Override
    public final void onItemLongPress(Object longPressedObject,
                                      TouchPoint tp) {
        // Long-press on empty space gives null and shows nothing.
        if (longPressedObject != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.choose_your_option));

            if (longPressedObject
                    instanceof StickerItem) {
                // Grid photos and text items, which have isSticker false, get the full Options
                // menu along with their clip path and the touch point. Stickers and other object
                // types get Options1.
                if (!((StickerItem) longPressedObject).isSticker) {
                    Path path = ((StickerItem) longPressedObject).clipPath;

                    builder.setItems(getResources().getStringArray(R.array.Options),
                            new OptionsClickListener(this, tp, longPressedObject, path));
                } else {
                    builder.setItems(R.array.Options1,
                            new Options1ClickListener(this, longPressedObject));
                }
            } else {
                builder.setItems(com.valdaza.minebex.R.array.Options1,
                        new Options1ClickListener(this, longPressedObject));
            }
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Each press closes one layer, in the order color popup, freehand bar, texture panel, grid
        // type panel, bottom bar, border panel. Only when none is open is the temp directory
        // removed and the activity finished.
        if (colorPopup != null && ColorPanel.isShowing()) {
            colorContainer.removeView(popupView);
            colorContainer.setClickable(false);
            colorPopup.dismiss();
        } else if(freeHandBar.isShown()){
            gridView.setFreHandDrawMode(false);
            freeHandBar.setVisibility(View.GONE);
            toolButton.setVisibility(View.VISIBLE);
        }else if(textureOptionView.isShown()){
            textureOptionView.setVisibility(View.GONE);
            toolButton.setVisibility(View.VISIBLE);
        }else if(gridTypeLayout.isShown()){
            gridTypeLayout.setVisibility(View.GONE);
            toolButton.setVisibility(View.VISIBLE);
        }else if (bottomBar.isShown()) {
            bottomBar.setVisibility(View.GONE);
            bottomBar.startAnimation(AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.top_to_bottom_anim));
            toolButton.setVisibility(View.VISIBLE);
        } else if (borderStyleLayout.isShown()) {
            borderStyleLayout.setVisibility(View.GONE);
            toolButton.setVisibility(View.VISIBLE);
        }else {
            deleteRecursively(new File(CategoryIcons.TEMP_PATH));
            finish();
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; the delete result is
     * not checked.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared bitmap cache around closing it, then asks for a garbage collection
        // before the activity goes away.
        BitmapCache.getInstance().clearCache();
        BitmapCache.getInstance().close();
        BitmapCache.getInstance().clearCache();
        System.gc();
        super.onDestroy();
    }

    /**
     * Copies the whole file through NIO channels. A missing source does nothing, and any exception
     * is swallowed, so a failed copy goes unreported.
     */
    public static void copyFile(FreeGridsActivity activity, File sourceFile, File destFile) {
        if (!sourceFile.exists()) {
            return;
        }

        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();

            if (destination != null && source != null) {
                destination.transferFrom(source, 0, source.size());
            }

            if (source != null) {
                source.close();
            }

            if (destination != null) {
                destination.close();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Looks next to imagePath for the first file whose name contains "image_original". listFiles
     * has no set order, so with several matches any one may be returned; the result is null when
     * none match.
     */
    public static File findOriginalImage(FreeGridsActivity activity, String imagePath) {
        File saveImage = null;

        if (new File(imagePath).getParentFile().exists()) {
            File[] files = new File(imagePath)
                    .getParentFile().listFiles();
            for (int i = 0; i < files.length; ++i) {
                if (files[i].getName().contains("image_original")) {
                    saveImage = files[i]
                            .getAbsoluteFile();
                    break;
                }
            }
        }
        return saveImage;
    }

    private void showColorPopup() {
        // A new panel is built on every call, seeded with the brush color, the panel listener and
        // the last style from onDrawingObjectSelected.
        colorPopup = new ColorPanel(this, ImageUtils.getBrushColor(this), true,
                new ColorPanelListener(this), this, drawingStyle);

        // Showing state is read through the class rather than the new instance; when it reports
        // true the call only dismisses, so this method toggles.
        if (ColorPanel.isShowing()) {
            colorPopup.dismiss();
        } else {
            popupView = colorPopup.contentView;

            // The panel's content view is added to the colorRelative container, which becomes
            // clickable while it is shown; onBackPressed undoes both steps.
            colorContainer = (RelativeLayout) findViewById(R.id.colorRelative);
            colorContainer.addView(popupView);
            colorPopup.show();
            colorContainer.setClickable(true);
        }
    }


    @Override
    public final void onDrawingObjectSelected(Object drawingObject) {
        if (drawingObject != null) {
            // The object must be a BrushItem. Its color, alpha, size, index and blur are copied
            // into drawingStyle so the next color popup opens with them.
            gridView.setDrawingObject(drawingObject);
            currentDrawingObject = (BrushItem) drawingObject;

            // from this set the initial style values
            int color = currentDrawingObject.getColor();
            int alpha = currentDrawingObject.getAlpha();
            int size = (int) currentDrawingObject.getSize();
            int index = currentDrawingObject.getIndex();
            int blurScale = currentDrawingObject.getBlurScale();
            drawingStyle = new BrushSettings();
            drawingStyle.color = color;
            drawingStyle.alpha = alpha;
            drawingStyle.size = size;
            drawingStyle.index = index;
            drawingStyle.blurScale = blurScale;

        }
    }

    /**
     * Both option dialogs pass this activity to their listeners, which act on the chosen entry.
     */
    public static void showCutOptions(FreeGridsActivity activity) {
        AlertDialog.Builder cuttingAlert = new AlertDialog.Builder(activity);
        cuttingAlert.setTitle("Choose your Cut Option");
        cuttingAlert.setItems(
                activity.getResources().getStringArray(R.array.CutpasteEdited),
                new CutOptionListener(activity));
        cuttingAlert.show();
    }

    public static void showEditOptions(FreeGridsActivity activity) {
        AlertDialog.Builder cuttingAlert = new AlertDialog.Builder(activity);
        cuttingAlert.setTitle("Choose your Edit Option");
        cuttingAlert.setItems(
                activity.getResources().getStringArray(R.array.EditOptoin),
                new EditOptionListener(activity));
        cuttingAlert.show();
    }

    /**
     * Marks as empty the first cell whose center, mapped to screen coordinates, lies inside
     * selPath. cellList is read in the same order as the grid data rows.
     */
    public static void clearSelectionInPath(FreeGridsActivity activity, TouchPoint point, Path selPath) {
        float[][] mGridData = CategoryIcons.getGridData(activity.frameIndex);
        Region clearArea = new Region();


        RectF regionDimensions = new RectF();
        selPath.computeBounds(regionDimensions, true);
        clearArea.setPath(selPath, new Region((int) regionDimensions.left,
				(int) regionDimensions.top, (int) regionDimensions.right,
				(int) regionDimensions.bottom));

        for (int i = 0; i < mGridData.length; i++) {
            float x = mGridData[i][0];
            float y = mGridData[i][1];
            float w = mGridData[i][2];
            float h = mGridData[i][3];
            RectF dim = new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            // Only the update of scaleX and scaleY is used here; the returned rectangle is
            // discarded.
            activity.scaleRectToScreen(
            		activity.screenSize, dim);

            // Center mapping: template x 100 with scaleX 2 and frame left 20 gives screen x 220.
            if (clearArea.contains((int) (x * activity.scaleX + activity.gridView.frameRect.left),
								   (int) (y * activity.scaleY + activity.gridView.frameRect.top))) {
                ((GridCell) activity.gridView.cellList.get(i)).isFilled = false;
                break;
            }
        }
    }

    public static void buildResultIntent(FreeGridsActivity activity, String string) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isFreeFlow", false);
        resultIntent.putExtra("inputpath", string);
        resultIntent.putExtra("savepath", activity.outputPath);
    }

    /**
     * Rebuilds regionList and the view's paths from the current frameIndex.
     */
    public static void rebuildPaths(FreeGridsActivity freeGridsActivity) {
        freeGridsActivity.buildPathList();
    }

    /**
     * Builds one GridRegion per template polygon and gives the view the matching paths in the same
     * order. The grid data must have at least as many rows as there are polygons.
     */
    private void buildPathList() {
        regionList = new ArrayList();
        float[][] mGridData = CategoryIcons.getGridData(frameIndex);
        float[][][] dimData = CategoryIcons.getGridPaths(frameIndex);
        for (int i = 0; i < dimData.length; i++) {
            GridRegion gridRegion = new GridRegion();
            float x = mGridData[i][0];
            float y = mGridData[i][1];
            float w = mGridData[i][2];
            float h = mGridData[i][3];

            // bounds keeps the template-coordinate rectangle, because scaleRectToScreen returns a
            // new rectangle and leaves dim unchanged; the call below is used for its update of
            // scaleX and scaleY.
            RectF dim = gridRegion.bounds = new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
            this.scaleRectToScreen(screenSize,
                    dim);
            float coord[][] = dimData[i];

            // need to scale each coordinate to current screen resolution
            boolean isStartPoint = true;
            Path currentPath = new Path();

            // The first point starts the path and the rest add straight edges; no close call is
            // made. A point (100,50) with scales 2 and 1.5 and frame offset (20,40) maps to
            // (220,115).
            for (int k = 0; k < coord.length; ++k) {
                if (isStartPoint) {
                    isStartPoint = !isStartPoint;
                    currentPath.moveTo(coord[k][0] * scaleX + gridView.frameRect.left, coord[k][1]
                            * scaleY + gridView.frameRect.top);
                } else {
                    currentPath.lineTo(coord[k][0] * scaleX + gridView.frameRect.left, coord[k][1]
                            * scaleY + gridView.frameRect.top);
                }
            }
            gridRegion.path = currentPath;
            regionList.add(gridRegion);
        }
        ArrayList regions = new ArrayList();
        for (int i = 0; i < regionList.size(); ++i) {
            regions.add(i, ((GridRegion) regionList.get(i)).path);
        }
        gridView.setPathList(regions);
    }
    /**
     * After this, fillFrameWithImage returns at once and restoreStickers skips grid photos until
     * buildPathList runs again.
     */
    public static void clearPathList(FreeGridsActivity activity) {
        if (activity.regionList != null) {
            activity.regionList.clear();
            activity.regionList = null;
        }
    }

    /**
     * Maps a template rectangle to the screen. The available area is the screen minus frameRect's
     * left and top margins on both sides, divided by the mask's size.
     */
    private RectF scaleRectToScreen(Point p, RectF rect) {
        RectF r = new RectF();
        Bitmap mask = gridView.mLowResMask;
        float w = p.x;
        float h = p.y;
        // The names are crossed, imgWidth holding the mask height, but each one is divided into
        // the matching screen extent, so scaleHeight is vertical and scaleWidth horizontal.
        float imgWidth = mask.getHeight();
        float imgHeight = mask.getWidth();
        // Example: screen 1080x1920, margins left 40 and top 100, mask 500x800. That gives
        // 1000x1720 available, scaleX 2 and scaleY 2.15, and rect (10,20,110,220) maps to
        // (60,143,260,573).
        float newHeight = (int) (h - (2 * gridView.frameRect.top));
        float newWidth = (int) (w - (2 * gridView.frameRect.left));
        float scaleHeight = newHeight * 1.0f / imgWidth * 1.0f;
        float scaleWidth = newWidth * 1.0f / imgHeight * 1.0f;
        scaleX = scaleWidth;
        scaleY = scaleHeight;
        r.set(rect.left * scaleWidth + gridView.frameRect.left, rect.top
                * scaleHeight + gridView.frameRect.top, rect.right * scaleWidth + gridView.frameRect.left,
                rect.bottom * scaleHeight + gridView.frameRect.top);
        return r;
    }

    public void onClickCloseHint(View v) {
        // INVISIBLE hides the hint but keeps its space in the layout.
        collageInfoLayout.setVisibility(View.INVISIBLE);
    }
    /**
     * Rebuilds the canvas after the cells change: grid photos are re-fitted into regions in list
     * order, then stickers and text items are re-added at the center.
     */
    public static void restoreStickers(FreeGridsActivity activity) {
        ArrayList dupList = new ArrayList(activity.gridView.itemList);
        int c = dupList.size();

        // reset the list in current activity
        activity.gridView.itemList.clear();
        if (activity.regionList != null && activity.regionList.size() > 0) {
            int imageIndex = 0;
            // imageIndex only advances on grid photos, and the loop stops when regions run out.
            // With three regions and items photo, sticker, photo, photo, photo, the first three
            // photos fill cells 0 to 2 and the fourth is dropped.
            for (int i = 0; imageIndex < activity.regionList.size()
                    && c > i; i++) {

                if (dupList.get(i) instanceof StickerItem) {
                    StickerItem stickerItem = ((StickerItem) dupList.get(i));
                    Resources rs = activity.getResources();
                    if (stickerItem.inGrid) {
                        Bitmap b = stickerItem.bitmap;
                        StickerItem sticker = new StickerItem(b, rs);
                        activity.regionList.get(imageIndex);
                        sticker.imagePath = stickerItem.imagePath;
                        RectF regionDim = new RectF();
                        ((GridRegion) activity.regionList.get(imageIndex)).path.computeBounds(regionDim, true);
                        // Same cover scaling as fillFrameWithImage, applied to the region with
                        // index imageIndex.
                        float s = regionDim.width() / b.getWidth();
                        float renderHeight = (float) b.getHeight() * s;
                        if (renderHeight < regionDim.height()) { // scale again
                            s = (float) regionDim.height() / b.getHeight();
                        }
                        sticker.scaleX = s;
                        sticker.scaleY = s;
                        sticker.isMovable = false;
                        sticker.inGrid = true;
                        activity.gridView.addItem(sticker);
                        activity.gridView.fitItemToRegion(activity.getBaseContext(), regionDim,
                                ((GridRegion) activity.regionList.get(imageIndex)).path);
                        activity.gridView.setRegionIndex(imageIndex);
                        imageIndex++;
                    }
                }

            }
        }
        activity.gridView.invalidate();
        // Second pass: only bitmap and kind are carried over, so earlier position and scale are
        // lost, and objects that are not StickerItem are not re-added.
        for (int i = 0; i < c; i++) {
            if (dupList.get(i) instanceof StickerItem) {
                StickerItem stickerItem = ((StickerItem) dupList.get(i));
                if (stickerItem.isSticker) {
                    StickerItem sticker = new StickerItem(
                            stickerItem.bitmap,  activity.getResources());
                    activity.gridView.addItem(sticker);
                    sticker.isSelected = false;
                    sticker.isSticker = true;
                    // display the sticker at center
                    int x = activity.gridView.getWidth() / 2;
                    int y = activity.gridView.getHeight() / 2;
                    // Here the view's center point is passed, whereas addStickers passes a
                    // top-left offset that centers the bitmap.
                    activity.gridView.placeItem(activity, true, new int[] {x, y});
                    activity.gridView.invalidate();
                } else if (stickerItem.isText) {
                    StickerItem sticker = new StickerItem(
                            stickerItem.bitmap,  activity.getResources());
                    activity.gridView.addItem(sticker);
                    sticker.isSelected = false;
                    sticker.isText = true;
                    // display the sticker at center
                    int x = activity.gridView.getWidth() / 2;
                    int y = activity.gridView.getHeight() / 2;
                    activity.gridView.placeItem(activity, true, new int[] {x, y});
                    activity.gridView.invalidate();
                }
            }
        }
    }


        /**
         * Sets GONE on every descendant and then on the group itself.
         */
        private void hideViewTree(View view) {
            if (view instanceof ViewGroup) {
                for (int i = 0, c = ((ViewGroup) view).getChildCount(); i < c; i++) {
                    hideViewTree(((ViewGroup) view).getChildAt(i));
                }
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.GONE);

            }

        }

        /**
         * Mirror of hideViewTree: every descendant is made visible, so children hidden inside a
         * panel show again when it opens.
         */
        private void showViewTree(View view) {
            if (view instanceof ViewGroup) {
                for (int i = 0, c = ((ViewGroup) view).getChildCount(); i < c; i++) {
                    showViewTree(((ViewGroup) view).getChildAt(i));
                }
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);

            }

        }

        /**
         * Static entry so other classes can hide a whole view tree through this activity.
         */
        public static void hideActivityView(FreeGridsActivity activity, View view) {
            activity.hideViewTree(view);
        }


}
