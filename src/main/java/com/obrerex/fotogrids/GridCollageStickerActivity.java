/*
 * Builds and edits a photo collage from the image paths passed in the launching intent's
 * "arrayImage" extra. Once the sticker view has been laid out, applyRectangleLayout places one
 * item per image into the cells of a grid template that is scaled to a square frame and centred
 * vertically; rebuildGridLayout swaps in another template of the same category while keeping each
 * item's bitmap and path. onClick runs the bottom toolbar: each button opens its own panel (text,
 * freehand drawing, textures, border adjustment, grid choice or stickers), closes the others and
 * resets the other buttons' icons. A long press opens the filter strip for one item, and
 * onCategorySelected then runs an effect task on it. Results from other screens come back through
 * onActivityResult and are added as overlays. onBackPressed closes open panels one at a time, and
 * only when none is open does it delete the temp folder and finish.
 */
package com.obrerex.fotogrids;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.obrerex.fotogrids.filter.HomeFeatureLayout;
import com.obrerex.fotogrids.view.StickerView;
import com.obrerex.photogridbuilder.ApplicationController;
import com.obrerex.photogridbuilder.TextArtActivity_New;
import com.valdaza.minebex.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.BrushItem;
import unnamed.ColorPanel;
import unnamed.BrushSettings;
import unnamed.SelectionListener;
import unnamed.EffectCatalog;
import unnamed.EffectItem;
import unnamed.BitmapLayer;
import unnamed.OnItemLockedListener;
import unnamed.GridHideListener;
import unnamed.GridThumbnailListener;
import unnamed.ColorPanelListener;
import unnamed.ColorCancelListener;
import unnamed.CategoryClickListener;
import unnamed.EffectTask;
import unnamed.ColorOkListener;
import unnamed.LayoutReadyListener;
import unnamed.CornerSeekListener;
import unnamed.PaddingSeekListener;
import unnamed.ZoomSeekListener;
import unnamed.ItemMenuListener;
import unnamed.EditHideListener;
import unnamed.BorderHideListener;
import unnamed.SaveTask;
import unnamed.BackClickListener;
import unnamed.StickerPanelBinder;
import unnamed.GridThumbnailHelper;
import unnamed.GridTemplate;
import unnamed.ThumbnailSizer;
import unnamed.ItemLockedListener;
import unnamed.GridLayoutFactory;
import unnamed.StickerItem;
import unnamed.StickerBitmap;
import unnamed.ItemActionListener;
import unnamed.CategoryIcons;
import unnamed.LayoutConstants;
import unnamed.BitmapCache;
import unnamed.ImageUtils;
import unnamed.ColorPickerDialog;
import unnamed.BitmapLoader;
import unnamed.AnalyticsTracker;
import unnamed.EventBuilder;
import unnamed.HitBuilder;


/**
 * Implements the selection, lock, action and click callbacks so that the sticker view, the feature
 * strip and the toolbar buttons all report back to this one activity.
 */
