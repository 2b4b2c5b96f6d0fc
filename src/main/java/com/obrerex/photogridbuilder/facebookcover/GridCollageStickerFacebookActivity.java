/*
 * Hosts a cover-shaped collage editor built around one StickerView whose size is kept at an
 * 851:315 ratio. onCreate reads the image paths and grid position from the launching intent, finds
 * the sticker view before initViews runs, then wires the seek bars, the sticker panel and a
 * global-layout listener. Bottom-bar clicks open one tool panel at a time: texture, adjust, grid,
 * stickers or freehand drawing. Touching a sticker opens the effect panel, while a touch on
 * anything else asks for confirmation. Results from the text and sticker screens come back through
 * onActivityResult as new stickers. The public static accessors take the activity as an argument
 * so listener and task classes outside this file can read and change its private fields.
 */
package com.obrerex.photogridbuilder.facebookcover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.obrerex.fotogrids.filter.HomeFeatureLayout;
import com.obrerex.photogridbuilder.TextArtActivity_New;
import com.obrerex.photogridbuilder.facebookcover.view.ControlPoint;
import com.obrerex.photogridbuilder.facebookcover.view.StickerView;
import com.valdaza.minebex.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.BitmapCache;
import unnamed.BitmapLayer;
import unnamed.BitmapSticker;
import unnamed.BorderPanelAnimListener;
import unnamed.BrushItem;
import unnamed.BrushSettings;
import unnamed.CategoryClickListener;
import unnamed.CategoryIcons;
import unnamed.ColorPanel;
import unnamed.CornerRoundSeekListener;
import unnamed.EffectCatalog;
import unnamed.EffectItem;
import unnamed.FeatureNames;
import unnamed.FreeHandCallback;
import unnamed.GridPanelAnimListener;
import unnamed.GridTemplate;
import unnamed.GridTemplateFactory;
import unnamed.GridThumbnailCallback;
import unnamed.GridThumbnailLoader;
import unnamed.ImageUtils;
import unnamed.ItemLockedListener;
import unnamed.LayoutConstants;
import unnamed.LayoutReadyListener;
import unnamed.LoadEffectTask;
import unnamed.NoDialogClickListener;
import unnamed.OnItemLockedListener;
import unnamed.PaddingSeekListener;
import unnamed.SaveCollageTask;
import unnamed.SelectionListener;
import unnamed.StickerItem2;
import unnamed.StickerSetupHelper;
import unnamed.StickerTouchListener;
import unnamed.StoragePaths;
import unnamed.ThumbnailSizer;
import unnamed.TopToBottomAnimListener;
import unnamed.TouchEventInfo;
import unnamed.YesDialogClickListener;
import unnamed.ZoomSeekListener;

/**
 * The activity is itself the selection, lock, touch and click listener, so panels and the sticker
 * view report back to the methods below.
 */
