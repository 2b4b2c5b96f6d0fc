/*
 * Runs a picture-in-picture collage editor around a PIPBlurView: onCreate finds the canvas, builds
 * the option panels, the texture and frame pickers, the default brush and, on tall screens, a
 * banner, and registers itself for object taps and add-button clicks. Images come back from
 * picker, cropper, sticker and text screens through onActivityResult, keyed by request code, and
 * become StickerObject instances fitted into frame slot paths or placed freely on the view. Helper
 * classes in another package reach the activity's private state through the static accessors that
 * take the activity as their first argument. When a frame's paths are ready, layoutPathAnchors
 * maps anchor coordinates into view space, binds the add buttons, applies the frame and then
 * rebuilds every object with restoreObjects. Saving renders the view into an ARGB bitmap for
 * SaveCollageTask, and the back key closes open panels one at a time before it deletes the temp
 * directory and finishes.
 */
package com.obrerex.photogridbuilder.pipblur;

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
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.obrerex.photogridbuilder.ApplicationController;
import com.obrerex.photogridbuilder.TextArtActivity_New;
import com.obrerex.photogridbuilder.customgallery.ImagePickerActivity;
import com.valdaza.minebex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import unnamed.Brush;
import unnamed.BrushItem;
import unnamed.ColorPanel;
import unnamed.BrushSettings;
import unnamed.SelectionListener;
import unnamed.AddButton;
import unnamed.CategoryIcons;
import unnamed.ObjectTapListener;
import unnamed.TextureIcons;
import unnamed.AddButtonClickListener;
import unnamed.EditOptionClickListener;
import unnamed.DrabeNiaListener;
import unnamed.BorderColorCancelListener;
import unnamed.BorderSizeChangeListener;
import unnamed.PhotoOptionClickListener;
import unnamed.StickerOptionClickListener;
import unnamed.BorderColorOkListener;
import unnamed.LoadImageListTask;
import unnamed.CollageLayoutListener;
import unnamed.LoadImageTask;
import unnamed.TextureHideAnimationListener;
import unnamed.TextureDoneAnimationListener;
import unnamed.GridTypeHideAnimationListener;
import unnamed.BorderHideAnimationListener;
import unnamed.PaintColorOkListener;
import unnamed.PaintColorCancelListener;
import unnamed.TextureClickListener;
import unnamed.SaveCollageTask;
import unnamed.BackClickListener;
import unnamed.StickerPanel;
import unnamed.TapEvent;
import unnamed.StickerObject;
import unnamed.LayoutConstants;
import unnamed.BannerAdListener;
import unnamed.FrameClickListener;
import unnamed.CutOptionClickListener;
import unnamed.FramePathStore;
import unnamed.FramePaths;
import unnamed.PathHelper;
import unnamed.BitmapCache;
import unnamed.ImageUtils;
import unnamed.ColorPickerDialog;
import unnamed.BannerRequest;
import unnamed.BannerRequestBuilder;
import unnamed.BitmapLoader;
import unnamed.AnalyticsTracker;
import unnamed.HitBuilder;
import unnamed.EventBuilder;

/**
 * Implements the view's selection, tap and add-button callbacks, and acts as the click handler
 * that onClick dispatches by view id.
 */
public class PIPBlurActivity extends Activity implements SelectionListener, ObjectTapListener, AddButtonClickListener, View.OnClickListener {

    /**
     * Raw list of chosen image paths: request 0 fills it from the serializable "list" extra, and
     * request 100 fills it from "image_list", of which only the first entry is used.
     */
    public ArrayList selectedImages;
    /**
     * Save directory, created in onCreate if it is absent; it is static, so every instance shares
     * the last value assigned.
     */
    private static File outputFile;
    /**
     * Non-cancelable "saving" progress dialog built in onCreate and handed out through
     * getSavingDialog.
     */
    private ProgressDialog savingDialog;
    public PIPBlurView collageView;
    private RelativeLayout collageInfoLayout;
    /**
     * One-based slot number reported by the add-button click; addCroppedImage and addImageSticker
     * subtract 1 to get the slot index that getSlotPath and markSlotFilled expect.
     */
    private int pickedPage;
    /**
     * colorContainer, colorPickerView and colorPicker stay null until setupColorPicker first runs,
     * which is why onBackPressed checks colorPicker for null before it touches the panel.
     */
    private RelativeLayout colorContainer;
    private View colorPickerView;
    private ColorPanel colorPicker;
    /**
     * Cleared just before the paint color dialog opens.
     */
    private boolean colorPending;
    /**
     * Display size in pixels from DisplayMetrics. Half of it bounds decoded photos, and the full
     * size sets the tiled background texture.
     */
    private Point screenSize;
    /**
     * Add-images icon decoded without density scaling and given to the view as addIconBitmap.
     */
    private Bitmap addImageBitmap;
    /**
     * Object that the option dialogs act on, set from outside through setSelectedObject. Request
     * 15 finds it in the view's objects with equals, and request 200 casts it to StickerObject to
     * read its clip path.
     */
    private Object selectedObject;

    /**
     * Static accessor pairs like this one take the activity as a parameter, so listener classes
     * can read and write private fields without an inner-class reference.
     */
    public static Object getSelectedObject(PIPBlurActivity mineBexActivity) {
        return mineBexActivity.selectedObject;
    }

    public static void setSelectedObject(PIPBlurActivity mineBexActivity, Object object) {
        mineBexActivity.selectedObject = object;
    }

    /**
     * Non-cancelable "Creating Collage" dialog, built in onCreate and kept as a public field.
     */
    public ProgressDialog creatingDialog = null;
    /**
     * Output path of an edited or cropped image, set through setSavePath. It is read by requests
     * 15 and 200, and request 200 resets it to null once it has been used.
     */
    private String savePath;
    /**
     * currentDrawing and paintSettings are filled only by onDrawingObjectSelected; paintSettings
     * stays null until then and is passed to every new ColorPanel.
     */
    private BrushItem currentDrawing;
    private BrushSettings paintSettings;
    /**
     * Frame value taken from the intent's "frame" extra and compared against
     * CategoryIcons.frameIcons entries; it stays 0 when the extra is absent, and 0 also means no
     * frame bitmap is loaded.
     */
    private int frameIndex = 0;
    private Context activityContext;
    private FramePathStore pathStore;
    /**
     * Position of frameIndex within the first 12 frameIcons, or 0 when it is not found there.
     */
    private int styleIndex;
    private LinearLayout freeGridContainer;
    private View textureLayout;
    private View gridTypeLayout;
    private View borderStyleLayout;
    private View stickerOptionLayout;
    private LinearLayout categoryContainer;
    /**
     * View-space anchor points for the add buttons, rebuilt by layoutPathAnchors; deselectPath
     * assumes that entry i matches collageView.addButtons entry i.
     */
    private ArrayList anchorPoints;
    private PathHelper pathHelper;
    private ImageView addTextButton;
    private ImageView freehandButton;
    private ImageView textureButton;
    private ImageView stickerButton;
    private View freehandLayout;
    private ImageView backButton;
    public AdView adView;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // Calls setContentView first, because every findViewById below depends on the inflated
        // layout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pip_blur);