public class GridCollageStickerActivity extends Activity implements
        SelectionListener, OnItemLockedListener, ItemLockedListener,
        ItemActionListener, View.OnClickListener {

    /**
     * Initialised true. It chooses between a fixed 300 by 300 decode and half the screen size when
     * a request-200 result replaces the selected item's bitmap.
     */
    private boolean useFixedSize = true;
    /**
     * Raw list of String file paths from the intent. Its size picks the template category name,
     * for example 4 images give "category4".
     */
    private List imagePaths;
    private StickerView stickerView;
    /**
     * Loads grid templates by shape and category name, and scales them to the frame.
     */
    private GridLayoutFactory gridFactory;
    private String outputPath;
    private Bitmap thumbnail;
    /**
     * Pixel size of the default display. It bounds bitmap decodes and sizes the full-screen filter
     * layer.
     */
    private Point screenSize;
    /**
     * Static, so it is shared by every instance of the activity; onCreate creates the directory if
     * it is missing.
     */
    private static File cacheDir;
    /**
     * Image count taken once in onCreate. It sizes the grid thumbnails each time the grid panel
     * opens.
     */
    private int imageCount;
    /**
     * The StickerItem hit by the last touch or long press. onItemTouched sets it to null when the
     * touch lands on anything else.
     */
    private StickerItem selectedItem;
    /**
     * The brush object last applied through applyObjectSettings. The sticker view receives it as
     * its drawing object.
     */
    private BrushItem drawingObject;
    private RelativeLayout colorContainer;
    private View colorPanelView;
    private ColorPanel colorPanel;
    private boolean colorPicking;
    /**
     * Snapshot of the brush values. Every new ColorPanel is built with it, and it stays null until
     * applyObjectSettings runs.
     */
    private BrushSettings itemSettings;
    private HomeFeatureLayout featureLayout;
    /**
     * backgroundLayer is screen-sized and holds the long-pressed item's image. thumbnailLayer is
     * 100 by 100 and feeds the effect previews.
     */
    private BitmapLayer backgroundLayer, thumbnailLayer;
    /**
     * Image of the long-pressed item, decoded at up to half the screen size in each dimension.
     */
    private Bitmap currentBitmap;
    private View gridOptionView, textureOptionView, stickerOptionView,
            filterView;
    private View freehandBarView;
    private ImageView changeGridButton, borderButton, addTextButton,
            freehandButton, stickerButton, editButton;
    private LinearLayout adjustMenuHolder;
    private LinearLayout textureContainer;
    /**
     * Effect chosen in the filter strip, set by onCategorySelected and readable through
     * getSelectedCategory.
     */
    private EffectItem selectedCategory;
    /**
     * Corner, padding and zoom controls. Each has a change listener that holds this activity.
     */
    private SeekBar cornerSeekBar, paddingSeekBar, zoomSeekBar;

    /**
     * Non-cancelable progress dialog built once in onCreate and exposed through getSavingDialog.
     */
    private ProgressDialog savingDialog;

    private ImageView backImage;
    private LinearLayout bottomBar;

    /**
     * Static accessors such as this one hand out a private field of the given activity to code
     * outside this class.
     */
    public static LinearLayout getTextureContainer(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.textureContainer;
    }

    public static EffectItem getSelectedCategory(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.selectedCategory;
    }

    /**
     * Always reports false. It reads no state.
     */
    public static boolean isBusy(GridCollageStickerActivity gridFilmstripActivity) {
        return false;
    }

    public static RelativeLayout getColorContainer(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.colorContainer;
    }

    public static View getTextureOptionView(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.textureOptionView;
    }

    public static BitmapLayer getBackgroundLayer(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.backgroundLayer;
    }

    public static View getGridOptionView(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.gridOptionView;
    }

    public static LinearLayout getAdjustMenuHolder(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.adjustMenuHolder;
    }

    public static ProgressDialog getSavingDialog(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.savingDialog;
    }

    public static Bitmap getCurrentBitmap(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.currentBitmap;
    }

    public static StickerItem getSelectedItem(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.selectedItem;
    }

    public static StickerView getStickerView(GridCollageStickerActivity gridFilmstripActivity) {
        return gridFilmstripActivity.stickerView;
    }

    /**
     * Sends a "CrossPromotion" event and then a screen hit for "CrossPromote", then opens a store
     * listing with ACTION_VIEW. The View parameter matches the signature a layout onClick
     * attribute needs.
     */
    public void clickGift(View view) {
        AnalyticsTracker tracker = ((ApplicationController) getApplication())
                .getTracker();
        tracker.send(new EventBuilder().setCategory("CrossPromotion").setAction("gift").setLabel("gift").build());
        tracker.setScreenName("CrossPromote");
        tracker.send(new HitBuilder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
        // The new-task flag starts the store screen in its own task rather than on top of this
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.grid_collage_activity_sticker);
        stickerView = (StickerView) findViewById(R.id.filmstrip_view);
        // Restores the last brush colour from preference "color_1", default white. The colour
        // dialog reads the same key.
        int color = PreferenceManager.getDefaultSharedPreferences(this).getInt(
                "color_1", Color.WHITE);
        stickerView.setDrawColor(color);
        adjustMenuHolder = (LinearLayout) findViewById(R.id.bottom_adjust_menu_holder);
        gridOptionView = findViewById(R.id.grid_layout_option);
        filterView = findViewById(R.id.view_filter);

        // Built once here so that the save flow can show and dismiss the same dialog instance.
        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage(getString(R.string.saving_image));
        savingDialog.setCancelable(false);


        // The cache and temp folders are created up front. The temp folder is deleted on the final
        // back press.
        cacheDir = new File(CategoryIcons.cachePath);
        if (!(cacheDir.exists())) {
            cacheDir.mkdirs();
        }

        File folder = new File(CategoryIcons.tempPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        addTextButton = (ImageView) findViewById(R.id.imageViewAddText);
        freehandButton = (ImageView) findViewById(R.id.imageViewDrawFreehand);

        editButton = (ImageView) findViewById(R.id.image_view_edit);
        borderButton = (ImageView) findViewById(R.id.imageViewborder);
        changeGridButton = (ImageView) findViewById(R.id.imageView_change_grid);
        textureOptionView = findViewById(R.id.teture_option);
        textureContainer = (LinearLayout) findViewById(R.id.containerTextures);
        // Has to run after textureContainer is found, because it adds one tile per texture to that
        // container.
        populateCategories();
        textureOptionView.setVisibility(View.GONE);
        editButton.setImageResource(R.drawable.btn_texture_normal);

        bottomBar = (LinearLayout) findViewById(R.id.layoutbottomBar);
        freehandBarView = findViewById(R.id.layouttopBarFreeHand);

        // The screen size is read once and reused for every long-press decode.
        screenSize = getScreenSize(((WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());

        findViewById(R.id.editText);

        final float density = getResources().getDisplayMetrics().density;

        gridFactory = new GridLayoutFactory();
        // The launching intent is expected to carry the string list "arrayImage", and imageCount
        // is taken from its size right away.
        imagePaths = this.getIntent().getStringArrayListExtra("arrayImage");
        imageCount = imagePaths.size();
        // A global layout listener fires once the view has been measured, so its width and height
        // are known when layout-dependent work runs.
        stickerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(this));
        stickerView.setOnLongClickListener(this );

        // The three seek bars each get a listener constructed with this activity, so their changes
        // act on this activity's state.
        cornerSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust_corner_round);
        cornerSeekBar.setOnSeekBarChangeListener(new CornerSeekListener(this)
);

        paddingSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust_padding);
        paddingSeekBar
                .setOnSeekBarChangeListener(new PaddingSeekListener(this)
);

        zoomSeekBar = (SeekBar) findViewById(R.id.seekbar_adjust_zoom);
        zoomSeekBar
                .setOnSeekBarChangeListener(new ZoomSeekListener(this)
);

        // Records a screen hit for this activity every time it is created.
        AnalyticsTracker tracker = ((ApplicationController) getApplication())
                .getTracker();
        tracker.setScreenName("GridCollageStickerActivity");
        tracker.send(new HitBuilder().build());

        stickerOptionView = findViewById(R.id.sticker_option);
        stickerButton = (ImageView) findViewById(R.id.imageViewSticker2);
        // Fills the sticker strip from LayoutConstants.stickerResources, with this activity passed
        // as the target for callbacks.
        StickerPanelBinder.bind(this,
                findViewById(R.id.linearLayout_sticker), this, LayoutConstants.stickerResources);
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(new BackClickListener(this));

    }

    /**
     * Builds a new Random on each call and returns one element. The array must be non-empty,
     * because nextInt(0) throws IllegalArgumentException.
     */
    private static int pickRandom(int[] array) {
        return array[new Random().nextInt(array.length)];
    }

    /**
     * First placement of the images. It finishes the activity when there are no paths or no
     * matching template, so the screen never shows an empty frame.
     */
    public static void applyRectangleLayout(
            final GridCollageStickerActivity activity, float frameWidth, float frameHeight) {
        if (activity.imagePaths == null || activity.imagePaths.size() <= 0) {
            activity.finish();
            return;
        }

        // The category name is "category" plus the image count, so 3 images ask for "category3" of
        // the "rectangle" shape.
        GridTemplate template = activity.gridFactory.loadTemplate(activity,
                "rectangle", "category"
                        + activity.imagePaths.size());
        if (template == null || template.cells.size() <= 0) {
            activity.finish();
            return;
        }
        // square frame, vertically centred in the view
        template = GridLayoutFactory.scaleTemplate(template,
                frameWidth, frameWidth,
                0, (frameHeight - frameWidth) / 2);
        // The clip rect matches the scaled template. For a 1080 by 1400 view the offset is (1400 -
        // 1080) / 2 = 160, giving a clip of (0, 160, 1080, 1240).
        activity.stickerView.setFrameClipRect(new RectF(0,
                (frameHeight - frameWidth) / 2, frameWidth,
                (frameHeight - frameWidth) / 2 + frameWidth));

        // Items are added before the texture is set, and both happen before the padding bar is
        // moved.
        activity.addStickerItems(activity.imagePaths, template.cells);
        activity.stickerView.setTexture(BitmapFactory.decodeResource(
                activity.getResources(),
                pickRandom(CategoryIcons.textures)));

        // SeekBar notifies its change listener only when the progress value actually changes, so
        // this applies the starting padding through the same listener a drag would use.
        activity.paddingSeekBar.setProgress(10);
    }

    /**
     * Re-lays the current items on template variant idx of the same category. It reuses each
     * item's bitmap and path instead of decoding the files again.
     */
    public static void rebuildGridLayout(
            final GridCollageStickerActivity activity, int idx, float frameWidth, float frameHeight) {
        // Holds the old list. The field gets a new list below, and this local keeps the source
        // items reachable while the new ones are built.
        final List stickers = activity.stickerView.stickers;
        if (stickers != null && stickers.size() > 0) {
            // Unlike applyRectangleLayout, this picks a specific variant by index within the
            // category.
            GridTemplate template = activity.gridFactory.loadTemplateAt(
                    activity, "rectangle", "category"
                            + stickers.size(), idx);

            if (template != null && template.cells.size() > 0) {
                template = GridLayoutFactory.scaleTemplate(template,
                        frameWidth, frameWidth,
                        0, (frameHeight - frameWidth) / 2);
                // The new list replaces the old one before any item is added, so addSticker
                // appends to an empty list.
                activity.stickerView.stickers = new ArrayList();
                // Stops at the shorter of the two lists. Items without a cell are dropped, and
                // cells without an item stay empty.
                for (int i = 0; i < stickers.size()
                        && i < template.cells.size(); i++) {

                    StickerItem item = new StickerItem(
                            ((StickerItem) stickers.get(i)).bitmap,
                            activity.getResources());
                    activity.getResources();
                    // Uses the same 1000 by 1000 reference size that addStickerItems passes for
                    // template points.
                    item.setPoints(
                            (List) template.cells.get(i),
                            1000.0F, 1000.0F);
                    item.imagePath = ((StickerItem) stickers.get(i)).imagePath;
                    activity.stickerView.addSticker(item);
                    // resizeLastSticker acts on the item just appended, so it has to follow each
                    // addSticker call directly.
                    activity.stickerView.resizeLastSticker(activity,item.getBoundsWidth(),item.getBoundsHeight());
                }

                activity.stickerView.setFrameClipRect(new RectF(0,
                        (frameHeight - frameWidth) / 2, frameWidth,
                        (frameHeight - frameWidth) / 2 + frameWidth));
                activity.stickerView.setTexture(BitmapFactory.decodeResource(
                        activity.getResources(),
                        pickRandom(CategoryIcons.textures)));

                // re-apply the previous padding and corner values to the new items
                int padding = activity.stickerView.blockPadding;
                // Zeroing both the field and the bar makes the next setProgress a real change, so
                // the listener fires. For example, with padding 10 and the bar already at 10,
                // setProgress(10) alone would do nothing, but 0 and then 10 makes it apply again
                // to the new items.
                activity.stickerView.blockPadding = 0;
                activity.paddingSeekBar.setProgress(0);
                activity.paddingSeekBar.setProgress(padding);
                int corner = activity.stickerView.cornerAngle;
                // The corner value is reset and then set again directly, so the new items get the
                // old radius whether or not the bar's listener fires.
                activity.stickerView.setCornerAngle(0);
                activity.cornerSeekBar.setProgress(corner);
                activity.stickerView.setCornerAngle(corner);
            } else {
                // A missing or empty template for this variant closes the screen.
                activity.finish();
            }
        }
        activity.stickerView.invalidate();
    }

    /**
     * Pairs image i with template cell i and decodes each file at a sampled size bounded by 500 by
     * 500. Extra images or cells are ignored.
     */
    private void addStickerItems(final List imagePaths, final List coords) {

        for (int i = 0; i < imagePaths.size() && i < coords.size(); i++) {
            StickerItem item = new StickerItem(BitmapLoader.decodeSampledBitmap(this, (String) imagePaths.get(i),
                    500, 500), this.getResources());
            getResources();
            item.setPoints((List) coords.get(i),
                    1000.0F, 1000.0F);
            // The path comes from the field list. applyRectangleLayout passes that same list, so
            // it matches the decoded file.
            item.imagePath = (String) this.imagePaths.get(i);
            stickerView.addSticker(item);
            stickerView.resizeLastSticker(this,item.getBoundsWidth(),item.getBoundsHeight());
        }
        // One redraw after all items are added, instead of one per item.
        stickerView.invalidate();
    }



    @Override
    public final void onItemTouched(Object item) {
        stickerView.clearSelection();
        if (item instanceof StickerItem) {
            selectedItem = (StickerItem) item;
        } else {
            selectedItem = null;
        }
        if (selectedItem != null) {
            ((StickerItem) item).selected = true;

            // The corner bar shows the selected item's own radius, truncated to an int.
            cornerSeekBar.setProgress((int) selectedItem.cornerRadius);
        } else {
            cornerSeekBar.setProgress(stickerView.cornerAngle);
            stickerView.setResizeMode(false);
            filterView.setVisibility(View.GONE);
        }
        stickerView.invalidate();
    }

    @Override
    public final void onItemLongPressed(Object item) {
        if (item instanceof StickerItem) {
            selectedItem = (StickerItem) item;
            cornerSeekBar.setProgress((int) selectedItem.cornerRadius);

            // Decodes from the item's file path, not from the bitmap it shows, at up to half the
            // screen in each dimension.
            currentBitmap = BitmapLoader.decodeSampledBitmap(getBaseContext(),
                    selectedItem.imagePath, screenSize.x / 2, screenSize.y / 2);
            // Every other panel is hidden and every toolbar icon reset, so the filter strip is the
            // only panel open.
            freehandBarView.setVisibility(View.GONE);
            textureOptionView.setVisibility(View.GONE);
            gridOptionView.setVisibility(View.GONE);
            adjustMenuHolder.setVisibility(View.GONE);
            filterView.setVisibility(View.VISIBLE);
            adjustMenuHolder.setVisibility(View.GONE);
            stickerOptionView.setVisibility(View.GONE);
            addTextButton.setImageResource(R.drawable.btn_addtext_normal);
            freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
            editButton.setImageResource(R.drawable.btn_texture_normal);
            borderButton.setImageResource(R.drawable.btn_adjust_normal);
            changeGridButton.setImageResource(R.drawable.btn_change_grid_normal);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            // Looked up and given its listener on every long press, so the strip always reports to
            // this activity.
            featureLayout = (HomeFeatureLayout) findViewById(R.id.scrlView);
            featureLayout.setOnItemLockedListener(this);
            // Both layers are built fresh on each long press. The large one holds the decoded
            // image and the small one holds its preview.
            backgroundLayer = new BitmapLayer(
                    getApplicationContext(), 0, screenSize.x, screenSize.y);
            thumbnailLayer = new BitmapLayer(
                    getApplicationContext(), 0, 100, 100);

            backgroundLayer.bitmap = currentBitmap;
            thumbnailLayer.init();

            ArrayList effectNames;

            // Effect names are copied into the list in array order, alongside
            // EffectCatalog.effects.
            effectNames = new ArrayList();
            String[] names = EffectCatalog.names;
            for (String name : names) {
                effectNames.add(name);
            }

            // extractThumbnail scales and centre-crops to exactly 100 by 100, so previews are
            // square whatever the photo's aspect ratio.
            thumbnail = ThumbnailUtils
                    .extractThumbnail(currentBitmap, 100, 100);
            thumbnailLayer.bitmap = thumbnail;

            Bitmap transparentBitmap = loadTransparentBitmap(R.drawable.ic_transparent, false);
            featureLayout.setFeatureItems(this.getApplicationContext(),
                    thumbnailLayer, thumbnail, transparentBitmap, effectNames,
                    screenSize, EffectCatalog.effects);
        } else if (item != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.choose_your_option);
            // The dialog's choices come from the Options1 array, and ItemMenuListener receives the
            // long-pressed item.
            builder.setItems(R.array.Options1, new ItemMenuListener(this, item));
            builder.create().show();
        }
    }

    /**
     * Decodes the transparent placeholder drawable in RGB_565 with dithering and without density
     * scaling, so it keeps its raw pixel size. Any exception is swallowed and null is returned.
     */
    private Bitmap loadTransparentBitmap(final int resId, boolean useSample) {
        Bitmap retValue = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inScaled = false;
            retValue = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ic_transparent, opts);
        } catch (Exception e) {
        }
        return retValue;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewAddText:
                filterView.setVisibility(View.GONE);
                freehandBarView.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                gridOptionView.setVisibility(View.GONE);
                adjustMenuHolder.setVisibility(View.GONE);
                stickerView.setFreHandDrawMode(false);
                stickerOptionView.setVisibility(View.GONE);
                stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                addTextButton.setImageResource(R.drawable.btn_addtext_normal);
                freehandButton
                        .setImageResource(R.drawable.btn_frehanddraw_normal);
                editButton.setImageResource(R.drawable.btn_texture_normal);
                borderButton.setImageResource(R.drawable.btn_adjust_normal);
                changeGridButton
                        .setImageResource(R.drawable.btn_change_grid_normal);
                addTextButton.setImageResource(R.drawable.btn_addtext_selected);
                freehandButton
                        .setImageResource(R.drawable.btn_frehanddraw_normal);
                editButton.setImageResource(R.drawable.btn_texture_normal);
                borderButton.setImageResource(R.drawable.btn_adjust_normal);
                changeGridButton
                        .setImageResource(R.drawable.btn_change_grid_normal);
                // Opens the text editor with a random texture resource. Request code 214 brings
                // its result back to onActivityResult, which reads "textimgurl".
                Intent ibt1 = new Intent(GridCollageStickerActivity.this,
                        TextArtActivity_New.class);
                ibt1.putExtra("IS_LIST_ITEM_SELECTED", false);
                int resId = pickRandom(CategoryIcons.textures);
                ibt1.putExtra("selectedTextureResId", resId);
                startActivityForResult(ibt1, 214);
                break;

            case R.id.imageViewDrawFreehand:
                filterView.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                stickerOptionView.setVisibility(View.GONE);
                // The freehand button toggles. If the bar is already shown it is hidden; otherwise
                // the colour panel is toggled and the bar is shown.
                if (freehandBarView.isShown()) {
                    gridOptionView.setVisibility(View.GONE);
                    adjustMenuHolder.setVisibility(View.GONE);
                    freehandBarView.setVisibility(View.GONE);
                    Animation animationDown = AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.grid_collage_bottom_to_up_anim);
                    freehandBarView.startAnimation(animationDown);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_normal);

                } else {
                    toggleColorPanel();
                    gridOptionView.setVisibility(View.GONE);
                    adjustMenuHolder.setVisibility(View.GONE);
                    freehandBarView.setVisibility(View.VISIBLE);
                    Animation animationUp = AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.grid_collage_bottom_to_up_anim);
                    freehandBarView.startAnimation(animationUp);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_selected);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_normal);
                }
                // Drawing mode follows the bar's final visibility, so it is on only while the
                // freehand bar is visible.
                stickerView.setFreHandDrawMode(freehandBarView.getVisibility() == View.VISIBLE);
                break;

            // Toggles the texture panel. Freehand mode and the other panels are switched off
            // first.
            case R.id.image_view_edit:
                filterView.setVisibility(View.GONE);
                stickerView.setFreHandDrawMode(false);
                freehandBarView.setVisibility(View.GONE);
                gridOptionView.setVisibility(View.GONE);
                adjustMenuHolder.setVisibility(View.GONE);
                stickerOptionView.setVisibility(View.GONE);
                stickerButton.setImageResource(R.drawable.btn_stickers_normal);

                if (textureOptionView.isShown()) {
                    Animation animationDown = AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.grid_collage_top_to_bottom_anim);
                    // Only the hide animation is started here. The panel's visibility is left to
                    // EditHideListener, so the panel stays visible while the animation plays.
                    animationDown
                            .setAnimationListener(new EditHideListener(this));
                    textureOptionView.startAnimation(animationDown);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_normal);
                } else {

                    Animation animationUp = AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.grid_collage_bottom_to_up_anim);
                    textureOptionView.startAnimation(animationUp);

                    // hideViewTree leaves every child GONE, so the tiles have to be made visible
                    // again before the container is shown.
                    showViewTree(textureContainer);
                    textureOptionView.setVisibility(View.VISIBLE);

                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_selected);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                }

                break;


            // Saving needs at least one item. Otherwise a toast explains why nothing happened.
            case R.id.image_view_save:

                freehandBarView.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                gridOptionView.setVisibility(View.GONE);
                adjustMenuHolder.setVisibility(View.GONE);
                stickerOptionView.setVisibility(View.GONE);
                stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                addTextButton.setImageResource(R.drawable.btn_addtext_normal);
                freehandButton
                        .setImageResource(R.drawable.btn_frehanddraw_normal);
                editButton.setImageResource(R.drawable.btn_texture_normal);
                borderButton.setImageResource(R.drawable.btn_adjust_normal);
                changeGridButton
                        .setImageResource(R.drawable.btn_change_grid_normal);
                if (stickerView.stickers.size() > 0) {
                    // Drawing mode is turned off and the selection cleared before rendering, so no
                    // highlight or edit state is drawn into the output.
                    stickerView.setFreHandDrawMode(false);
                    stickerView.clearSelection();
                    // Renders the view at its current on-screen size into an ARGB_8888 bitmap,
                    // which keeps transparency, and hands that bitmap to SaveTask.
                    Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(),
                            stickerView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    stickerView.draw(canvas);
                    new SaveTask(this,
bitmap)
                            .execute(new Void[]{});
                } else {
                    Toast.makeText(this,
                            getString(R.string.toast_msg_save_clicked),
                            Toast.LENGTH_LONG).show();
                }
                break;
            // Brush size keeps drawing mode on and toggles the colour panel, where the brush
            // settings are edited.
            case R.id.imageViewBrushSize:
                stickerView.setFreHandDrawMode(true);
                toggleColorPanel();
                break;
            case R.id.imageViewColorbtn:
                stickerView.setFreHandDrawMode(true);
                // The dialog opens with the colour stored under "color_1". OK and Cancel each get
                // their own listener, and the OK listener also receives the preferences.
                colorPicking = false;
                SharedPreferences prefs = PreferenceManager
                        .getDefaultSharedPreferences(this);
                int currentColor = prefs.getInt("color_1", Color.WHITE);
                ColorPickerDialog dialog = new ColorPickerDialog(this,
                        currentColor);
                dialog.setTitle(getString(R.string.pick_a_color));
                dialog.setButton(Dialog.BUTTON_POSITIVE,
                        getString(android.R.string.ok),
                        new ColorOkListener(this, prefs, dialog));

                dialog.setButton(Dialog.BUTTON_NEGATIVE,
                        getString(android.R.string.cancel),
                        new ColorCancelListener(this));
                dialog.show();
                break;
            // Undo and redo move brush paths between two stacks. With paths [a, b, c], undo moves
            // c to undonePaths and redo moves it back. Both do nothing when their source list is
            // empty.
            case R.id.imageViewUndoClick:
                stickerView.setFreHandDrawMode(true);
                // move the last drawn path onto the redo stack
                if (stickerView.paths.size() > 0) {
                    stickerView.undonePaths.add((BrushItem) stickerView.paths
                            .remove(stickerView.paths.size() - 1));
                    stickerView.invalidate();
                }
                break;
            case R.id.imageViewRedoClick:
                stickerView.setFreHandDrawMode(true);
                // bring the last undone path back
                if (stickerView.undonePaths.size() > 0) {
                    stickerView.paths.add((BrushItem) stickerView.undonePaths
                            .remove(stickerView.undonePaths.size() - 1));
                    stickerView.invalidate();
                }
                break;
            // Done leaves drawing mode and closes the panels. The bottom bar is made visible again
            // only when the freehand bar was showing.
            case R.id.imageViewDoneClick:
                filterView.setVisibility(View.GONE);
                stickerView.setFreHandDrawMode(false);
                stickerOptionView.setVisibility(View.GONE);
                gridOptionView.setVisibility(View.GONE);
                adjustMenuHolder.setVisibility(View.GONE);
                if (freehandBarView.isShown()) {
                    bottomBar.setVisibility(View.VISIBLE);
                    freehandBarView.setVisibility(View.GONE);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                } else {
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                }
                break;
            // Toggles the border adjustment panel, which holds the corner, padding and zoom bars.
            case R.id.imageViewborder:
                filterView.setVisibility(View.GONE);
                freehandBarView.setVisibility(View.GONE);
                textureOptionView.setVisibility(View.GONE);
                stickerView.setFreHandDrawMode(false);
                stickerOptionView.setVisibility(View.GONE);
                stickerButton.setImageResource(R.drawable.btn_stickers_normal);
                addTextButton.setImageResource(R.drawable.btn_addtext_normal);
                freehandButton
                        .setImageResource(R.drawable.btn_frehanddraw_normal);
                editButton.setImageResource(R.drawable.btn_texture_normal);
                borderButton.setImageResource(R.drawable.btn_adjust_selected);
                changeGridButton
                        .setImageResource(R.drawable.btn_change_grid_normal);
                gridOptionView.setVisibility(View.GONE);

                if (adjustMenuHolder.isShown()) {
                    Animation animationDown = AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.grid_collage_top_to_bottom_anim);
                    // As with the texture panel, the hide is left to the animation listener, so
                    // the panel stays visible during the animation.
                    animationDown
                            .setAnimationListener(new BorderHideListener(this));
                    adjustMenuHolder.startAnimation(animationDown);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_normal);
                } else {

                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton
                            .setImageResource(R.drawable.btn_adjust_selected);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);

                    Animation animationUp = AnimationUtils.loadAnimation(
                            getApplicationContext(),
                            R.anim.grid_collage_bottom_to_up_anim);
                    adjustMenuHolder.startAnimation(animationUp);
                    // The show animation starts before the visibility change, so it plays as soon
                    // as the panel appears.
                    adjustMenuHolder.setVisibility(View.VISIBLE);
                }
                break;

            // Toggles the grid choice panel. Any running animation on it is cleared first, so a
            // pending hide is cancelled before isShown is checked.
            case R.id.imageView_change_grid:
                filterView.setVisibility(View.GONE);
                stickerView.setFreHandDrawMode(false);
                gridOptionView.clearAnimation();
                textureOptionView.setVisibility(View.GONE);
                freehandBarView.setVisibility(View.GONE);
                adjustMenuHolder.setVisibility(View.GONE);
                stickerOptionView.setVisibility(View.GONE);
                stickerButton.setImageResource(R.drawable.btn_stickers_normal);

                if (gridOptionView.isShown()) {
                    Animation animationDown = AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.grid_collage_top_to_bottom_anim);

                    animationDown
                            .setAnimationListener(new GridHideListener(this));
                    gridOptionView.startAnimation(animationDown);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_normal);
                } else {

                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_selected);
                    // The thumbnails are rebuilt every time the panel opens, sized for the current
                    // image count. Each one reports to a GridThumbnailListener bound to this
                    // activity.
                    GridThumbnailHelper.populate(this, (LinearLayout) findViewById(R.id.linearLayout_grid_thumbnail),
                            new GridThumbnailListener(this), ThumbnailSizer.forImageCount(imageCount));
                    Animation animationUp = AnimationUtils.loadAnimation(
                            getApplicationContext(),
                            R.anim.grid_collage_bottom_to_up_anim);
                    gridOptionView.startAnimation(animationUp);
                    gridOptionView.setVisibility(View.VISIBLE);
                }
                break;
            // The sticker panel hides immediately, with no hide animation. When it opens, all
            // other panels close and drawing mode is turned off.
            case R.id.imageViewSticker2:
                if (stickerOptionView.isShown()) {
                    stickerOptionView.setVisibility(View.GONE);
                    AnimationUtils
                            .loadAnimation(getApplicationContext(),
                                    R.anim.top_to_bottom_anim);

                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_normal);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                } else {
                    filterView.setVisibility(View.GONE);
                    adjustMenuHolder.setVisibility(View.GONE);
                    freehandBarView.setVisibility(View.GONE);
                    textureOptionView.setVisibility(View.GONE);
                    gridOptionView.setVisibility(View.GONE);
                    stickerView.setFreHandDrawMode(false);
                    stickerOptionView.setVisibility(View.VISIBLE);
                    Animation animationUp = AnimationUtils.loadAnimation(
                            getApplicationContext(),
                            R.anim.bottom_to_up_anim);
                    stickerOptionView.startAnimation(animationUp);
                    addTextButton
                            .setImageResource(R.drawable.btn_addtext_normal);
                    freehandButton
                            .setImageResource(R.drawable.btn_frehanddraw_normal);
                    editButton.setImageResource(R.drawable.btn_texture_normal);
                    stickerButton
                            .setImageResource(R.drawable.btn_stickers_selected);
                    borderButton.setImageResource(R.drawable.btn_adjust_normal);
                    changeGridButton
                            .setImageResource(R.drawable.btn_change_grid_normal);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Creates a new ColorPanel on every call, with the screen width and the current brush
     * settings. Whether the panel is showing is read from the static ColorPanel.isShowing, so the
     * state is shared across instances. When it opens, its view is added to the colour container.
     */
    private void toggleColorPanel() {
        colorPanel = new ColorPanel(this, ImageUtils.getScreenWidth(this), true,
                new ColorPanelListener(this), this, itemSettings);

        if (ColorPanel.isShowing()) {
            colorPanel.hide();
        } else {
            colorPanelView = colorPanel.view;
            colorContainer = (RelativeLayout) findViewById(R.id.colorRelative);
            colorContainer.addView(colorPanelView);
            colorPanel.show();
            // The container is made clickable while the panel is up. onBackPressed removes the
            // view and clears this flag.
            colorContainer.setClickable(true);
        }
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels.
    public static Bitmap cropToContent(GridCollageStickerActivity activity, Bitmap myBitmap) {
        // The bounds start inverted (left at the width, top at the height, right and bottom at 0)
        // so that the first content pixel overwrites all four.
        int viewportLeft = myBitmap.getWidth(), viewportTop = myBitmap
                .getHeight(), viewportRight = 0, viewportBottom = 0;
        for (int x = 0; x < myBitmap.getWidth(); x++) {
            for (int y = 0; y < myBitmap.getHeight(); y++) {
                // Any pixel whose ARGB value is not 0 counts as content, including nearly
                // transparent ones. Every pixel is read, column by column.
                if ((myBitmap.getPixel(x, y)) != 0) {
                    if (viewportTop > y) {
                        viewportTop = y;
                    }
                    if (viewportBottom < y) {
                        viewportBottom = y;
                    }
                    if (viewportLeft > x) {
                        viewportLeft = x;
                    }
                    if (viewportRight < x) {
                        viewportRight = x;
                    }
                }
            }
        }
        // With content in columns 10 to 20 and rows 30 to 40 this gives 10 by 10, and the crop
        // starts at (10, 30).
        int viewportWidth = viewportRight - viewportLeft;
        int viewportHeight = viewportBottom - viewportTop;

        Bitmap croppedBitmap = null;
        // No content leaves the bounds inverted, and a single row or column of content gives a
        // size of 0. In both cases the original bitmap is returned unchanged.
        if (viewportWidth > 0 && viewportHeight > 0) {
            croppedBitmap = Bitmap.createBitmap(myBitmap, viewportLeft,
                    viewportTop, viewportWidth, viewportHeight);
            return croppedBitmap;
        } else {

            return myBitmap;
        }
    }

    /**
     * Builds a name of 14 local-time digits plus ".png". Two calls within the same second return
     * the same name.
     */
    public static String generateFileName() {
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        Date today = new Date();
        return (df.format(today) + ".png");

    }

    /**
     * Inflates one tile per texture into textureContainer, with ids starting at 1000 so that tile
     * i has id 1000 + i. All tiles share one CategoryClickListener type.
     */
    private void populateCategories() {
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < CategoryIcons.textures.length; i++) {
            // Inflating with a null parent means layout parameters from the tile's root element
            // are not applied.
            RelativeLayout cat_layout = (RelativeLayout) vi.inflate(
                    R.layout.grid_collage_layout_category, null);
            cat_layout.setId(i + 1000);
            cat_layout.setOnClickListener(new CategoryClickListener(this));

            ((ImageView) cat_layout.findViewById(R.id.imageViewCategoryIcon))
                    .setBackgroundResource(CategoryIcons.textures[i]);

            textureContainer.addView(cat_layout);
        }
    }

    @Deprecated
    @SuppressLint("NewApi")
    private static Point getScreenSize(Display defaultDisplay) {
        Point retValue = new Point();
        try {
            defaultDisplay.getSize(retValue);
        } catch (NoSuchMethodError e) {
            retValue.x = defaultDisplay.getWidth();
            retValue.y = defaultDisplay.getHeight();
        }
        return retValue;
    }

    @Override
    public void onBackPressed() {
        changeGridButton.setImageResource(R.drawable.btn_change_grid_normal);
        stickerButton.setImageResource(R.drawable.btn_stickers_normal);
        addTextButton.setImageResource(R.drawable.btn_addtext_normal);
        editButton.setImageResource(R.drawable.btn_texture_normal);
        borderButton.setImageResource(R.drawable.btn_adjust_normal);
        if (colorPanel != null && ColorPanel.isShowing()) {
            // The panel view is removed from its container so that the next toggleColorPanel can
            // add a fresh one.
            colorContainer.removeView(colorPanelView);
            colorContainer.setClickable(false);
            colorPanel.hide();
        } else if (freehandBarView.isShown()) {
            stickerView.setFreHandDrawMode(false);
            freehandBarView.setVisibility(View.GONE);
            freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
        } else if (textureOptionView.isShown()) {
            textureOptionView.setVisibility(View.GONE);
        } else if (gridOptionView.isShown()) {
            gridOptionView.setVisibility(View.GONE);
        } else if (adjustMenuHolder.isShown()) {
            adjustMenuHolder.setVisibility(View.GONE);
        } else if (stickerOptionView.isShown()) {
            stickerOptionView.setVisibility(View.GONE);
        } else {
            // Leaving the screen removes everything under the temp folder, including the folder
            // itself.
            File dir = new File(CategoryIcons.tempPath);
            this.deleteRecursively(dir);
            finish();
        }
    }

    /**
     * Depth-first delete. Children go before their directory because File.delete does not remove a
     * non-empty directory. The results of the deletes are ignored.
     */
    private void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File innerFile : files)
                deleteRecursively(innerFile);
        }

        f.delete();
    }

    @Override
    public final void addStickerResource(int res) {
        StickerBitmap overlay = new StickerBitmap(BitmapFactory.decodeResource(
                getResources(), res), this.getResources());
        stickerView.addOverlay(overlay);
        stickerView.scaleLastOverlay(this, true, new int[]{
                stickerView.getWidth() / 2, stickerView.getHeight() / 2});
        stickerView.invalidate();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200: {
                    if (data != null) {
                        data.getExtras();
                    }

                    int width;
                    int height;

                    if (useFixedSize) {
                        // The fixed size is 900 / 3 = 300 pixels on each side.
                        width = (900 / 3);
                        height = (900 / 3);
                    } else {
                        width = (screenSize.x / 2);
                        height = (screenSize.y / 2);
                    }

                    if (useFixedSize) {
                        final Bitmap tmp = BitmapLoader.decodeSampledBitmap(this, null,
                                width, height);
                        // Only the item equal to the current selection is changed. Its path is
                        // cleared because the bitmap no longer comes from that file.
                        for (Object object : stickerView.stickers) {
                            if (object.equals(selectedItem)) {
                                selectedItem.bitmap = tmp;
                                selectedItem.imagePath = null;
                            }
                        }
                        // In fixed-size mode this returns before the sticker list is read.
                        return;
                    }

                    stickerView.invalidate();
                    outputPath = null;
                }
                // no break: continues into the text result handling

                case 214: {
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            // The text screen returns a file path in "textimgurl". The decoded
                            // image is added as a centred overlay, and a path that fails to decode
                            // adds nothing.
                            String filename = data.getStringExtra("textimgurl");
                            if (filename != null) {
                                Bitmap bitmap = BitmapFactory
                                        .decodeFile(filename);
                                if (bitmap != null) {
                                    StickerBitmap overlay = new StickerBitmap(
                                            bitmap, this.getResources());
                                    stickerView.addOverlay(overlay);
                                    stickerView.scaleLastOverlay(this, true,
                                            new int[]{
                                                    stickerView.getWidth() / 2,
                                                    stickerView.getHeight() / 2});
                                    stickerView.invalidate();
                                }
                            }
                        }
                    }
                }
                break;
                // Result 215 skips the switch work and reaches the sticker list handling below.
                case 215:
                    break;
                default:
                    return;
            }
            // stickers picked in another screen come back as cached paths
            ArrayList<String> stickerpaths = data
                    .getStringArrayListExtra("StickerpathList");
            // Each path is a key into the shared BitmapCache. A missing entry is skipped, and the
            // view redraws once after the loop.
            if (stickerpaths != null) {
                for (int i = 0; i < stickerpaths.size(); i++) {
                    Bitmap bmp = BitmapCache.getInstance().getBitmap(
                            stickerpaths.get(i));
                    if (bmp != null) {
                        StickerBitmap overlay = new StickerBitmap(bmp,
                                this.getResources());
                        stickerView.addOverlay(overlay);
                        stickerView.scaleLastOverlay(this, true,
                                new int[]{stickerView.getWidth() / 2,
                                        stickerView.getHeight() / 2});
                    }

                }
                stickerView.invalidate();
                return;
            }
        }
    }

    @Override
    public final void onCategorySelected(final int categoryIndex) {
        selectedCategory = EffectCatalog.effects[categoryIndex];
        new EffectTask(this).execute(new Void[]{});
    }

    /**
     * Closes the filter strip and the sticker panel and resets every toolbar icon. The current
     * selection is left as it is.
     */
    public void onClickEffectDone(View view) {

        filterView.setVisibility(View.GONE);
        stickerOptionView.setVisibility(View.GONE);
        addTextButton.setImageResource(R.drawable.btn_addtext_normal);
        freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
        editButton.setImageResource(R.drawable.btn_texture_normal);
        stickerButton.setImageResource(R.drawable.btn_stickers_normal);
        borderButton.setImageResource(R.drawable.btn_adjust_normal);
        changeGridButton.setImageResource(R.drawable.btn_change_grid_normal);
    }

    @Override
    public final void applyObjectSettings(Object item) {
        if (item != null) {
            stickerView.setDrawingObject(item);
            drawingObject = (BrushItem) item;

            int color = drawingObject.getColor();
            int size = drawingObject.getSize();
            // Opacity is truncated to an int, so 127.9 is stored as 127.
            int opacity = (int) drawingObject.getOpacity();
            int offset = drawingObject.getOffset();
            int blur = drawingObject.getBlur();
            itemSettings = new BrushSettings();
            itemSettings.color = color;
            itemSettings.size = size;
            itemSettings.opacity = opacity;
            itemSettings.offset = offset;
            itemSettings.blur = blur;

        }
    }

    /**
     * Static entry point for hideViewTree on the given activity, for callers outside this class.
     */
    public static void hideViewFrom(GridCollageStickerActivity gridCollageteture,
                                    View gridOptionView) {
        gridCollageteture.hideViewTree(gridOptionView);
    }

    // Hides the view and, for a group, all of its descendants.
    private void hideViewTree(View view) {
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                hideViewTree(((ViewGroup) view).getChildAt(i));
            }
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // Shows the view and, for a group, all of its descendants.
    private void showViewTree(View view) {
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                showViewTree(((ViewGroup) view).getChildAt(i));
            }
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