public class GridCollageStickerFacebookActivity extends Activity implements SelectionListener,
        OnItemLockedListener, ItemLockedListener, StickerTouchListener, View.OnClickListener {

    /**
     * Pixel width of the sticker view as computed by fitStickerView; together with gridHeight it
     * keeps the 851:315 ratio.
     */
    private float gridWidth;

    private float gridHeight;

    /**
     * Chooses the image size used in onActivityResult: a fixed 300 by 300 when true, otherwise
     * half the screen in each direction.
     */
    private boolean useDefaultSize = true;

    /**
     * Non-cancelable dialog built in initViews and handed out through getSavingDialog.
     */
    private ProgressDialog savingDialog;

    /**
     * Static, so it is shared by every instance; initViews points it at StoragePaths.SAVE_PATH and
     * creates the folder when it is absent.
     */
    private static File saveDir;

    /**
     * Source image of the last touched sticker, loaded at half screen size in onStickerTouched; it
     * backs screenFeature and the effect thumbnails.
     */
    private Bitmap backgroundBitmap;

    /**
     * Looks up grid templates by shape name and an "index" key; created in onCreate after
     * initViews.
     */
    private GridTemplateFactory gridTemplateFactory;

    /**
     * Panel and bar views looked up in initViews and onCreate; onClick and onBackPressed switch
     * their visibility.
     */
    private LinearLayout bottomBar;
    private LinearLayout textureContainer;
    private LinearLayout seekbarLayout;
    private View stickerOption;
    private View freehandTopBar;
    private View textureOption;
    private LinearLayout adjustMenu;
    private View gridOption;

    private ImageView freehandButton;
    private ImageView textureButton;
    private ImageView stickerButton;
    private ImageView borderButton;
    /**
     * The corner seek bar shows the selected sticker's radius, or the view-wide radius when
     * nothing is selected.
     */
    private SeekBar cornerRoundSeekBar;
    private SeekBar paddingSeekBar;
    private SeekBar zoomSeekBar;
    /**
     * Brush last chosen through onDrawObjectSelected.
     */
    private BrushItem selectedDrawObject;
    /**
     * Decides which preference key loadColorPreference reads: "color_2" when true and "color_1"
     * when false.
     */
    private boolean isTextColorMode;

    /**
     * Snapshot of the selected brush's properties, passed to each ColorPanel the freehand button
     * creates; null until a brush is selected.
     */
    private BrushSettings brushSettings;
    private View freehandView;
    /**
     * Non-null only after the freehand button has opened a panel; onBackPressed hides it, detaches
     * its view and sets it back to null.
     */
    private ColorPanel freehandController;
    /**
     * Looked up the first time the freehand panel opens, so it is null before then.
     */
    private RelativeLayout colorLayout;
    private File cacheFile;
    private File outputFile;
    private StickerView stickerView;
    /**
     * Display size in pixels, filled in by initViews and used to size loaded bitmaps and feature
     * layers.
     */
    private Point screenSize;
    /**
     * Display names from the font_names array resource, refilled on every initViews call.
     */
    private ArrayList fontNames = new ArrayList<>();
    /**
     * Sticker chosen by the last selection or touch; null when the selected object is not a
     * StickerItem2.
     */
    private StickerItem2 selectedSticker;
    /**
     * 100 by 100 thumbnail of backgroundBitmap used for the effect previews.
     */
    private Bitmap thumbnailBitmap;

    /**
     * Each static accessor below receives the activity explicitly so that code outside this class
     * can reach the private field.
     */
    public static LinearLayout getTextureContainer(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.textureContainer;
    }

    public static void setCacheFile(GridCollageStickerFacebookActivity gridCollageActivity, File cacheFile) {
        gridCollageActivity.cacheFile = cacheFile;
    }

    public static File getCacheFile(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.cacheFile;
    }

    public static void setOutputFile(GridCollageStickerFacebookActivity gridCollageActivity, File outputFile) {
        gridCollageActivity.outputFile = outputFile;
    }

    public static File getOutputFile(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.outputFile;
    }

    /**
     * Effect stored by onEffectSelected for the effect task to read.
     */
    public static EffectItem getSelectedEffect(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.selectedEffect;
    }

    /**
     * Clears dialogShown so the next touch on a non-StickerItem2 object can open the confirmation
     * dialog again.
     */
    public static void resetDialogShown(GridCollageStickerFacebookActivity gridCollageActivity, boolean isNegativeButtonClicked) {
        gridCollageActivity.dialogShown = false;
    }

    /**
     * Set back to null in onActivityResult after a returned image is handled.
     */
    private String tempPath;

    /**
     * Paths from the "arrayImage" extra; applyFrameGrid finishes the activity when this list is
     * null or empty.
     */
    private List imagePaths;

    /**
     * Number of incoming images, used to size the grid thumbnails in the grid panel.
     */
    private int imageCount;

    /** Currently selected grid referenced as integer. */
    private int position;

    /**
     * Entry of EffectCatalog.items picked by index in onEffectSelected.
     */
    private EffectItem selectedEffect;

    /**
     * True while the confirmation dialog from onStickerTouched is up, so repeated touches do not
     * stack dialogs.
     */
    private boolean dialogShown = false;

    // Get screen size
    @Deprecated
    @SuppressLint("NewApi")
    private static Point getDisplaySize(Display display) {
        // Display.getSize is tried first; on platforms that lack it the NoSuchMethodError is
        // caught and the width and height getters fill the point instead.
        Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Closes the effect panel and brings back the adjust menu.
     */
    public void onClickEffectDone(View view) {
        // Only visibility changes here; the effect panel is hidden and the adjust menu is shown
        // again.
        adjustMenu.setVisibility(View.VISIBLE);
        filterView.setVisibility(View.GONE);
    }

    /**
     * Looked up again on each sticker touch, which also re-registers this activity as its lock
     * listener.
     */
    private HomeFeatureLayout featureLayout;
    /**
     * Full-screen layer holding backgroundBitmap; thumbFeature is a 100 by 100 layer for the
     * preview strip.
     */
    private BitmapLayer screenFeature;
    private BitmapLayer thumbFeature;
    private View filterView;

    /**
     * Returns a uniformly chosen element using a new Random on each call; an empty array makes
     * nextInt throw IllegalArgumentException.
     */
    private static int pickRandom(int[] values) {
        Random random = new Random();
        return values[random.nextInt(values.length)];
    }

    /**
     * Fits the sticker view into the display area keeping the 851:315 cover ratio.
     */
    public static void fitStickerView(GridCollageStickerFacebookActivity activity, float pageBorderWidth, float borderWidth,
                                      float displayWidth, float displayHeight) {
        // The cast requires the sticker view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.stickerView.getLayoutParams();

        // Match height.
        activity.gridWidth = 851F / 315F * displayHeight;
        activity.gridHeight = displayHeight;

        // Match width.
        if (activity.gridWidth > displayWidth) {
            activity.gridWidth = displayWidth;
            activity.gridHeight = 315F / 851F * displayWidth;
        }

        // Set layout params
        layoutParams.leftMargin = ((int) (displayWidth - activity.gridWidth)) / 2;
        layoutParams.topMargin = ((int) (displayHeight - activity.gridHeight)) / 2;
        layoutParams.rightMargin = ((int) (displayWidth - activity.gridWidth)) / 2;
        layoutParams.bottomMargin = ((int) (displayHeight - activity.gridHeight)) / 2;
        // Truncated to whole pixels, so the 399.7 example gives a 399-pixel-high view.
        layoutParams.width = (int) activity.gridWidth;
        layoutParams.height = (int) activity.gridHeight;
        activity.stickerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Each back press first re-allows the confirmation dialog, leaves freehand mode and resets
        // the tool icons to their normal state.
        dialogShown = false;

        stickerView.setFreHandDrawMode(false);

        freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
        textureButton.setImageResource(R.drawable.btn_texture_normal);
        borderButton.setImageResource(R.drawable.btn_adjust_normal);
        stickerView.setFreHandDrawMode(false);

        // Closes only the first open layer in this order, one per press; the activity finishes
        // only when no panel or color picker is open.
        if (freehandTopBar.isShown()) {
            freehandTopBar.setVisibility(View.GONE);
        } else if (textureOption.isShown()) {
            textureOption.setVisibility(View.GONE);
        } else if (gridOption.isShown()) {
            gridOption.setVisibility(View.GONE);
        } else if (adjustMenu.isShown()) {
            adjustMenu.setVisibility(View.GONE);
        } else if (freehandController != null && ColorPanel.isOpen()) {
            // To hide color picker for the controller last opened.
            freehandController.hide();
            colorLayout.removeView(freehandView);
            colorLayout.setClickable(false);
            freehandController = null;
        } else {
            // Deletes the whole cache directory before finishing.
            deleteRecursively(new File(StoragePaths.CACHE_PATH));
            finish();
        }

    }

    /**
     * Depth first: children are deleted before their directory, because File.delete does not
     * remove a directory that still has entries; failed deletes are not reported.
     */
    private void deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            for (File child : directory.listFiles())
                deleteRecursively(child);
        }
        directory.delete();
    }

    /**
     * Hides the view and every descendant so the whole subtree is GONE.
     */
    public static void hideView(GridCollageStickerFacebookActivity gridclgActivity, View viewById) {

        gridclgActivity.hideViewRecursive(viewById);
    }

    public static View getTextureOption(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.textureOption;
    }

    public static View getGridOption(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.gridOption;
    }

    public static LinearLayout getAdjustMenu(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.adjustMenu;
    }

    public static ProgressDialog getSavingDialog(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.savingDialog;
    }

    public static float getGridHeight(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.gridHeight;
    }

    public static float getGridWidth(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.gridWidth;
    }

    public static Bitmap getBackgroundBitmap(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.backgroundBitmap;
    }

    public static StickerItem2 getSelectedSticker(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.selectedSticker;
    }

    public static StickerView getStickerView(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.stickerView;
    }

    public static RelativeLayout getColorLayout(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.colorLayout;
    }

    public static BitmapLayer getScreenFeature(GridCollageStickerFacebookActivity gridCollageActivity) {
        return gridCollageActivity.screenFeature;
    }

    /**
     * Scales the template of the selected grid position to the frame and applies a random texture.
     */
    public static void applyFrameGrid(GridCollageStickerFacebookActivity activity, float displayWidth,
                                      float displayHeight) {
        // Needs at least one incoming image and a matching template; either missing ends the
        // activity.
        if (activity.imagePaths != null && activity.imagePaths.size() > 0) {
            // The key is built from the grid position, so position 3 asks for template "index3" of
            // the rectangle shape.
            GridTemplate gridTemplate = activity.gridTemplateFactory.findTemplate(activity, "rectangle",
                    "index" + activity.position);
            if (gridTemplate != null && gridTemplate.cells.size() > 0) {
                // The template is scaled to the full display area with no offset.
                GridTemplateFactory.scaleTemplate(gridTemplate, displayWidth, displayHeight, 0, 0);
                activity.stickerView.setFrameClipRect(new RectF(0, 0, displayWidth, displayHeight));
                // A random category icon is decoded as the texture each time this runs.
                activity.stickerView.setTexture(BitmapFactory.decodeResource(activity.getResources(), pickRandom(CategoryIcons.icons)));
                // Returning the padding bar to 0 notifies its listener only if the progress was
                // not already 0.
                activity.paddingSeekBar.setProgress(0);
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Rebuilds the current stickers on the cells of the grid template chosen by slot.
     */
    public static void addGridStickers(GridCollageStickerFacebookActivity activity, int slot, float displayWidth,
                                       float displayHeight) {
        // Keeps the old sticker list; the view gets a fresh list below and each new item copies
        // its bitmap and source path from this one.
        List stickers = activity.stickerView.objects;

        if (stickers != null && stickers.size() > 0) {
            // The template is chosen by how many stickers exist and by slot, so three stickers
            // with slot 2 ask for "index3" in slot 2.
            GridTemplate gridTemplate = activity.gridTemplateFactory.findTemplate(activity, "rectangle", "index" + stickers.size(), slot);
            if (gridTemplate != null && gridTemplate.cells.size() > 0) {
                // This call scales with displayWidth for both size arguments, so the cells are
                // laid out in a displayWidth square.
                final GridTemplate scaledTemplate = GridTemplateFactory.scaleTemplate(gridTemplate, displayWidth, displayWidth, 0, 0);
                // Set StickerItem2 on grid template
                activity.stickerView.objects = new ArrayList<>();
                // Stops at whichever runs out first, stickers or cells; extra stickers beyond the
                // cell count are not carried over.
                for (int i = 0; i < stickers.size() && i < scaledTemplate.cells.size(); i++) {
                    StickerItem2 stickerItem = new StickerItem2(((StickerItem2) stickers.get(i)).bitmap,
                            activity.getResources());
                    activity.getResources();
                    // Each cell is a list of four control points taken in the order left, top,
                    // right, bottom; the bounds use left.x, top.y, right.x and bottom.y.
                    List gridPoints = (List) scaledTemplate.cells.get(i);
                    stickerItem.leftPoint = (ControlPoint) gridPoints.get(0);
                    stickerItem.topPoint = (ControlPoint) gridPoints.get(1);
                    stickerItem.rightPoint = (ControlPoint) gridPoints.get(2);
                    stickerItem.bottomPoint = (ControlPoint) gridPoints.get(3);
                    stickerItem.bounds = new RectF(stickerItem.leftPoint.x, stickerItem.topPoint.y,
                            stickerItem.rightPoint.x, stickerItem.bottomPoint.y);
                    // The clip path rounds the cell corners with the sticker's current corner
                    // radius, and refreshFrame runs after bounds and path are set.
                    stickerItem.clipPath = new Path();
                    stickerItem.clipPath.addRoundRect(stickerItem.bounds, stickerItem.cornerRadius,
                            stickerItem.cornerRadius, Path.Direction.CW);
                    stickerItem.refreshFrame();
                    // Copying sourcePath lets a later touch reload the full image for effects.
                    stickerItem.sourcePath = ((StickerItem2) stickers.get(i)).sourcePath;
                    activity.stickerView.objects.add(stickerItem);

                    // Scale the newly added sticker so that it covers its cell.
                    StickerView view = activity.stickerView;
                    float offsetX = stickerItem.getOffsetX();
                    float offsetY = stickerItem.getOffsetY();
                    Resources resources = activity.getResources();
                    int count = view.objects.size();
                    if (view.objects.get(count - 1) instanceof StickerItem2) {
                        StickerItem2 lastItem = (StickerItem2) view.objects.get(count - 1);
                        RectF bounds = lastItem.bounds;
                        float bitmapHeight = lastItem.bitmap.getHeight();
                        float widthScale = bounds.width() / lastItem.bitmap.getWidth();
                        // Scale by width unless that leaves the image shorter than the cell, then
                        // scale by height, so the image covers the cell; a 400 by 400 bitmap in a
                        // 200 by 100 cell gives 0.5, and in a 100 by 200 cell the width scale 0.25
                        // is too short so 200 / 400 = 0.5 is used.
                        float scale = bitmapHeight * widthScale < bounds.height() ? bounds.height() / bitmapHeight : widthScale;
                        lastItem.fitIntoFrame(resources, offsetX, offsetY, scale);
                    }
                }
                // Clips to a displayWidth square centered vertically; for a 1080 by 1400 area the
                // clip runs from y 160 to y 1240.
                activity.stickerView.setFrameClipRect(new RectF(0, (displayHeight - displayWidth) / 2, displayWidth, (displayHeight - displayWidth) / 2 + displayWidth));
                activity.stickerView.setTexture(BitmapFactory.decodeResource(activity.getResources(), pickRandom(CategoryIcons.icons)));
                // The current padding is saved and the view's padding cleared, then the bar goes
                // to 0 and back to the saved value so its change listener runs with that value for
                // the rebuilt cells whenever it is nonzero.
                int padding = activity.stickerView.framePadding;
                activity.stickerView.framePadding = 0;
                activity.paddingSeekBar.setProgress(0);
                activity.paddingSeekBar.setProgress(padding);
            } else {
                activity.finish();
            }
        }
        // Redraws even when there were no stickers to rearrange.
        activity.stickerView.invalidate();
    }

    /**
     * Initialization things related to view.
     */
    private void initViews() {
        // The stored "color_1" value, or -1 (opaque white as an ARGB int) when nothing is stored,
        // becomes the drawing color; stickerView must already be assigned, which onCreate does
        // first.
        stickerView.setDrawColor(PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -1));

        adjustMenu = (LinearLayout) findViewById(R.id.bottom_adjust_menu_holder);
        gridOption = findViewById(R.id.grid_layout_option);

        filterView = findViewById(R.id.view_filter);

        // Init saving progress dialog
        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage(getString(R.string.saving_image));
        savingDialog.setCancelable(false);

        // Init save directory
        saveDir = new File(StoragePaths.SAVE_PATH);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        // Init cache directory
        File cacheDir = new File(StoragePaths.CACHE_PATH);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        freehandButton = (ImageView) findViewById(R.id.imageViewDrawFreehand);
        textureButton = (ImageView) findViewById(R.id.imageViewTexture);
        borderButton = (ImageView) findViewById(R.id.imageViewborder);

        // Texture panel
        textureOption = findViewById(R.id.teture_option);
        textureContainer = (LinearLayout) findViewById(R.id.containerTextures);
        populateCategories();

        textureOption.setVisibility(View.GONE);
        textureButton.setImageResource(R.drawable.btn_texture_normal);

        bottomBar = (LinearLayout) findViewById(R.id.layoutbottomBar);
        freehandTopBar = findViewById(R.id.layouttopBarFreeHand);
        seekbarLayout = (LinearLayout) findViewById(R.id.seekbar_layout);

        WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        // getDisplaySize gives the full display size in pixels, stored for later bitmap sizing.
        screenSize = getDisplaySize(display);

        // Load array resource for fonts
        fontNames.clear();
        String[] fonts = getResources().getStringArray(R.array.font_names);
        String[] fontPaths = getResources().getStringArray(R.array.font_path);
        for (String font : fonts) {
            fontNames.add(font);
        }

        ArrayList<String> fontSizeList = new ArrayList<String>();
        String[] fontSizes = getResources().getStringArray(R.array.fontSize);
        for (String fontSize : fontSizes)
            fontSizeList.add(fontSize);

        float scale = getResources().getDisplayMetrics().density;

    }

    /**
     * Crops a bitmap to the box around its non-empty pixels, testing every pixel with getPixel, so
     * cost grows with width times height.
     */
    public static Bitmap trimTransparentBorder(GridCollageStickerFacebookActivity activityReference, Bitmap sourceBitmap) {
        int minImgX, minImgY, maxImgX, maxImgY, imgW, imgH;
        minImgX = sourceBitmap.getWidth();
        minImgY = sourceBitmap.getHeight();
        maxImgX = maxImgY = 0;

        for (int x = 0; x < sourceBitmap.getWidth(); x++) {
            for (int y = 0; y < sourceBitmap.getHeight(); y++) {
                // A pixel counts as content when its ARGB int is nonzero, so only pixels with all
                // four channels at zero count as empty.
                if ((sourceBitmap.getPixel(x, y) != 0)) // non-transparent pixel
                {
                    minImgX = minImgX > x ? x : minImgX;
                    minImgY = minImgY > y ? y : minImgY;
                    maxImgX = maxImgX < x ? x : maxImgX;
                    maxImgY = maxImgY < y ? y : maxImgY;
                }
            }
        }
        // For content spanning x 10 to 19 and y 5 to 9 these give 9 and 4, and the crop starts at
        // (10, 5).
        imgW = maxImgX - minImgX;
        imgH = maxImgY - minImgY;

        // A fully empty bitmap leaves min at the size and max at 0, making both spans negative, so
        // the source is returned unchanged; a zero span in either direction does the same.
        if (imgW > 0 && imgH > 0) {
            return Bitmap.createBitmap(sourceBitmap, minImgX, minImgY, imgW, imgH);
        } else {
            return sourceBitmap;
        }
    }

    /**
     * Reads the stored color for the current color mode.
     */
    private void loadColorPreference() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Text color mode reads "color_2", freehand mode reads "color_1"; both default to -1.
        if (isTextColorMode) {
            sharedPref.getInt("color_2", -1);
        } else {
            sharedPref.getInt("color_1", -1);
        }
    }

    /**
     * Handles a selection coming from the sticker view; the view's menu is hidden before the new
     * selection is recorded.
     */
    @Override
    public final void onStickerSelected(Object paramObject) {
        stickerView.hideMenu();
        if (paramObject instanceof StickerItem2) {
            selectedSticker = (StickerItem2)paramObject;
        } else {
            selectedSticker = null;
        }

        // A selected sticker is flagged and its corner radius shown on the bar; with no
        // StickerItem2 selected the bar shows the view-wide radius, resize mode ends and the
        // effect panel closes.
        if (selectedSticker != null) {
            ((StickerItem2)paramObject).selected = true;
            cornerRoundSeekBar.setProgress((int)selectedSticker.cornerRadius);
        } else {
            cornerRoundSeekBar.setProgress(stickerView.cornerRadius);
            stickerView.setResizeMode(false);
            filterView.setVisibility(View.GONE);
        }
        stickerView.invalidate();
    }

    /**
     * Decodes the resource at the device's density, adds it and places it at the view center, for
     * example (540, 199) in a 1080 by 399 view.
     */
    @Override
    public final void addStickerFromResource(int paramResId) {
        BitmapSticker tempSticker = new BitmapSticker(BitmapFactory.decodeResource(getResources(), paramResId), getResources());
        this.stickerView.addSticker(tempSticker);
        this.stickerView.setClonedPointForm(this, true, new int[] { this.stickerView.getWidth() / 2, this.stickerView.getHeight() / 2});
        this.stickerView.invalidate();
    }

    /**
     * A StickerItem2 touch opens the effect panel for that sticker; any other touched object leads
     * to the confirmation dialog instead.
     */
    @Override
    public final void onStickerTouched(Object paramObject, TouchEventInfo event) {
        if (paramObject instanceof StickerItem2) {
            selectedSticker = (StickerItem2) paramObject;
            cornerRoundSeekBar.setProgress((int) selectedSticker.cornerRadius);
            // Reloads the sticker's source image at half the screen size in each direction, for
            // example 540 by 960 on a 1080 by 1920 screen.
            backgroundBitmap = ImageUtils.loadBitmap(getBaseContext(), selectedSticker.sourcePath, screenSize.x / 2, screenSize.y / 2);
            // All tool panels are hidden so the effect panel is the only one visible.
            freehandTopBar.setVisibility(View.GONE);
            textureOption.setVisibility(View.GONE);
            gridOption.setVisibility(View.GONE);
            adjustMenu.setVisibility(View.GONE);
            filterView.setVisibility(View.VISIBLE);

            adjustMenu.setVisibility(View.GONE);
            featureLayout = (HomeFeatureLayout) findViewById(R.id.scrlView);
            featureLayout.setOnItemLockedListener(this);

            // New layers are built on every touch: one at screen size holding the loaded image and
            // one at 100 by 100 for previews.
            screenFeature = new BitmapLayer(getApplicationContext(), 0, screenSize.x, screenSize.y);
            thumbFeature = new BitmapLayer(getApplicationContext(), 0, 100, 100);
            screenFeature.bitmap = backgroundBitmap;
            thumbFeature.reset();
            ArrayList<String> featureNames = new ArrayList<String>();

            String[] names = FeatureNames.names;
            for (String name : names) {
                featureNames.add(name);
            }
            // ThumbnailUtils center-crops and scales the image to exactly 100 by 100 pixels.
            thumbnailBitmap = ThumbnailUtils.extractThumbnail(backgroundBitmap, 100, 100);
            thumbFeature.bitmap = thumbnailBitmap;
            // Hands the preview layer, thumbnail, transparent overlay, feature names, screen size
            // and effect list to the panel to build its preview items.
            featureLayout.setFeatureItems(
                    getApplicationContext(),
                    thumbFeature,
                    thumbnailBitmap,
                    decodeTransparentBitmap(R.drawable.ic_transparent, false),
                    featureNames,
                    screenSize,
                    EffectCatalog.items);
            // Returning here keeps a sticker touch from also opening the dialog below.
            return;
        }
        // Only one dialog at a time; the flag is cleared again by onBackPressed or
        // resetDialogShown.
        if (!dialogShown) {
            dialogShown = true;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialog = getLayoutInflater().inflate(R.layout.layout_dialog, null, false);
            builder.setView(dialog);
            Button doneButton = (Button) dialog.findViewById(R.id.buttonDialogYes);
            Button cancelButton = (Button) dialog.findViewById(R.id.buttonDialogNo);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Listeners are attached after show, which works because the buttons belong to the
            // inflated view already set on the builder.
            doneButton.setOnClickListener(new YesDialogClickListener(this, paramObject, alertDialog));
            cancelButton.setOnClickListener(new NoDialogClickListener(this, alertDialog));
        }
    }

    /**
     * Decodes ic_transparent at its raw pixel size, since inScaled is false; RGB_565 stores 2
     * bytes per pixel and has no alpha channel. Any exception leaves the result null.
     */
    private Bitmap decodeTransparentBitmap(int drawableResId, boolean mutable) {
        Bitmap result = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inScaled = false;
            result = BitmapFactory.decodeResource(getResources(), R.drawable.ic_transparent, opts);
        } catch (Exception e) { }
        return result;
    }

    /**
     * Sets up the editor: the layout must be set before any findViewById, and the sticker view
     * must be found before initViews uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grid_collage_activity_facebook_sticker);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        stickerView = (StickerView) findViewById(R.id.gridcollage_sticker_view);

        initViews();

        gridTemplateFactory = new GridTemplateFactory();

        /* Retrieve all the data appropriately */
        imagePaths = getIntent().getStringArrayListExtra("arrayImage");
        imageCount = imagePaths.size();
        position = getIntent().getIntExtra("position", 0);


        // The layout listener holds this activity so it can run once the sticker view has been
        // measured.
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));

        stickerView.setOnLongClickListener(this);

        cornerRoundSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust_corner_round);
        // Each seek bar gets a listener that keeps a reference to this activity.
        cornerRoundSeekBar.setOnSeekBarChangeListener(new CornerRoundSeekListener(this));
        paddingSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust_padding);
        paddingSeekBar.setOnSeekBarChangeListener(new PaddingSeekListener(this));
        zoomSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust_zoom);
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekListener(this));
        stickerOption = findViewById(R.id.sticker_option);

        stickerButton = (ImageView) findViewById(R.id.imageViewSticker2);

        // Builds the sticker picker inside linearLayout_sticker with this activity as its
        // listener, using the default layout constants.
        StickerSetupHelper.setup(this, findViewById(R.id.linearLayout_sticker), this, LayoutConstants.DEFAULT);

    }

    /**
     * Each button closes the other panels and resets their icons before toggling its own panel, so
     * icon state follows the open panel.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewSave:
                this.freehandTopBar.setVisibility(View.GONE);
                this.textureOption.setVisibility(View.GONE);
                this.gridOption.setVisibility(View.GONE);
                this.adjustMenu.setVisibility(View.GONE);
                this.stickerOption.setVisibility(View.GONE);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                // Saving happens only when the view holds at least one object; otherwise a toast
                // asks for content first.
                if (this.stickerView.objects.size() > 0) {
                    this.stickerView.setFreHandDrawMode(false);
                    // Freehand mode is turned off first, then the view is drawn into an ARGB_8888
                    // bitmap of its own size, 4 bytes per pixel, about 1.7 MB for 1080 by 399.
                    Bitmap collageBitmap = Bitmap.createBitmap(this.stickerView.getWidth(), this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
                    this.stickerView.draw(new Canvas(collageBitmap));
                    try {
                        // SaveCollageTask can throw FileNotFoundException while being built; that
                        // case shows the save error toast and no task is started.
                        new SaveCollageTask(this, collageBitmap).execute(new Void[0]);
                    } catch (FileNotFoundException e) {
                        Toast.makeText(this, R.string.grid_collage_saved_error, Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                Toast.makeText(this, this.getString(R.string.toast_msg_save_clicked), Toast.LENGTH_LONG).show();
                break;
            case R.id.imageViewAddText:
                this.freehandTopBar.setVisibility(View.GONE);
                this.textureOption.setVisibility(View.GONE);
                this.gridOption.setVisibility(View.GONE);
                this.adjustMenu.setVisibility(View.GONE);
                this.stickerView.setFreHandDrawMode(false);
                this.stickerOption.setVisibility(View.GONE);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                // Opens the text editor for request code 1001; its returned image becomes a
                // sticker in onActivityResult.
                Intent textIntent = new Intent(this, TextArtActivity_New.class);
                textIntent.putExtra("isLandscapeMode", true);
                textIntent.putExtra("IS_LIST_ITEM_SELECTED", false);
                textIntent.putExtra("selectedTextureResId", pickRandom(CategoryIcons.icons));
                this.startActivityForResult(textIntent, 1001);
                break;
            case R.id.imageViewDrawFreehand:
                this.textureOption.setVisibility(View.GONE);
                this.gridOption.setVisibility(View.GONE);
                this.adjustMenu.setVisibility(View.GONE);
                this.stickerOption.setVisibility(View.GONE);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_selected);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                // A new ColorPanel is built on every press, seeded with the stored panel color and
                // the last brush settings.
                this.freehandController = new ColorPanel(this, ImageUtils.getPanelColor(this), true,
                        new FreeHandCallback(this), this, this.brushSettings);
                // When some panel is already open the new one is hidden; otherwise its view is
                // added to colorRelative, shown, and the container made clickable.
                if (ColorPanel.isOpen()) {
                    this.freehandController.hide();
                } else {
                    this.freehandView = this.freehandController.panelView;
                    this.colorLayout = (RelativeLayout) this.findViewById(R.id.colorRelative);
                    this.colorLayout.addView(this.freehandView);
                    this.freehandController.show();
                    this.colorLayout.setClickable(true);
                }
                // Drawing mode is turned on in both branches.
                this.stickerView.setFreHandDrawMode(true);
                break;
            case R.id.imageViewTexture:
                this.stickerView.setFreHandDrawMode(false);
                this.freehandTopBar.setVisibility(View.GONE);
                this.gridOption.setVisibility(View.GONE);
                this.adjustMenu.setVisibility(View.GONE);
                this.stickerOption.setVisibility(View.GONE);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                // Closing runs the slide-down animation with a listener; this branch does not set
                // the panel to GONE itself.
                if (this.textureOption.isShown()) {
                    Animation hideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.grid_collage_top_to_bottom_anim);
                    hideAnimation.setAnimationListener(new TopToBottomAnimListener(this));
                    this.textureOption.startAnimation(hideAnimation);
                    this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                    this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                    this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                    break;
                }
                this.textureOption.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.grid_collage_bottom_to_up_anim));
                // Children are re-shown before the panel because hideView may have set the whole
                // subtree to GONE.
                showViewRecursive(this.textureContainer);
                this.textureOption.setVisibility(View.VISIBLE);
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_selected);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                break;
            // The brush size bar toggles between VISIBLE and INVISIBLE, so it keeps its space in
            // the layout.
            case R.id.imageViewBrushSize:
                this.stickerView.setFreHandDrawMode(true);
                if (this.seekbarLayout.isShown()) {
                    this.seekbarLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                this.seekbarLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.imageViewColorbtn:
                this.stickerView.setFreHandDrawMode(true);
                this.seekbarLayout.setVisibility(View.INVISIBLE);
                this.isTextColorMode = false;
                // Freehand color mode reads the "color_1" preference.
                loadColorPreference();
                break;
            case R.id.imageViewUndoClick:
                this.stickerView.setFreHandDrawMode(true);
                // Undo moves the newest path onto the redo list; with paths A, B, C undo leaves A,
                // B and a redo list of C, and redo below moves C back.
                if (this.stickerView.drawPaths.size() > 0) {
                    this.stickerView.redoPaths.add((BrushItem) this.stickerView.drawPaths.remove(this.stickerView.drawPaths.size() - 1));
                    this.stickerView.invalidate();
                }
                this.seekbarLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.imageViewRedoClick:
                this.stickerView.setFreHandDrawMode(true);
                if (this.stickerView.redoPaths.size() > 0) {
                    this.stickerView.drawPaths.add((BrushItem) this.stickerView.redoPaths.remove(this.stickerView.redoPaths.size() - 1));
                    this.stickerView.invalidate();
                }
                this.seekbarLayout.setVisibility(View.INVISIBLE);
                break;
            // Leaves drawing mode and, if the freehand bar is up, swaps it back for the bottom
            // bar.
            case R.id.imageViewDoneClick:
                this.stickerView.setFreHandDrawMode(false);
                this.seekbarLayout.setVisibility(View.INVISIBLE);
                if (this.freehandTopBar.isShown()) {
                    this.bottomBar.setVisibility(View.VISIBLE);
                    this.freehandTopBar.setVisibility(View.GONE);
                }
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                break;
            // The adjust icon is set to selected before checking whether the menu is already open;
            // closing then resets it.
            case R.id.imageViewborder:
                this.freehandTopBar.setVisibility(View.GONE);
                this.textureOption.setVisibility(View.GONE);
                this.stickerView.setFreHandDrawMode(false);
                this.stickerOption.setVisibility(View.GONE);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_selected);
                this.gridOption.setVisibility(View.GONE);
                if (this.adjustMenu.isShown()) {
                    Animation hideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.grid_collage_top_to_bottom_anim);
                    hideAnimation.setAnimationListener(new BorderPanelAnimListener(this));
                    this.adjustMenu.startAnimation(hideAnimation);
                    this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                    this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                    this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                    break;
                }
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_selected);
                this.adjustMenu.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.grid_collage_bottom_to_up_anim));
                this.adjustMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.imageView_change_grid:
                this.stickerView.setFreHandDrawMode(false);
                // Any pending animation on the grid panel is cleared before it is toggled.
                this.gridOption.clearAnimation();
                this.textureOption.setVisibility(View.GONE);
                this.freehandTopBar.setVisibility(View.GONE);
                this.adjustMenu.setVisibility(View.GONE);
                this.stickerOption.setVisibility(View.GONE);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                if (this.gridOption.isShown()) {
                    Animation hideAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.grid_collage_top_to_bottom_anim);
                    hideAnimation.setAnimationListener(new GridPanelAnimListener(this));
                    this.gridOption.startAnimation(hideAnimation);
                    this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                    this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                    this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                    break;
                }
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                // Thumbnails are built into linearLayout_grid_thumbnail, with a size chosen from
                // the number of incoming images.
                GridThumbnailLoader.load(this, (LinearLayout) this.findViewById(R.id.linearLayout_grid_thumbnail),
                        new GridThumbnailCallback(this), ThumbnailSizer.sizeFor(this.imageCount));
                this.gridOption.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.grid_collage_bottom_to_up_anim));
                this.gridOption.setVisibility(View.VISIBLE);
                break;
            case R.id.textViewColor:
                this.stickerView.setFreHandDrawMode(false);
                // Text color mode reads the "color_2" preference and leaves drawing mode.
                this.isTextColorMode = true;
                loadColorPreference();
                break;
            case R.id.imageViewSticker2:
                this.stickerView.setFreHandDrawMode(false);
                // Closing sets the sticker panel to GONE at once, while opening plays the slide-up
                // animation.
                if (this.stickerOption.isShown()) {
                    this.stickerOption.setVisibility(View.GONE);
                    AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_to_bottom_anim);
                    this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                    this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                    this.stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                    this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    break;
                }
                this.adjustMenu.setVisibility(View.GONE);
                this.textureOption.setVisibility(View.GONE);
                this.freehandTopBar.setVisibility(View.GONE);
                this.stickerOption.setVisibility(View.VISIBLE);
                this.stickerOption.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bottom_to_up_anim));
                this.freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.stickerButton.setImageResource(R.drawable.btn_stickers_selected);
                this.borderButton.setImageResource(R.drawable.btn_adjust_normal);
                break;
            default:
                break;
        }
    }

    /**
     * effectNumber indexes EffectCatalog.items directly, so an out-of-range number throws; the
     * effect is stored before the task starts.
     */
    @Override
    public final void onEffectSelected(int effectNumber) {
        selectedEffect = EffectCatalog.items[effectNumber];
        new LoadEffectTask(this).execute(new Void[0]);
    }

    @Override
    public final void onDrawObjectSelected(Object paramObject) {
        // A null selection is ignored; otherwise the brush becomes the view's drawing object and
        // its settings are copied into a fresh BrushSettings.
        if (paramObject != null) {
            stickerView.setDrawingObject(paramObject);
            selectedDrawObject = ((BrushItem) paramObject);
            int color = selectedDrawObject.getColor();
            int alpha = selectedDrawObject.getAlpha();
            // The brush size is truncated to int, so 12.7 becomes 12.
            int size = (int) selectedDrawObject.getSize();
            int style = selectedDrawObject.getStyle();
            int hardness = selectedDrawObject.getHardness();
            brushSettings = new BrushSettings();
            brushSettings.color = (color);
            brushSettings.alpha = (alpha);
            brushSettings.size = (size);
            brushSettings.style = (style);
            brushSettings.hardness = (hardness);
        }
    }

    /**
     * Depth first: every descendant is set to GONE before the view itself.
     */
    private void hideViewRecursive(View view) {
        if(view instanceof ViewGroup) {
            int childCount = ((ViewGroup)view).getChildCount();

            for(int i = 0; i < childCount; ++i) {
                this.hideViewRecursive(((ViewGroup)view).getChildAt(i));
            }

            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideViewRecursive: descendants are made VISIBLE, then the view itself.
     */
    private void showViewRecursive(View view) {
        if(view instanceof ViewGroup) {
            int childCount = ((ViewGroup)view).getChildCount();

            for(int i = 0; i < childCount; ++i) {
                this.showViewRecursive(((ViewGroup)view).getChildAt(i));
            }

            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one tile per category icon to the texture container, with the icon as the tile
     * background.
     */
    private void populateCategories() {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < CategoryIcons.icons.length; i++) {
            RelativeLayout layout = (RelativeLayout) vi.inflate(R.layout.grid_collage_layout_category, null);

            // set ID
            int id = 1000 + i;
            layout.setId(id);
            // set onClickListener
            layout.setOnClickListener(new CategoryClickListener(this));

            // get the view and modify it
            ImageView imgView = (ImageView) layout.findViewById(R.id.imageViewCategoryIcon);
            imgView.setBackgroundResource(CategoryIcons.icons[i]);

            // insert into main view
            textureContainer.addView(layout);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case 200: {
                    Bundle extras;
                    boolean bitmapChanged;
                    // A missing intent or extras counts as a changed bitmap; an unchanged one is
                    // only logged.
                    if (data != null && (extras = data.getExtras()) != null) {
                        bitmapChanged = extras.getBoolean("bitmapchanged");
                    } else {
                        bitmapChanged = true;
                    }
                    if (!bitmapChanged) {
                        Log.w("KM", "User did not modify the image, but just clicked on 'Done' button");
                    }

                    // 300 by 300 when useDefaultSize is set, otherwise half the screen, for
                    // example 540 by 960 on a 1080 by 1920 screen.
                    int width, height;
                    if (this.useDefaultSize) {
                        width = 300;
                        height = 300;
                    } else {
                        width = this.screenSize.x / 2;
                        height = this.screenSize.y / 2;
                    }

                    if (useDefaultSize) {
                        Bitmap bitmap = ImageUtils.loadBitmap(this, (String) null, width, height);
                        // Every object equal to the selected sticker gets the newly loaded bitmap
                        // and loses its source path, then the method returns.
                        for (Object object : stickerView.objects) {
                            if (object.equals(selectedSticker)) {
                                selectedSticker.bitmap = bitmap;
                                selectedSticker.sourcePath = null;
                            }
                        }
                        return;
                    }
                    // Without the default size the view is redrawn and tempPath cleared, and
                    // control falls into the text case.
                    stickerView.invalidate();
                    tempPath = null;
                }
                // falls through to the text result handling
                case 1001:
                    Log.e("morgan", "REQUEST_ADD_TEXT ");
                    // The text screen returns a file path; the decoded image is added as a sticker
                    // at the view center.
                    if(resultCode == RESULT_OK && data != null) {
                        String textImagePath = data.getStringExtra("textimgurl");
                        if(textImagePath != null) {
                            BitmapSticker sticker = new BitmapSticker(BitmapFactory.decodeFile(textImagePath), this.getResources());
                            this.stickerView.addSticker(sticker);
                            this.stickerView.setClonedPointForm(this, true, new int[]{this.stickerView.getWidth() / 2, this.stickerView.getHeight() / 2});
                            this.stickerView.invalidate();
                        }
                    }
                    break;
                case 1002:
                    break;
                default:
                    return;
            }
            // Reached after the 200 fall-through, 1001 and 1002 cases; each returned path is
            // looked up in BitmapCache, and paths with no cached bitmap are skipped.
            ArrayList<String> stickerPaths = data.getStringArrayListExtra("StickerpathList");
            if(stickerPaths != null) {
                for (int i = 0; i < stickerPaths.size(); i++) {
                    Bitmap stickerBitmap = BitmapCache.getInstance().get(stickerPaths.get(i));
                    if(stickerBitmap != null) {
                        this.stickerView.addSticker(new BitmapSticker(stickerBitmap, this.getResources()));
                        this.stickerView.setClonedPointForm(this, true, new int[]{this.stickerView.getWidth() / 2, this.stickerView.getHeight() / 2});
                    }
                }

                // One redraw after all returned stickers have been added.
                this.stickerView.invalidate();
                return;
            }
        }
    }

}