        this.activityContext = this;
        // Calling setCancelable(false) stops the back key from dismissing the dialog while a save
        // is running.
        this.savingDialog = new ProgressDialog(this.activityContext);
        this.savingDialog.setMessage(getString(R.string.saving_image));
        this.savingDialog.setCancelable(false);
        // Creates the save and temp directories with mkdirs, which also creates missing parents;
        // onBackPressed deletes the temp directory when the activity exits.
        outputFile = new File(CategoryIcons.saveDirPath);
        if (!outputFile.exists()) {
            outputFile.mkdirs();
        }

        this.pathStore = new FramePathStore();
        File temp = new File(CategoryIcons.tempDirPath);
        if (!temp.exists()) {
            temp.mkdirs();
        }

        // Resets frameIndex to 0 and then lets the "frame" extra override it; with no extras it
        // stays 0.
        this.frameIndex = 0;
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("frame")) {
            this.frameIndex = extras.getInt("frame");
        }
        styleIndex = (indexOfFrame(this.frameIndex));
        // Registering the tap and button listeners routes view events to onObjectTapped and
        // onAddButtonClicked.
        collageView = (PIPBlurView) findViewById(R.id.sticker);
        collageView.setOnTapListener(this);
        this.collageView.setOnButtonClickListener(this);

        this.textureLayout = findViewById(R.id.teture_option);
        categoryContainer = (LinearLayout) findViewById(R.id.containerTexturesFreeForm);
        freeGridContainer = (LinearLayout) findViewById(R.id.ll_container_free_grid_style);
        gridTypeLayout = findViewById(R.id.layout_grid_type);
        borderStyleLayout = findViewById(R.id.layout_border_style);
        collageInfoLayout = (RelativeLayout) findViewById(R.id.rl_collage_info);

        addTextButton = (ImageView) findViewById(R.id.imageViewAddText);
        freehandButton = (ImageView) findViewById(R.id.imageViewDrawFreehand);
        textureButton = (ImageView) findViewById(R.id.imageViewTexture);
        stickerOptionLayout = findViewById(R.id.sticker_option);
        stickerButton = (ImageView) findViewById(R.id.imageViewSticker2);
        // Fills the sticker panel with LayoutConstants.DEFAULT_STICKERS, with this activity passed
        // as both context and listener.
        StickerPanel.setup(this, findViewById(R.id.linearLayout_sticker), this, LayoutConstants.DEFAULT_STICKERS);

        SeekBar seekBar = (SeekBar) findViewById(R.id.sb_border_size);
        seekBar.setOnSeekBarChangeListener(new BorderSizeChangeListener(this));

        // Builds the texture and frame tiles into their containers before the panels are hidden,
        // so the tiles are ready when a panel first slides up.
        setupCategories();
        setupFrameCategories();
        this.textureLayout.setVisibility(View.GONE);
        this.gridTypeLayout.setVisibility(View.GONE);
        this.freehandLayout = findViewById(R.id.layouttopBarFreeHand);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // screenSize must be set here, before loadTiledTexture runs below, because the texture is
        // sized from it.
        this.screenSize = metricsToPoint(displaymetrics);
        // inScaled false keeps the icon at its resource pixel size instead of scaling it by screen
        // density.
        this.addImageBitmap = loadBitmapResource(R.drawable.icon_add_images2, false);
        // Any non-zero frame loads the same density-scaled drawable as frameBitmap; for frame 0 no
        // frame bitmap is set.
        if (this.frameIndex != 0) {
            collageView.frameBitmap = loadBitmapResource(R.drawable.grid_3_photo_11, true);
            collageView.invalidate();
            collageView.invalidate();
        }
        // Starts the view with a random texture tiled to the full screen size.
        collageView.setTexture(loadTiledTexture(pickRandom(CategoryIcons.textureIds)));
        collageView.frameIndex = this.frameIndex;
        collageView.addIconBitmap = this.addImageBitmap;

        // Registers CollageLayoutListener on the view tree, so it fires on layout passes, when the
        // view's width and height are known.
        collageView.getViewTreeObserver().addOnGlobalLayoutListener(new CollageLayoutListener(this));
        collageView.invalidate();
        this.creatingDialog = new ProgressDialog(this);
        this.creatingDialog.setTitle("Please Wait!");
        this.creatingDialog.setCancelable(false);
        this.creatingDialog.setMessage("Creating Collage");
        // Default brush: the saved color, size 15, and an alpha copied from that color's alpha
        // channel, so a saved 0x80FF0000 gives alpha 128.
        Brush brushItem = new Brush();
        brushItem.setColor(ImageUtils.getSavedColor(this));
        brushItem.setSize(15.0f);
        brushItem.iconResId = R.drawable.draw_on_photo_lib_btn_brush_11_normal;
        brushItem.setAlpha(Color.alpha(ImageUtils.getSavedColor(this)));
        collageView.setDrawingObject(brushItem);
        collageView.invalidate();
        backButton = (ImageView) findViewById(R.id.img_back);

        backButton.setOnClickListener(new BackClickListener(this));

        // The banner is set up only when the display height is at least 1280 px: a 720x1280 screen
        // qualifies and a 480x800 screen does not. The banner starts GONE, and BannerAdListener is
        // attached to it.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        Log.d("height_device", "height_device height_device: " + height);

        if (height >= 1280) {

            adView = (AdView) findViewById(R.id.adView);

            adView.setVisibility(View.GONE);
            adView.setAdListener(new BannerAdListener(this));

            // The request registers the emulator and the listed devices as test devices before it
            // is built and passed to the AdView.
            BannerRequest adRequest = new BannerRequestBuilder()
                    .addTestDevice(BannerRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("4BC67D086520CD7DDDDF9302F724F622").
                            addTestDevice("991E8E74271C74BBE228DC961206D8E5").
                            addTestDevice("8F14005C02F767CF5E526C091FCAA372").

                            build();

            adView.a(adRequest);


        }

    }

    /**
     * The back key is handed to onBackPressed and returns true, which consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Decodes a drawable as RGB_565 with dithering, which takes half the memory of ARGB_8888 but
     * has no alpha channel. isSimple picks density scaling. Any exception is logged and turns into
     * a null return.
     */
    private Bitmap loadBitmapResource(int drawableResId, boolean isSimple) {
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inDither = true;
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            if (isSimple) {
                option.inScaled = true;
            } else {
                option.inScaled = false;
            }
            return BitmapFactory.decodeResource(getResources(), drawableResId, option);
        } catch (Exception ex) {
            Log.v("KM", "Error Getting Bitmap ", ex);
            return null;
        }
    }

    /**
     * Linear scan that returns the first i where frameIcons[i] equals f, so a match at index 3
     * returns 3. A missing value also returns 0, the same as a match at index 0, and frameIcons
     * needs at least 12 entries.
     */
    public static int indexOfFrame(int f) {
        // Only the first 12 frame icons are searched.
        for (int i = 0; i < 12; i++) {
            if (CategoryIcons.frameIcons[i] == f) {
                return i;
            }
        }
        return 0;
    }

    /**
     * File name made of a yyyyMMddHHmmss timestamp and ".png", fourteen digits in all; two calls
     * within the same second produce the same name.
     */
    public static String generateFileName() {
        return new StringBuilder(String.valueOf(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()))).append(".png").toString();
    }

    @Override
    public final void onAddButtonClicked(int pickedPage) {
        // Stores the tapped slot number for the result handler, closes the panels and leaves
        // freehand mode, then opens the picker with request 100.
        this.pickedPage = pickedPage;

        this.freehandLayout.setVisibility(View.GONE);
        this.textureLayout.setVisibility(View.GONE);
        this.gridTypeLayout.setVisibility(View.GONE);
        collageView.setFreHandDrawMode(false);
        Intent imagePickerIntent = new Intent(this, ImagePickerActivity.class);


        startActivityForResult(imagePickerIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result other than RESULT_OK only calls setResult(0). An OK result branches on the
        // request code: 0 (image list), 15 (edited image), 100 (single pick), 200 (crop), 130
        // (stickers) and 149 (text).
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // The list is read from data without a null check and then loaded by
                // LoadImageListTask.
                selectedImages = (ArrayList) data.getSerializableExtra("list");

                LoadImageListTask fillMineBexTask2 = new LoadImageListTask(this);
                fillMineBexTask2.execute(new Void[0]);
            } else if (requestCode == 15) {
                try {
                    // Bounds the decode to half the screen, so a 1080x1920 display asks for at
                    // most 540x960.
                    int halfWidth = screenSize.x / 2;
                    int halfHeight = screenSize.y / 2;
                    Bitmap b = BitmapLoader.decode(this, this.savePath, halfWidth, halfHeight);
                    Iterator it = collageView.objects.iterator();
                    while (it.hasNext()) {
                        Object o = it.next();
                        // Replaces the matching sticker's bitmap in place and clears its selected,
                        // touched and flipped flags. reload runs after the bitmap swap, and the
                        // sticker keeps savePath as its new image path.
                        if (o.equals(selectedObject)) {
                            ((StickerObject) o).bitmap = b;
                            ((StickerObject) o).selected = false;
                            ((StickerObject) o).touched = false;
                            ((StickerObject) o).flipped = false;
                            ((StickerObject) o).reload(getResources());
                            ((StickerObject) o).imagePath = savePath;
                        }
                    }
                    collageView.invalidate();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            } else if (requestCode == 100) {
                // Prefers the single "path" extra and falls back to the first entry of
                // "image_list"; when neither gives a path, nothing is loaded.
                String imgPath = null;
                if (resultCode == RESULT_OK && data != null) {
                    imgPath = data.getStringExtra("path");
                    if (imgPath == null) {
                        selectedImages = data.getStringArrayListExtra("image_list");
                        if (selectedImages != null) {
                            imgPath = (String) selectedImages.get(0);
                        }
                    }
                    if (imgPath != null) {
                        LoadImageTask fillMineBexTask = new LoadImageTask(this);
                        fillMineBexTask.execute(new String[]{imgPath});
                    }
                }
            } else if (requestCode == 200) {
                // changed defaults to true when there are no extras, and it is only used to log a
                // warning.
                boolean changed = true;
                if (data != null) {
                    Bundle extra = data.getExtras();
                    if (extra != null) {
                        changed = extra.getBoolean("bitmapchanged");
                    }
                }
                if (!changed) {
                    Log.w("KM", "User did not modify the image, but just clicked on 'Done' button");
                }

                int h = screenSize.x;
                int w = screenSize.y;
                // The selected sticker's clip path becomes the target slot, so selectedObject must
                // be a StickerObject or this cast throws ClassCastException.
                Path p = ((StickerObject) selectedObject).clipPath;
                addImageSticker(savePath, p, selectedObject);
                collageView.invalidate();
                // Clears savePath after use, so a later request cannot pick up this path again.
                savePath = null;
            } else if (130 == requestCode) {

                // The sticker path list may be null, and addStickers returns without changes in
                // that case.
                ArrayList stickerFilePath = data.getStringArrayListExtra("StickerpathList");
                Log.e("devtag", "REQUEST_ADD_STICKER " + stickerFilePath);

                addStickers(stickerFilePath);

            } else if (149 == requestCode) {

                Log.e("devtag", "REQUEST_ADD_TEXT ");
                if (resultCode == RESULT_OK && data != null) {
                    String stickerSelect = data.getStringExtra("textimgurl");

                    if (stickerSelect != null) {
                        Log.e("devtag", "stickerSelect " + stickerSelect);
                        // The text image is decoded at full size and centered: with a view 1080
                        // wide and a bitmap 400 wide, x = 540 - 200 = 340.
                        Bitmap myBitmap = BitmapFactory.decodeFile(stickerSelect);

                        if (myBitmap != null) {
                            StickerObject stickerObject = new StickerObject(myBitmap, getResources());

                            collageView.addObject(stickerObject);

                            // The flags are set after addObject on the same instance, so the
                            // object in the view's list carries them.
                            stickerObject.selected = false;
                            stickerObject.isText = true;

                            collageView.placeLastObject(this, true, new int[]{collageView.getWidth() / 2 - myBitmap.getWidth() / 2, collageView.getHeight() / 2 - myBitmap.getHeight() / 2});

                            collageView.invalidate();
                        }
                    }
                }
            }
        } else {
            setResult(0);
        }
    }

    /**
     * Builds a frame photo for slot pickedPage - 1 with a cover scale. For slot bounds of 300x400
     * and a 600x600 bitmap, the width gives 0.5, but 600*0.5 = 300 is less than 400, so the height
     * gives 0.667 and the image fills 400x400. Nothing is added when FramePaths has no paths or
     * the slot path is null.
     */
    public static void addCroppedImage(PIPBlurActivity mineBexActivity, String filePath) {
        Bitmap b = BitmapLoader.decode(mineBexActivity, filePath, mineBexActivity.screenSize.x / 2, mineBexActivity.screenSize.y / 2);
        if (FramePaths.paths != null && FramePaths.paths.size() > 0) {
            StickerObject photoSticker = new StickerObject(b, mineBexActivity.getResources());
            photoSticker.imagePath = filePath;
            RectF bounds = new RectF();
            Path p = mineBexActivity.collageView.getSlotPath(mineBexActivity.pickedPage - 1);
            if (p != null) {
                p.computeBounds(bounds, true);
                float scale = bounds.width() / ((float) b.getWidth());
                if (((float) b.getHeight()) * scale < bounds.height()) {
                    scale = bounds.height() / ((float) b.getHeight());
                }
                photoSticker.scaleX = scale;
                photoSticker.scaleY = scale;
                photoSticker.touched = false;
                photoSticker.inFrame = true;
                // fitToPath runs after addObject, so the new sticker is already in the view's list
                // when the view fits it to the slot bounds.
                mineBexActivity.collageView.addObject(photoSticker);
                mineBexActivity.collageView.fitToPath(mineBexActivity.getBaseContext(), bounds, p);
                mineBexActivity.collageView.markSlotFilled(mineBexActivity.pickedPage - 1);
            }
        }
    }

    /**
     * Removes anchorObject and inserts a replacement photo with the same cover scale, fitted to
     * path p. The return inside the loop ends the method on the first pass, so at most one
     * replacement is made.
     */
    private void addImageSticker(String filePath, Path p, Object anchorObject) {
        Bitmap b = BitmapLoader.decode(this, filePath, this.screenSize.x / 2, this.screenSize.y / 2);
        for (int i = 0; i < FramePaths.paths.size(); i++) {
            if (!(FramePaths.paths == null || FramePaths.paths.size() <= 0)) {
                collageView.removeObject(anchorObject);
                StickerObject photoSticker = new StickerObject(b, getResources());
                photoSticker.imagePath = filePath;
                RectF bounds = new RectF();
                if (p != null) {
                    p.computeBounds(bounds, true);
                    float scale = bounds.width() / ((float) b.getWidth());
                    if (((float) b.getHeight()) * scale < bounds.height()) {
                        scale = bounds.height() / ((float) b.getHeight());
                    }
                    photoSticker.scaleX = scale;
                    photoSticker.scaleY = scale;
                    photoSticker.touched = false;
                    photoSticker.inFrame = true;
                    collageView.addObject(photoSticker);
                    collageView.fitToPath(getBaseContext(), bounds, p);
                    // The filled slot comes from pickedPage, not from path p.
                    collageView.markSlotFilled(this.pickedPage - 1);
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Most branches hide the other panels, reset the other toolbar icons and leave freehand
        // mode, so only one option panel shows at a time.
        int id = v.getId();
        if (id == R.id.imageViewSave) {
            this.freehandLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.gridTypeLayout.setVisibility(View.GONE);
            stickerOptionLayout.setVisibility(View.GONE);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            // Saving needs at least one object on the view; an empty collage only shows a toast.
            if (this.collageView.objects.size() > 0) {
                this.collageView.setFreHandDrawMode(false);
                // saving is true only while the view draws into the offscreen bitmap and is reset
                // straight after. The bitmap matches the view size in ARGB_8888, so a 1080x1920
                // view takes 1080*1920*4 = 8,294,400 bytes.
                collageView.saving = true;
                Bitmap bitmap = Bitmap.createBitmap(collageView.getWidth(), collageView.getHeight(), Bitmap.Config.ARGB_8888);
                collageView.draw(new Canvas(bitmap));
                collageView.saving = false;
                try {
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    // SaveCollageTask is handed the finished bitmap and runs through execute, off
                    // the click handler.
                    SaveCollageTask saveTask = new SaveCollageTask(this, bitmap);
                    saveTask.execute(new Void[0]);
                } catch (FileNotFoundException e) {
                    Toast.makeText(this, R.string.grid_collage_saved_error, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.toast_msg_save_clicked), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_free_grids_style) {
            this.textureLayout.setVisibility(View.GONE);
            this.collageView.setFreHandDrawMode(false);
            this.freehandLayout.setVisibility(View.GONE);
            this.borderStyleLayout.setVisibility(View.GONE);
            stickerOptionLayout.setVisibility(View.GONE);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            addTextButton.setImageResource(R.drawable.btn_addtext_normal);
            freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
            textureButton.setImageResource(R.drawable.btn_texture_normal);
            this.gridTypeLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
            this.gridTypeLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_border) {
            this.textureLayout.setVisibility(View.GONE);
            this.collageView.setFreHandDrawMode(false);
            this.freehandLayout.setVisibility(View.GONE);
            stickerOptionLayout.setVisibility(View.GONE);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            addTextButton.setImageResource(R.drawable.btn_addtext_normal);
            freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
            textureButton.setImageResource(R.drawable.btn_texture_normal);
            this.borderStyleLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
            this.borderStyleLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.imageViewAddText) {
            this.freehandLayout.setVisibility(View.GONE);
            this.textureLayout.setVisibility(View.GONE);
            this.gridTypeLayout.setVisibility(View.GONE);
            this.borderStyleLayout.setVisibility(View.GONE);
            stickerOptionLayout.setVisibility(View.GONE);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            this.collageView.setFreHandDrawMode(false);
            addTextButton.setImageResource(R.drawable.btn_addtext_selected);
            freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
            textureButton.setImageResource(R.drawable.btn_texture_normal);
            Intent intent = new Intent(this, TextArtActivity_New.class);
            intent.putExtra("IS_LIST_ITEM_SELECTED", false);
            intent.putExtra("selectedTextureResId", pickRandom(CategoryIcons.textureIds));
            this.startActivityForResult(intent, 149);
        } else if (id == R.id.imageViewDrawFreehand) {
            this.textureLayout.setVisibility(View.GONE);
            this.gridTypeLayout.setVisibility(View.GONE);
            stickerOptionLayout.setVisibility(View.GONE);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            // Toggles the freehand bar: hiding it plays the slide-down animation, and showing it
            // first opens the color panel.
            if (this.freehandLayout.isShown()) {
                this.freehandLayout.setVisibility(View.GONE);
                this.freehandLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim));
            } else {

                this.setupColorPicker();
                this.freehandLayout.setVisibility(View.VISIBLE);
                this.freehandLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
            }
            this.borderStyleLayout.setVisibility(View.GONE);
            addTextButton.setImageResource(R.drawable.btn_addtext_normal);
            // The icon and the view's draw mode are read from the bar's visibility after the
            // toggle, so both follow the new state.
            freehandButton.setImageResource(this.freehandLayout.getVisibility() == View.VISIBLE ? R.drawable.btn_frehanddraw_selected : R.drawable.btn_frehanddraw_normal);
            textureButton.setImageResource(R.drawable.btn_texture_normal);
            this.collageView.setFreHandDrawMode(this.freehandLayout.getVisibility() == View.VISIBLE);
        } else if (id == R.id.imageViewTexture) {
            this.collageView.setFreHandDrawMode(false);
            this.freehandLayout.setVisibility(View.GONE);
            this.gridTypeLayout.setVisibility(View.GONE);
            stickerOptionLayout.setVisibility(View.GONE);
            stickerButton.setImageResource(R.drawable.btn_stickers_normal);

            this.textureLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
            this.textureLayout.setVisibility(View.VISIBLE);

            this.borderStyleLayout.setVisibility(View.GONE);
            addTextButton.setImageResource(R.drawable.btn_addtext_normal);
            freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
            textureButton.setImageResource(R.drawable.btn_texture_selected);
        } else if (id == R.id.image_view_edit) {
            // Toggles the texture panel. When the panel is showing, a slide-down animation starts
            // with TextureHideAnimationListener and the method returns before the show path runs.
            this.collageView.setFreHandDrawMode(false);
            this.freehandLayout.setVisibility(View.GONE);
            if (this.textureLayout.isShown()) {
                Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim);
                bottomDown.setAnimationListener(new TextureHideAnimationListener(this));
                this.textureLayout.startAnimation(bottomDown);
                return;
            }
            this.textureLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
            this.textureLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.imageViewTextureDone) {
            // The texture panel is checked before the grid-type panel, and only the first of the
            // two that is showing gets hidden.
            if (this.textureLayout.isShown()) {
                Animation bootomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim);
                bootomDown.setAnimationListener(new TextureDoneAnimationListener(this));
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                this.textureLayout.startAnimation(bootomDown);
                this.collageView.setFreHandDrawMode(false);
            } else if (this.gridTypeLayout.isShown()) {
                Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim);
                this.textureButton.setImageResource(R.drawable.btn_texture_normal);
                bottomDown.setAnimationListener(new GridTypeHideAnimationListener(this));
                this.gridTypeLayout.startAnimation(bottomDown);
                this.collageView.setFreHandDrawMode(false);
            }
        } else if (id == R.id.imageViewBrushSize) {
            // Enters draw mode and calls setupColorPicker, which dismisses the panel when it is
            // already showing, so this button toggles it.
            this.collageView.setFreHandDrawMode(true);
            setupColorPicker();
        } else if (id == R.id.imageViewColorbtn) {
            this.collageView.setFreHandDrawMode(true);
            this.colorPending = false;
            // The dialog starts from the "color_1" preference, defaulting to -1 (opaque white as
            // an ARGB int). PaintColorOkListener gets the preferences and the dialog, and the -1
            // and -2 slots are the positive and negative buttons.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            int currentPaintColor = prefs.getInt("color_1", -1);
            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, currentPaintColor);
            colorPickerDialog.setTitle(getString(R.string.pick_a_color));
            colorPickerDialog.setButton(-1, getString(17039370), new PaintColorOkListener(this, prefs, colorPickerDialog));
            colorPickerDialog.setButton(-2, getString(17039360), new PaintColorCancelListener(this));
            colorPickerDialog.show();
        } else if (id == R.id.imageViewUndoClick) {
            this.collageView.setFreHandDrawMode(true);
            PIPBlurView collageView = this.collageView;
            // Undo moves the last stroke from drawPaths to redoPaths, and redo moves it back. With
            // drawPaths [a, b], undo leaves [a] and redoPaths [b]; redo restores [a, b].
            if (collageView.drawPaths.size() > 0) {
                collageView.redoPaths.add((BrushItem) collageView.drawPaths.remove(collageView.drawPaths.size() - 1));
                collageView.invalidate();
            }
        } else if (id == R.id.imageViewRedoClick) {
            this.collageView.setFreHandDrawMode(true);
            PIPBlurView collageView = this.collageView;
            if (collageView.redoPaths.size() > 0) {
                collageView.drawPaths.add((BrushItem) collageView.redoPaths.remove(collageView.redoPaths.size() - 1));
                collageView.invalidate();
            }
        } else if (id == R.id.imageViewDoneClick) {
            this.collageView.setFreHandDrawMode(false);
            if (this.freehandLayout.isShown()) {
                this.freehandLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_border_color) {
            // The border color dialog starts from borderColor, which is white until
            // BorderColorOkListener changes it.
            int currentPaintColor = borderColor;
            final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, currentPaintColor);
            colorPickerDialog.setTitle(getString(R.string.pick_a_color));
            colorPickerDialog.setButton(-1, getString(17039370), new BorderColorOkListener(this, colorPickerDialog));
            colorPickerDialog.setButton(-2, getString(17039360), new BorderColorCancelListener(this));
            colorPickerDialog.show();
        } else if (id == R.id.iv_border_done) {
            if (this.borderStyleLayout.isShown()) {
                Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim);
                bottomDown.setAnimationListener(new BorderHideAnimationListener(this));
                this.borderStyleLayout.startAnimation(bottomDown);
                this.collageView.setFreHandDrawMode(false);
            }
        } else if (id == R.id.imageViewSticker2) {
            this.collageView.setFreHandDrawMode(false);
            // Toggles the sticker panel and sets the toolbar icons to match. Opening it also hides
            // the texture and freehand panels.
            if (stickerOptionLayout.isShown()) {
                stickerOptionLayout.setVisibility(View.GONE);
                Animation bootomDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim);
                addTextButton.setImageResource(R.drawable.btn_addtext_normal);
                freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                textureButton.setImageResource(R.drawable.btn_texture_normal);
                stickerButton.setImageResource(R.drawable.btn_stickers_normal);
            } else {
                this.textureLayout.setVisibility(View.GONE);
                this.freehandLayout.setVisibility(View.GONE);
                stickerOptionLayout.setVisibility(View.VISIBLE);
                stickerOptionLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));

                addTextButton.setImageResource(R.drawable.btn_addtext_normal);
                freehandButton.setImageResource(R.drawable.btn_frehanddraw_normal);
                textureButton.setImageResource(R.drawable.btn_texture_normal);
                stickerButton.setImageResource(R.drawable.btn_stickers_selected);
            }

        }
    }

    /**
     * Crops the bitmap to the bounding box of pixels whose value is not 0, reading every pixel
     * with getPixel. For a 100x100 bitmap with content only from (10,20) to (59,79), it returns a
     * 50x60 crop at (10,20). Only an all-zero pixel counts as empty, so zero-alpha pixels with
     * color count as content.
     */
    public static Bitmap trimTransparent(PIPBlurActivity mineBexActivity, Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = imgWidth;
        int largeX = 0;
        int smallY = imgHeight;
        int largeY = 0;
        int i = 0;
        while (i < bmp.getWidth()) {
            int j = 0;
            while (j < bmp.getHeight()) {
                if (bmp.getPixel(i, j) != 0) {
                    if (smallX > i) {
                        smallX = i;
                    }
                    if (largeX < i) {
                        largeX = i;
                    }
                    if (smallY > j) {
                        smallY = j;
                    }
                    if (largeY < j) {
                        largeY = j;
                    }
                }
                j++;
            }
            i++;
        }
        int newImgWidth = largeX - smallX + 1;
        int newImgHeight = largeY - smallY + 1;
        // A bitmap with no non-zero pixel leaves smallX = width and largeX = 0, so the width is 1
        // - width, which is not positive for any width of at least 1, and the original bitmap is
        // returned.
        if (newImgWidth <= 0 || newImgHeight <= 0) {
            return bmp;
        }
        return Bitmap.createBitmap(bmp, smallX, smallY, newImgWidth, newImgHeight);
    }

    private void setupCategories() {
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        for (int i = 0; i < TextureIcons.icons.length; i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.free_collage_layout_category, null);
            // Tile ids are 1000 plus the icon index, which lets the shared TextureClickListener
            // map a tapped tile back to its texture; setupFrameCategories uses the same id range
            // for the frame tiles.
            layout.setId(i + 1000);
            layout.setOnClickListener(new TextureClickListener(this));
            ((ImageView) layout.findViewById(R.id.imageViewCategoryIcon)).setImageResource(TextureIcons.icons[i]);
            this.categoryContainer.addView(layout);
        }
    }

    private void setupFrameCategories() {
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        // Only the first 12 frame icons are shown.
        for (int i = 0; i < 12; i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.free_collage_layout_category, null);
            layout.setId(i + 1000);
            layout.setOnClickListener(new FrameClickListener(this));
            ((ImageView) layout.findViewById(R.id.imageViewCategoryIcon)).setImageResource(CategoryIcons.frameIcons[i]);
            this.freeGridContainer.addView(layout);
        }
    }

    /**
     * Rebuilds the view's objects after a frame change. In-frame photos are refitted in list
     * order, the k-th photo into path k, until the paths run out. Stickers and text are then
     * re-created at the view center from their bitmaps alone. For [photoA, text, photoB] with one
     * path, photoA fills path 0, photoB is dropped, and the text is re-added.
     */
    private void restoreObjects() {
        List oldList = new ArrayList(this.collageView.objects);
        int deltaPos = oldList.size();
        // The snapshot is taken before clear, because addObject below fills the same list again.
        this.collageView.objects.clear();
        if (!(FramePaths.paths == null || FramePaths.paths.size() <= 0)) {
            int k = 0;
            // Both limits apply: k stops at the path count and i stops at the old list size, and
            // with no paths at all every in-frame photo is dropped.
            for (int i = 0; k < FramePaths.paths.size() && deltaPos > i; i++) {
                if (oldList.get(i) instanceof StickerObject) {
                    StickerObject sticker = (StickerObject) oldList.get(i);
                    Resources resource = getResources();
                    if (sticker.inFrame) {
                        Bitmap b = sticker.bitmap;
                        StickerObject photoSticker2 = new StickerObject(b, resource);
                        photoSticker2.imagePath = sticker.imagePath;
                        RectF bounds = new RectF();
                        ((Path) FramePaths.paths.get(k)).computeBounds(bounds, true);
                        float scale = bounds.width() / ((float) b.getWidth());
                        if (((float) b.getHeight()) * scale < bounds.height()) {
                            scale = bounds.height() / ((float) b.getHeight());
                        }
                        photoSticker2.scaleX = scale;
                        photoSticker2.scaleY = scale;
                        photoSticker2.touched = false;
                        photoSticker2.inFrame = true;
                        this.collageView.addObject(photoSticker2);
                        this.collageView.fitToPath(getBaseContext(), bounds, (Path) FramePaths.paths.get(k));
                        this.collageView.markSlotFilled(k);
                        k++;
                    }
                }
            }
        }
        this.collageView.invalidate();
        // Objects that are not StickerObject, or have none of the inFrame, isSticker and isText
        // flags, are not re-added. Re-created stickers and text keep only their bitmap and flag;
        // earlier position and scale are lost.
        for (int i = 0; i < deltaPos; i++) {
            if (oldList.get(i) instanceof StickerObject) {
                StickerObject sticker = (StickerObject) oldList.get(i);
                if (sticker.isSticker) {
                    StickerObject photoSticker2 = new StickerObject(sticker.bitmap, getResources());
                    this.collageView.addObject(photoSticker2);
                    photoSticker2.selected = false;
                    photoSticker2.isSticker = true;
                    // Passes the view center itself, not the center minus half the bitmap size as
                    // addStickers does.
                    this.collageView.placeLastObject(this, true, new int[]{this.collageView.getWidth() / 2, this.collageView.getHeight() / 2});
                    this.collageView.invalidate();
                } else if (sticker.isText) {
                    StickerObject photoSticker2 = new StickerObject(sticker.bitmap, getResources());
                    this.collageView.addObject(photoSticker2);
                    photoSticker2.selected = false;
                    photoSticker2.isText = true;
                    this.collageView.placeLastObject(this, true, new int[]{this.collageView.getWidth() / 2, this.collageView.getHeight() / 2});
                    this.collageView.invalidate();
                }
            }
        }
    }

    /**
     * Copies the pixel width and height from the metrics into a new Point.
     */
    private static Point metricsToPoint(DisplayMetrics dm) {
        Point point = new Point();
        try {
            point.x = dm.widthPixels;
            point.y = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    /**
     * Picks a uniformly random entry; an empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    private static int pickRandom(int[] def) {
        return def[new Random().nextInt(def.length)];
    }

    /**
     * Tiles the drawable with REPEAT on both axes across a screen-sized ARGB_8888 bitmap, so a
     * 200x200 tile on a 1080x1920 screen repeats 5.4 times across and 9.6 times down. The resource
     * must be a BitmapDrawable or the cast fails.
     */
    public final Bitmap loadTiledTexture(int resId) {
        Rect bounds = new Rect(0, 0, this.screenSize.x, this.screenSize.y);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(resId);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public final void onObjectTapped(Object obj, final TapEvent repository) {
        // In-frame photos get the "Options" list with a listener that also receives the tap event
        // and the clip path; other objects get "Options1". obj must be a StickerObject.
        if (obj != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.choose_your_option));
            if (((StickerObject) obj).inFrame) {
                Path path = ((StickerObject) obj).clipPath;
                builder.setItems(getResources().getStringArray(R.array.Options), new PhotoOptionClickListener(this, repository, obj, path));
            } else {
                Log.v("test", "text");
                builder.setItems(R.array.Options1, new StickerOptionClickListener(this, obj));
            }
            builder.create().show();
        }
    }

    /**
     * Copies the file through FileChannel.transferFrom. The nested finally blocks close the
     * destination even when closing the source throws. A missing source does nothing, and every
     * exception is swallowed, so the caller cannot tell whether the copy worked.
     */
    public static void copyFile(PIPBlurActivity collageActivity, File sourceFile, File destFile) {
        if (sourceFile.exists()) {
            try {
                FileChannel source = null;
                FileChannel destination = null;
                try {
                    source = new FileInputStream(sourceFile).getChannel();
                    destination = new FileOutputStream(destFile).getChannel();
                    if (!(destination == null || source == null)) {
                        destination.transferFrom(source, 0, source.size());
                    }
                } finally {
                    try {
                        if (source != null) {
                            source.close();
                        }
                    } finally {
                        if (destination != null) {
                            destination.close();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the first file in the same directory whose name contains "image_original", or null
     * when there is none or the directory is missing. listFiles order is not defined, so with
     * several matches the result is not fixed.
     */
    public static File findOriginalImage(PIPBlurActivity collageActivity, String filePath) {
        File[] listFiles;
        if (new File(filePath).getParentFile().exists()) {
            listFiles = new File(filePath).getParentFile().listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].getName().contains("image_original")) {
                    return listFiles[i].getAbsoluteFile();
                }
            }
        }
        return null;
    }

    /**
     * Shows the cut choices from R.array.CutpasteEdited and hands the picked index to
     * CutOptionClickListener.
     */
    public static void showCutOptions(final PIPBlurActivity collageActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(collageActivity);
        builder.setTitle("Choose your Cut Option");
        builder.setItems(collageActivity.getResources().getStringArray(R.array.CutpasteEdited), new CutOptionClickListener(collageActivity));
        builder.show();
    }

    /**
     * Shows the edit choices from R.array.EditOptoin with EditOptionClickListener.
     */
    public static void showEditOptions(final PIPBlurActivity collageActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(collageActivity);
        builder.setTitle("Choose your Edit Option");
        builder.setItems(collageActivity.getResources().getStringArray(R.array.EditOptoin), new EditOptionClickListener(collageActivity));
        builder.show();
    }

    /**
     * Turns the path into a Region clipped to its integer-truncated bounds, then hides the add
     * button whose anchor lies inside it. Only the first match is hidden, because the method
     * returns right after it.
     */
    public static void deselectPath(PIPBlurActivity collageActivity, TapEvent repository, Path path) {
        CategoryIcons.getAnchorCoordinates(collageActivity.frameIndex);
        Region r = new Region();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        r.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        for (int i = 0; i < collageActivity.anchorPoints.size(); i++) {
            if (r.contains((int) ((PointF) collageActivity.anchorPoints.get(i)).x, (int) ((PointF) collageActivity.anchorPoints.get(i)).y)) {
                ((AddButton) collageActivity.collageView.addButtons.get(i)).visible = false;
                return;
            }
        }
    }

    /**
     * Order matters: the paths are set on the view, the anchors are mapped and matched to paths,
     * the add buttons are bound, the frame is applied, and only then does restoreObjects refit the
     * photos into the new paths.
     */
    public static void layoutPathAnchors(PIPBlurActivity collageActivity) {
        int i;
        collageActivity.collageView.setPathList(FramePaths.paths);
        float[][] xy = CategoryIcons.getAnchorCoordinates(collageActivity.frameIndex);
        ArrayList<PointF> anchorPoints = new ArrayList<>();
        if (xy != null) {
            for (i = 0; i < xy.length; i++) {
                float x = xy[i][0];
                float y = xy[i][1];
                PIPBlurView collageView = collageActivity.collageView;
                Point screenSize = collageActivity.screenSize;
                // Map frame bitmap coordinates to view coordinates.
                PointF anchorPoint = new PointF();
                // Scales frame bitmap coordinates into the area inside frameRect's margins. With a
                // 600x800 frame, a 1080x1920 screen and left 40, top 60, the area is 1000x1800,
                // and the anchor (300,400) maps to (300*1000/600+40, 400*1800/800+60) = (540,
                // 960). frameBitmap must be set.
                Bitmap frame = collageView.frameBitmap;
                float screenWidth = screenSize.x;
                float screenHeight = screenSize.y;
                int frameHeight = frame.getHeight();
                int frameWidth = frame.getWidth();
                int areaHeight = (int) (screenHeight - 2.0f * collageView.frameRect.top);
                int areaWidth = (int) (screenWidth - 2.0f * collageView.frameRect.left);
                float left = collageView.frameRect.left;
                float top = collageView.frameRect.top;
                anchorPoint.x = x * (areaWidth * 1.0f / frameWidth * 1.0f) + left;
                anchorPoint.y = 1.0f * (areaHeight * 1.0f / frameHeight) * y + top;
                anchorPoints.add(anchorPoint);
            }
        }
        // Rebuilds the anchor list: for each anchor i, and for each path j whose region contains
        // it, anchor j is appended. When each anchor lies only in its own path, the list keeps the
        // original order. FramePaths.paths needs at least as many entries as there are anchors.
        collageActivity.anchorPoints = new ArrayList();
        for (i = 0; i < anchorPoints.size(); i++) {
            for (int j = 0; j < anchorPoints.size(); j++) {
                Region r = new Region();
                RectF bounds = new RectF();
                ((Path) FramePaths.paths.get(j)).computeBounds(bounds, true);
                r.setPath((Path) FramePaths.paths.get(j), new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                if (r.contains((int) ((PointF) anchorPoints.get(i)).x, (int) ((PointF) anchorPoints.get(i)).y)) {
                    collageActivity.anchorPoints.add((PointF) anchorPoints.get(j));
                }
            }
        }
        collageActivity.collageView.setAddButtonList(collageActivity.anchorPoints);
        collageActivity.collageView.applyFrame(collageActivity.frameIndex);
        collageActivity.restoreObjects();
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open layer in this order: the color panel, freehand bar, texture,
        // grid type and border panels. Only when none of them is open is the temp directory
        // deleted and the activity finished.
        if (colorPicker != null && ColorPanel.isShowing()) {
            colorContainer.removeView(colorPickerView);
            colorContainer.setClickable(false);
            colorPicker.dismiss();

        } else if (this.freehandLayout.isShown()) {
            this.collageView.setFreHandDrawMode(false);
            this.freehandLayout.setVisibility(View.GONE);
        } else if (this.textureLayout.isShown()) {
            this.textureLayout.setVisibility(View.GONE);
        } else if (this.gridTypeLayout.isShown()) {
            this.gridTypeLayout.setVisibility(View.GONE);
        } else if (this.borderStyleLayout.isShown()) {
            this.borderStyleLayout.setVisibility(View.GONE);
        } else {

            deleteRecursively(new File(CategoryIcons.tempDirPath));
            finish();
        }
    }

    /**
     * Deletes depth-first, so each directory is emptied before its own delete; the delete results
     * are ignored.
     */
    private void deleteRecursively(File filePath) {
        if (filePath.isDirectory()) {
            for (File file : filePath.listFiles()) {
                deleteRecursively(file);
            }
        }
        filePath.delete();
    }

    @Override
    public final void onDrawingObjectSelected(Object obj) {
        // Makes the chosen brush the view's drawing object and copies its color, opacity, size and
        // blur values into a new BrushSettings. That object goes to the next ColorPanel that
        // setupColorPicker creates. obj must be a BrushItem.
        if (obj != null) {
            this.collageView.setDrawingObject(obj);
            BrushItem item = (BrushItem) obj;
            int color = item.getColor();
            int opacity = item.getOpacity();
            int brushSize = (int) item.getSize();
            int blurRadius = item.getBlurRadius();
            int blurPass = item.getBlurPass();
            this.currentDrawing = item;
            this.paintSettings = new BrushSettings();
            this.paintSettings.color = color;
            this.paintSettings.opacity = opacity;
            this.paintSettings.size = brushSize;
            this.paintSettings.blurRadius = blurRadius;
            this.paintSettings.blurPass = blurPass;
        }
    }

    private void addStickers(ArrayList stickerFilePath) {
        Bitmap myBitmap;
        if (stickerFilePath != null) {
            for (int i = 0; i < stickerFilePath.size(); i++) {
                // Sticker bitmaps come from the shared BitmapCache by path, and paths with no
                // cached bitmap are skipped. Each sticker is centered by subtracting half its
                // size, and the view is invalidated once after the loop.
                myBitmap = BitmapCache.getInstance().getBitmap((String) stickerFilePath.get(i));
                if (myBitmap != null) {
                    StickerObject stickerObject = new StickerObject(myBitmap, getResources());
                    collageView.addObject(stickerObject);
                    stickerObject.isSticker = true;
                    stickerObject.selected = false;
                    collageView.placeLastObject(this, true, new int[]{collageView.getWidth() / 2 - myBitmap.getWidth() / 2, collageView.getHeight() / 2 - myBitmap.getHeight() / 2});
                }
            }
            collageView.invalidate();
            return;
        }
        return;
    }

    @Override
    protected void onDestroy() {
        // Clears the cache, recycles its bitmaps and clears it again; bitmaps taken from it must
        // not be drawn after this point. System.gc is only a hint to the runtime.
        BitmapCache.getInstance().clearCache();
        BitmapCache.getInstance().recycleAll();
        BitmapCache.getInstance().clearCache();
        System.gc();
        super.onDestroy();
    }

    private void setupColorPicker() {
        // A new panel is built on every call, but the static isShowing check makes the call a
        // toggle: when a panel is already up, the new instance's dismiss is called and nothing is
        // added.
        this.colorPicker = new ColorPanel(this, ImageUtils.getSavedColor(this), true, new DrabeNiaListener(this), this, this.paintSettings);
        if (ColorPanel.isShowing()) {
            this.colorPicker.dismiss();

            return;
        }
        this.colorPickerView = this.colorPicker.view;
        this.colorContainer = (RelativeLayout) findViewById(R.id.colorRelative);
        // The panel's view goes into the colorRelative container, which stays clickable while the
        // panel is shown; onBackPressed removes the view and clears that flag again.
        this.colorContainer.addView(this.colorPickerView);

        this.colorPicker.show();
        this.colorContainer.setClickable(true);
    }

    /**
     * Current border color, starting as white; it is a public field.
     */
    public int borderColor = Color.WHITE;

    public static PIPBlurView getCollageView(PIPBlurActivity activity) {
        return activity.collageView;
    }

    public static void setPathHelper(PIPBlurActivity activity, PathHelper pathHelper) {
        activity.pathHelper = pathHelper;
    }

    public static PathHelper getPathHelper(PIPBlurActivity activity) {
        return activity.pathHelper;
    }

    public static void setFrameIndex(PIPBlurActivity activity, int frameIndex) {
        activity.frameIndex = frameIndex;
    }

    public static int getFrameIndex(PIPBlurActivity activity) {
        return activity.frameIndex;
    }

    public static boolean isFreeHandMode(PIPBlurActivity frameActivity) {
        return false;
    }

    public static FramePathStore getPathStore(PIPBlurActivity activity) {
        return activity.pathStore;
    }

    public static RelativeLayout getColorContainer(PIPBlurActivity activity) {
        return activity.colorContainer;
    }

    public static View getTextureLayout(PIPBlurActivity activity) {
        return activity.textureLayout;
    }

    public static void returnResult(PIPBlurActivity collageActivity, String imagePath) {

        Intent data = new Intent();
        data.putExtra("isFreeFlow", false);
        data.putExtra("inputpath", imagePath);
        data.putExtra("savepath", collageActivity.savePath);
    }

    public static void setSavePath(PIPBlurActivity activity, String savePath) {
        activity.savePath = savePath;
    }

    public static void setStyleIndex(PIPBlurActivity activity, int styleIndex) {
        activity.styleIndex = styleIndex;
    }

    public static int getStyleIndex(PIPBlurActivity activity) {
        return activity.styleIndex;
    }

    public static ProgressDialog getSavingDialog(PIPBlurActivity activity) {
        return activity.savingDialog;
    }

    public static View getBorderStyleLayout(PIPBlurActivity activity) {
        return activity.borderStyleLayout;
    }

    public static View getGridTypeLayout(PIPBlurActivity activity) {
        return activity.gridTypeLayout;
    }

    public static Point getScreenSize(PIPBlurActivity activity) {
        return activity.screenSize;
    }

    /**
     * Sends a CrossPromotion "gift" event, then a screen hit under the name "CrossPromote", and
     * then opens a store search with ACTION_VIEW in a new task. Its signature fits an XML onClick
     * handler.
     */
    public void clickGift(View view) {

        AnalyticsTracker t = ((ApplicationController) getApplication()).getTracker();
        t.send(new EventBuilder()
                .setCategory("CrossPromotion")
                .setAction("gift")
                .setLabel("gift")
                .build());
        t.setScreenName("CrossPromote");
        t.send(new HitBuilder().build());
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/search?q=lock%20screen%20hpv&c=apps&hl=vi"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);

    }

    public void onClickCloseHint(View view) {
        // INVISIBLE hides the hint but keeps its space in the layout, whereas GONE would also
        // remove the space.
        collageInfoLayout.setVisibility(View.INVISIBLE);
    }
}
