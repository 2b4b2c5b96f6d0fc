/*
 * Runs a free-form collage editor built around a StickerViewFreeCollage that shows a tiled
 * background texture, movable stickers and freehand strokes. onCreate finds the views, builds the
 * texture category strip, picks a random starting texture and installs a default freehand brush.
 * onClick switches between the tool panels and either launches picker or text activities or moves
 * strokes between the view's drawn and redo lists. Results come back through onActivityResult by
 * request code: image paths are handed to LoadImagesTask, and sticker or text bitmaps are added
 * and centred on the view. Saving draws the whole view into a bitmap for SaveImageTask, and
 * onBackPressed closes one open panel per press before finishing.
 */
package com.obrerex.photogridbuilder.freeform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obrerex.photogridbuilder.TextArtActivity_New;
import com.obrerex.photogridbuilder.freeform.webimages.MainActivityTab;
import com.valdaza.minebex.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import unnamed.BitmapCache;
import unnamed.BrushItem;
import unnamed.BrushSettings;
import unnamed.CategoryClickListener;
import unnamed.CollageConfig;
import unnamed.ColorPanel;
import unnamed.ColorPanelListener;
import unnamed.ConfirmNoListener;
import unnamed.ConfirmYesListener;
import unnamed.DialogCallback;
import unnamed.DrawingListener;
import unnamed.FreehandBrush;
import unnamed.ImageUtils;
import unnamed.LayoutConstants;
import unnamed.LoadImagesTask;
import unnamed.BackStickerListener;
import unnamed.BackTextureListener;
import unnamed.SaveImageTask;
import unnamed.SelectionListener;
import unnamed.StickerHideListener;
import unnamed.StickerItem;
import unnamed.TextureHideListener;
import unnamed.ToolSetup;

/**
 * Handles clicks by switching on the view id in onClick, and is registered as the sticker view's
 * tap listener in onCreate; the two overridden callbacks, showConfirmDialog and
 * applyDrawingObject, come from the implemented interfaces.
 */
public class StickerActivityFreeCollage extends Activity implements
        SelectionListener, DrawingListener, View.OnClickListener {

    /**
     * Directory from CollageConfig.outputPath, created in onCreate if it does not exist yet.
     */
    private static File outputDirectory;
    /**
     * The five brush fields are copied from the last BrushItem passed to applyDrawingObject and
     * stay 0 until then.
     */
    private int brushRotation;
    public StickerViewFreeCollage stickerView;
    /**
     * Paths picked in another activity; onActivityResult replaces the list on each result before
     * starting LoadImagesTask with this activity.
     */
    public ArrayList selectedImagePaths;
    /**
     * EXIF rotation of the last file read by decodeSampledBitmap: 0, 90, 180 or 270.
     */
    private int rotationAngle;
    private Context context;
    private int brushOpacity;
    /**
     * Assigned only when showColorPanel shows a panel, so it is null (and so is
     * getColorContainer's result) until the first show.
     */
    private RelativeLayout colorContainer;
    private LinearLayout bottomBar;
    private ColorPanel colorPanel;
    private int brushScale;
    private View freehandBar;
    /**
     * Null until applyDrawingObject runs; passed to each new ColorPanel.
     */
    private BrushSettings brushSettings;
    /**
     * Read from the launching intent's "titleKey" extra and forwarded to the image picker.
     */
    private String pageTitle;
    /**
     * Size of the default display, used as the size of every texture bitmap.
     */
    private Point screenSize;
    private View textureOptionView;
    private View stickerOptionView;
    private LinearLayout textureContainer;
    private LinearLayout stickerContainer;
    /**
     * Starts as a random entry of CollageConfig.textureIds, can be replaced through
     * setSelectedTextureResId, and is passed to the text activity.
     */
    private int selectedTextureResId;
    private RelativeLayout infoLayout;
    private View colorPanelView;
    private int brushSize;
    /**
     * Filled from R.array.font_names in onCreate; cleared first so a repeated onCreate does not
     * duplicate entries.
     */
    private ArrayList fontNames = new ArrayList();
    private BrushItem currentDrawingObject;
    private ProgressDialog savingDialog;
    private ProgressDialog creatingDialog = null;
    private ImageView showToolsDialogImage;
    private int brushColor;

    /**
     * Static accessors that take the activity as an argument give other classes access to its
     * private views, dialogs and texture id.
     */
    public static LinearLayout getTextureContainer(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.textureContainer;
    }

    public static RelativeLayout getColorContainer(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.colorContainer;
    }

    public static View getTextureOptionView(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.textureOptionView;
    }

    public static ProgressDialog getSavingDialog(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.savingDialog;
    }

    public static ProgressDialog getCreatingDialog(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.creatingDialog;
    }

    public static void setSelectedTextureResId(StickerActivityFreeCollage freeWithSticker, int resId) {
        freeWithSticker.selectedTextureResId = resId;
    }

    public static StickerViewFreeCollage getStickerView(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.stickerView;
    }

    public static View getStickerOptionView(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.stickerOptionView;
    }

    public static LinearLayout getStickerContainer(StickerActivityFreeCollage freeWithSticker) {
        return freeWithSticker.stickerContainer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_free_collage);
        this.context = this;
        // Non-cancelable dialog for the save step; getSavingDialog hands it out to code outside
        // the class.
        this.savingDialog = new ProgressDialog(this.context);
        this.savingDialog.setMessage(getString(R.string.saving_image));
        this.savingDialog.setCancelable(false);
        // The soft keyboard is hidden only when some view already holds focus, because the call
        // needs that view's window token.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.pageTitle = intent.getStringExtra("titleKey");
        }
        // mkdirs creates any missing parent directories as well.
        outputDirectory = new File(CollageConfig.outputPath);
        if (!outputDirectory.exists()) {
            outputDirectory.mkdirs();
        }
        this.showToolsDialogImage = (ImageView) findViewById(R.id.imageViewShowToolSDialog);
        this.showToolsDialogImage.setVisibility(View.VISIBLE);
        this.infoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutActivityStickerInfo);
        this.stickerView = (StickerViewFreeCollage) findViewById(R.id.sticker);
        // Routes the sticker view's taps to this activity.
        this.stickerView.setOnTapListener(this);
        // Initial draw colour comes from the default preferences key "color_1"; the fallback -1 is
        // opaque white as an ARGB int.
        this.stickerView.setDrawColor(PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", -1));
        this.textureOptionView = findViewById(R.id.teture_option);
        this.textureContainer = (LinearLayout) findViewById(R.id.containerTexturesFreeForm);
        this.stickerContainer = (LinearLayout) findViewById(R.id.linearLayout_sticker);
        this.stickerOptionView = findViewById(R.id.sticker_option);
        findViewById(R.id.imageViewSticker2);

        ToolSetup.setup(this, findViewById(R.id.linearLayout_sticker), this, LayoutConstants.DEFAULT);
        // Must run after textureContainer is looked up, since each category view is added into it.
        populateTextureCategories();
        this.textureOptionView.setVisibility(View.GONE);
        this.bottomBar = (LinearLayout) findViewById(R.id.layoutBottomBar);
        this.freehandBar = findViewById(R.id.layouttopBarFreeHand);
        // Must be computed before createTextureBitmap below, which sizes its bitmap from
        // screenSize.
        this.screenSize = computeScreenSize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        int[] textureIds = CollageConfig.textureIds;
        // nextInt returns an index from 0 to length-1; an empty texture array would make it throw
        // IllegalArgumentException.
        this.selectedTextureResId = textureIds[new Random().nextInt(textureIds.length)];
        this.stickerView.setTexture(createTextureBitmap(this.selectedTextureResId));
        this.stickerView.invalidate();
        this.fontNames.clear();
        for (String add : getResources().getStringArray(R.array.font_names)) {
            this.fontNames.add(add);
        }
        // Default freehand brush: size 15, with the colour and its alpha taken from the colour
        // ImageUtils reports as selected.
        FreehandBrush brush = new FreehandBrush();
        brush.setColor(ImageUtils.getSelectedColor(this));
        brush.setSize(15.0f);
        brush.brushResId = R.drawable.draw_on_photo_lib_btn_brush_11_normal;
        brush.setAlpha(Color.alpha(ImageUtils.getSelectedColor(this)));
        this.stickerView.setDrawingObject(brush);
        this.stickerView.invalidate();
        // Second non-cancelable dialog, exposed through getCreatingDialog.
        this.creatingDialog = new ProgressDialog(this);
        this.creatingDialog.setTitle("Please Wait!");
        this.creatingDialog.setCancelable(false);
        this.creatingDialog.setMessage("Creating Collage");
    }

    /**
     * Toggles the bottom tool bar; the visibility is set before the slide animation starts in
     * either direction.
     */
    public void onClickShowToolsDialog(View view) {
        if (bottomBar.isShown()) {
            bottomBar.setVisibility(View.GONE);
            bottomBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim));
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
        }
    }

    @Deprecated
    @SuppressLint("NewApi")
    private static Point computeScreenSize(Display display) {
        android.graphics.Point point = new android.graphics.Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    public static File saveBitmap(StickerActivityFreeCollage freeWithSticker, Bitmap bitmap) throws FileNotFoundException {
        return freeWithSticker.writeBitmapToStorage(bitmap);
    }

    /**
     * Writes the bitmap as PNG under external storage plus R.string.image_path, named with a
     * 14-digit yyyyMMddHHmmss timestamp; returns null instead of a file when the bitmap is already
     * recycled.
     */
    private File writeBitmapToStorage(Bitmap bitmap) throws FileNotFoundException {
        String substring = (Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path)) + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        Log.e("lp", "path save" + substring);
        File file = new File(substring);
        // Creates the target folder first, because FileOutputStream cannot create missing
        // directories.
        file.getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(file);
        if (bitmap.isRecycled()) {
            return null;
        }
        // PNG is lossless, so the quality value 90 is ignored by Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap loadBitmap(StickerActivityFreeCollage freeWithSticker, String path) throws FileNotFoundException {
        return freeWithSticker.decodeSampledBitmap(path);
    }

    /**
     * Decodes an image file at reduced size in two passes (bounds only, then pixels) and turns it
     * upright from its EXIF orientation, also storing that angle in rotationAngle.
     */
    private Bitmap decodeSampledBitmap(String path) throws FileNotFoundException {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        File file = new File(path);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds only outWidth and outHeight are filled in; no pixels are
        // allocated.
        opts.inJustDecodeBounds = true;
        FileInputStream boundsStream = new FileInputStream(file);
        BitmapFactory.decodeStream(boundsStream, null, opts);
        try {
            boundsStream.close();
        } catch (IOException e) {
        }
        this.rotationAngle = 0;
        // Orientation defaults to 1 (normal) when the tag is absent; an IOException leaves the
        // angle at 0.
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                this.rotationAngle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                this.rotationAngle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                this.rotationAngle = 270;
            }
            Log.v("KM", "Angle =" + this.rotationAngle);
        } catch (IOException e) {
        }
        // The target is the shorter screen side, so the decoded image fits either orientation.
        if (width >= height) {
            width = height;
        }
        int inWidth = opts.outWidth;
        int inHeight = opts.outHeight;
        // Halve the sample size until the image would drop below the shorter screen side
        int sampleSize = 1;
        // Example: a 4000x3000 image on a 1080x1920 screen gives target 1080; 2000 and 1500 are
        // both at least 1080, so the size becomes 2000x1500 with sample size 2; 1000 is below
        // 1080, so the loop stops and the file is decoded at 2x reduction.
        while (inWidth / 2 >= width && inHeight / 2 >= width) {
            inWidth /= 2;
            inHeight /= 2;
            sampleSize *= 2;
        }
        // A fresh Options object drops inJustDecodeBounds so the second pass decodes pixels.
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        FileInputStream pixelStream = new FileInputStream(file);
        Bitmap bitmap = BitmapFactory.decodeStream(pixelStream, null, opts);
        try {
            pixelStream.close();
        } catch (IOException e) {
        }
        // Rotation goes through a new bitmap; the unrotated one is recycled to free its pixel
        // memory at once.
        if (this.rotationAngle != 0) {
            Matrix mat = new Matrix();
            mat.postRotate((float) this.rotationAngle);
            Bitmap correctBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
            bitmap.recycle();
            bitmap = correctBmp;
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 10 accepts either a single "path" extra or, when that is absent, an
                // "image_list" array.
                case 10:
                    this.selectedImagePaths = new ArrayList();
                    String path = data.getStringExtra("path");
                    if (path != null) {
                        this.selectedImagePaths.add(path);
                        if (this.selectedImagePaths != null) {
                            new LoadImagesTask(this).execute();
                            return;
                        }
                        return;
                    }
                    this.selectedImagePaths = data.getStringArrayListExtra("image_list");
                    if (this.selectedImagePaths != null) {
                        new LoadImagesTask(this).execute();
                        return;
                    }
                    return;
                // Request 20 reads only the "image_list" extra.
                case 20:
                    this.selectedImagePaths = new ArrayList();
                    this.selectedImagePaths = data.getStringArrayListExtra("image_list");
                    if (this.selectedImagePaths != null) {
                        new LoadImagesTask(this).execute();
                        return;
                    }
                    return;

                // Request 100 is the image picker started from imageViewOpenImage; its single
                // "path" becomes a one-item list.
                case 100:
                    this.selectedImagePaths = new ArrayList();
                    if (resultCode == RESULT_OK && data != null) {
                        this.selectedImagePaths.add(data.getStringExtra("path"));
                        if (this.selectedImagePaths != null) {
                            new LoadImagesTask(this).execute();
                        }
                    }
                    return;
                // Request 1001 looks up each sticker bitmap in BitmapCache by its path and skips
                // paths with no cached bitmap.
                case 1001:
                    final ArrayList<String> StickerpathList = data.getStringArrayListExtra("StickerpathList");
                    if (StickerpathList != null) {
                        for (int i = 0; i < StickerpathList.size(); i++) {
                            Bitmap editableBitmap = BitmapCache.getInstance().get(StickerpathList.get(i));
                            if (editableBitmap != null) {
                                stickerView.addSticker(new StickerItem(editableBitmap, getResources()));
                                // Centres the sticker: for a 1080-pixel-wide view and a 300-pixel
                                // bitmap, startX = 540 - 150 = 390.
                                int startX = stickerView.getWidth() / 2 - editableBitmap.getWidth() / 2;
                                int startY = stickerView.getHeight() / 2 - editableBitmap.getHeight() / 2;
                                stickerView.placeSticker(this, true, new int[]{startX, startY});
                            }
                        }
                        stickerView.invalidate();
                        return;
                    }
                    return;
                // Request 1100 returns from the text activity with the path of a rendered text
                // image, which is decoded and centred like a sticker.
                case 1100:
                    if (resultCode == RESULT_OK && data != null) {
                        try {
                            final String str = data.getStringExtra("textimgurl");
                            if (str != null) {
                                Bitmap editableBitmap = BitmapFactory.decodeFile(str);
                                if (editableBitmap != null) {
                                    stickerView.addSticker(new StickerItem(editableBitmap, getResources()));
                                    int startX = stickerView.getWidth() / 2 - editableBitmap.getWidth() / 2;
                                    int startY = stickerView.getHeight() / 2 - editableBitmap.getHeight() / 2;
                                    stickerView.placeSticker(this, true, new int[]{startX, startY});
                                    stickerView.invalidate();
                                }
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                    this.showToolsDialogImage.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View view) {
        boolean hasSticker = false;
        switch (view.getId()) {
            // Closes all panels, leaves freehand mode and opens the text editor with request 1100,
            // passing the current texture id.
            case R.id.imageViewAddText:
                this.bottomBar.setVisibility(View.GONE);
                this.showToolsDialogImage.setVisibility(View.GONE);
                this.freehandBar.setVisibility(View.GONE);
                this.textureOptionView.setVisibility(View.GONE);
                this.stickerView.setFreHandDrawMode(false);
                this.showToolsDialogImage.setVisibility(View.VISIBLE);
                stickerView.setFreHandDrawMode(false);
                Intent textIntent = new Intent(this, TextArtActivity_New.class);
                textIntent.putExtra("IS_LIST_ITEM_SELECTED", false);
                textIntent.putExtra("selectedTextureResId", this.selectedTextureResId);
                startActivityForResult(textIntent, 1100);
                return;
            // Enters freehand mode, slides the freehand bar up and toggles the colour panel.
            case R.id.imageViewDrawFreehand:
                this.bottomBar.setVisibility(View.GONE);
                this.showToolsDialogImage.setVisibility(View.GONE);
                this.textureOptionView.setVisibility(View.GONE);
                this.freehandBar.setVisibility(View.VISIBLE);
                this.freehandBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
                this.stickerView.setFreHandDrawMode(true);
                showColorPanel();
                return;
            case R.id.imageViewDoneClick:
                this.showToolsDialogImage.setVisibility(View.VISIBLE);
                this.stickerView.setFreHandDrawMode(false);
                if (this.freehandBar.isShown()) {
                    this.freehandBar.setVisibility(View.GONE);
                    return;
                }
                return;
            // Opens the image picker with request 100, forwarding the page title.
            case R.id.imageViewOpenImage:
                this.showToolsDialogImage.setVisibility(View.VISIBLE);
                this.bottomBar.setVisibility(View.GONE);
                Intent intent = new Intent(this, MainActivityTab.class);
                intent.putExtra("isCutSelected", true);
                intent.putExtra("titleKey", this.pageTitle);
                startActivityForResult(intent, 100);
                return;
            case R.id.imageViewRedoClick:
                // Freehand mode is switched on before the stroke lists change.
                stickerView.setFreHandDrawMode(true);
                // Move the last undone stroke back onto the drawn strokes
                if (stickerView.redoPaths.size() > 0) {
                    // Nothing happens when the redo list is empty.
                    stickerView.drawnPaths.add((BrushItem) stickerView.redoPaths.remove(stickerView.redoPaths.size() - 1));
                    stickerView.invalidate();
                }
                return;
            // Saving needs at least one entry in the view's items list; otherwise a toast is shown
            // instead.
            case R.id.imageViewSave:
                this.bottomBar.setVisibility(View.GONE);
                this.showToolsDialogImage.setVisibility(View.VISIBLE);
                this.freehandBar.setVisibility(View.GONE);
                this.textureOptionView.setVisibility(View.GONE);
                Iterator it = stickerView.items.iterator();
                if (it.hasNext()) {
                    it.next();
                    hasSticker = true;
                }
                if (hasSticker) {
                    // Freehand mode is turned off before drawing the view into the bitmap.
                    this.stickerView.setFreHandDrawMode(false);
                    // The bitmap matches the view's current size, so the output has the on-screen
                    // resolution.
                    Bitmap newBitmap = Bitmap.createBitmap(this.stickerView.getWidth(), this.stickerView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas newCanvas = new Canvas(newBitmap);
                    this.stickerView.draw(newCanvas);
                    new SaveImageTask(this, newBitmap).execute();
                    return;
                }
                Toast.makeText(this, getString(R.string.toast_msg_save_clicked), Toast.LENGTH_LONG).show();
                return;
            // Opens the sticker panel and makes its whole view tree visible again, undoing any
            // earlier hideViewTree on it.
            case R.id.imageViewSticker2:
                this.stickerView.setFreHandDrawMode(false);
                this.bottomBar.setVisibility(View.GONE);
                this.showToolsDialogImage.setVisibility(View.GONE);
                this.freehandBar.setVisibility(View.GONE);
                this.textureOptionView.setVisibility(View.GONE);
                this.stickerOptionView.setVisibility(View.VISIBLE);
                this.stickerOptionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
                showViewTree(this.stickerContainer);
                return;
            // Opens the texture panel and re-shows every category view inside its container.
            case R.id.imageViewTexture:
                this.bottomBar.setVisibility(View.GONE);
                this.showToolsDialogImage.setVisibility(View.GONE);
                this.stickerView.setFreHandDrawMode(false);
                this.freehandBar.setVisibility(View.GONE);
                this.textureOptionView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_up_anim));
                showViewTree(this.textureContainer);
                this.textureOptionView.setVisibility(View.VISIBLE);
                return;
            // Closes the texture panel if it is shown, else the sticker panel; hiding the panel is
            // left to the listener attached to the slide-down animation.
            case R.id.imageViewTextureDone:
                if (textureOptionView.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_to_bottom_anim);
                    anim.setAnimationListener(new TextureHideListener(StickerActivityFreeCollage.this));
                    textureOptionView.startAnimation(anim);
                    showToolsDialogImage.setVisibility(View.VISIBLE);
                    stickerView.setFreHandDrawMode(false);
                    return;
                }
                if (stickerOptionView.isShown()) {
                    Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_to_bottom_anim);
                    anim.setAnimationListener(new StickerHideListener(StickerActivityFreeCollage.this));
                    stickerOptionView.startAnimation(anim);
                    showToolsDialogImage.setVisibility(View.VISIBLE);
                    stickerView.setFreHandDrawMode(false);
                    return;
                }
                return;
            case R.id.imageViewUndoClick:
                // Undo and redo move single strokes between drawnPaths and redoPaths, so undo
                // followed by redo restores the same stroke.
                stickerView.setFreHandDrawMode(true);
                // Move the last drawn stroke onto the redo list
                if (stickerView.drawnPaths.size() > 0) {
                    // Nothing happens when no stroke has been drawn.
                    stickerView.redoPaths.add((BrushItem) stickerView.drawnPaths.remove(stickerView.drawnPaths.size() - 1));
                    stickerView.invalidate();
                }
                return;
            // Toggles the colour panel while keeping the current mode.
            case R.id.imageViewBrushSize:
                showColorPanel();
                return;
            default:
                return;
        }
    }

    public void onClickCloseHint(View view) {
        this.infoLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles the colour panel; a new ColorPanel is built on every call with the current colour
     * and brushSettings, and the static ColorPanel.isShowing() decides whether to remove the
     * stored panel view or add the new one.
     */
    private void showColorPanel() {
        colorPanel = new ColorPanel(this, ImageUtils.getSelectedColor(this), true, new ColorPanelListener(this), this, brushSettings);
        if (ColorPanel.isShowing()) {
            colorContainer.removeView(this.colorPanelView);
            this.colorPanel.hide();
            return;
        }
        // The added view is kept in colorPanelView so a later call or onBackPressed can remove
        // exactly that view.
        colorPanelView = this.colorPanel.view;
        colorContainer = (RelativeLayout) findViewById(R.id.colorRelative);
        colorContainer.addView(colorPanelView);
        colorPanel.show();
        colorContainer.setClickable(true);
    }

    /**
     * Crops a bitmap to the box around pixels whose value is not 0, that is not fully transparent
     * black; every pixel is read with getPixel, so cost grows with width times height.
     */
    public static Bitmap cropBitmapToContent(StickerActivityFreeCollage freeWithSticker, Bitmap srcBmp) {
        int left = srcBmp.getWidth();
        int right = 0;
        int top = srcBmp.getHeight();
        int bottom = 0;
        // Find the bounds of all non-transparent pixels
        for (int i = 0; i < srcBmp.getWidth(); i++) {
            for (int j = 0; j < srcBmp.getHeight(); j++) {
                if (srcBmp.getPixel(i, j) != 0) {
                    if (top > j) {
                        top = j;
                    }
                    if (bottom < j) {
                        bottom = j;
                    }
                    if (left > i) {
                        left = i;
                    }
                    if (right < i) {
                        right = i;
                    }
                }
            }
        }
        // Example: content spanning x 10..50 and y 20..80 gives a crop at (10, 20) of size 40x60.
        int width = right - left;
        int hieght = bottom - top;
        // The source bitmap itself is returned when no pixel matched or the found box has zero
        // width or height.
        if (width <= 0 || hieght <= 0) {
            return srcBmp;
        }
        return Bitmap.createBitmap(srcBmp, left, top, width, hieght);
    }

    /**
     * Adds one clickable category view per texture id, showing that texture as its icon.
     */
    private void populateTextureCategories() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < CollageConfig.textureIds.length; i++) {
            RelativeLayout category = (RelativeLayout) inflater.inflate(R.layout.free_collage_layout_category, null);
            // Category i gets view id i + 1000.
            category.setId(i + 1000);
            category.setOnClickListener(new CategoryClickListener(this));
            ((ImageView) category.findViewById(R.id.imageViewCategoryIcon)).setImageResource(CollageConfig.textureIds[i]);
            textureContainer.addView(category);
        }
    }

    /**
     * Builds a screen-sized bitmap filled by repeating the texture drawable in both directions;
     * the cast requires resId to be a bitmap drawable, and screenSize must already be set.
     */
    public final Bitmap createTextureBitmap(int resId) {
        Rect textureRect = new Rect(0, 0, this.screenSize.x, this.screenSize.y);
        Drawable texture = getResources().getDrawable(resId);
        ((BitmapDrawable) texture).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap bitmap = Bitmap.createBitmap(textureRect.width(), textureRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        texture.setBounds(textureRect);
        texture.draw(canvas);
        return bitmap;
    }

    @Override
    public final void showConfirmDialog(Object obj, DialogCallback callback) {
        if (obj != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_dialog, null, false);
            dialogBuilder.setView(dialogView);
            Button yesButton = (Button) dialogView.findViewById(R.id.buttonDialogYes);
            Button noButton = (Button) dialogView.findViewById(R.id.buttonDialogNo);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
            // Listeners are attached after show(), using the buttons found in the inflated layout.
            yesButton.setOnClickListener(new ConfirmYesListener(StickerActivityFreeCollage.this,obj, alertDialog));
            noButton.setOnClickListener(new ConfirmNoListener(StickerActivityFreeCollage.this,alertDialog));
        }
    }

    @Override
    public void onBackPressed() {
        this.stickerView.setFreHandDrawMode(false);
        if (this.colorPanel != null && ColorPanel.isShowing()) {
            colorContainer.removeView(colorPanelView);
            colorContainer.setClickable(false);
            colorPanel.hide();
        } else if (this.freehandBar.isShown()) {
            this.freehandBar.setVisibility(View.GONE);
            this.freehandBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim));
            this.showToolsDialogImage.setVisibility(View.VISIBLE);
        } else if (textureOptionView.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_to_bottom_anim);
            anim.setAnimationListener(new BackTextureListener(StickerActivityFreeCollage.this));
            textureOptionView.startAnimation(anim);
            showToolsDialogImage.setVisibility(View.VISIBLE);
        } else if (bottomBar.isShown()) {
            bottomBar.setVisibility(View.GONE);
            bottomBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_bottom_anim));
            showToolsDialogImage.setVisibility(View.VISIBLE);
        } else if (stickerOptionView.isShown()) {
            Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_to_bottom_anim);
            anim.setAnimationListener(new BackStickerListener(StickerActivityFreeCollage.this));
            // The sticker panel is set GONE before its slide-down animation starts, unlike the
            // texture panel, which is hidden through its listener.
            stickerOptionView.setVisibility(View.GONE);
            stickerOptionView.startAnimation(anim);
            showToolsDialogImage.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public final void applyDrawingObject(Object object) {
        if (object != null) {
            this.stickerView.setDrawingObject(object);
            this.currentDrawingObject = (BrushItem) object;
            this.brushSize = this.currentDrawingObject.getSize();
            this.brushScale = this.currentDrawingObject.getScale();
            // The rotation is cast to int, so any fraction is dropped.
            this.brushRotation = (int) this.currentDrawingObject.getRotation();
            this.brushColor = this.currentDrawingObject.getColor();
            this.brushOpacity = this.currentDrawingObject.getOpacity();
            this.brushSettings = new BrushSettings();
            this.brushSettings.color = this.brushColor;
            this.brushSettings.scale = this.brushScale;
            this.brushSettings.rotation = this.brushRotation;
            this.brushSettings.opacity = this.brushOpacity;
            this.brushSettings.size = this.brushSize;
        }
    }

    public static void hideViewHierarchy(StickerActivityFreeCollage freeWithSticker, View view) {
        freeWithSticker.hideViewTree(view);
    }

    /**
     * Recursively sets the view and all its descendants to GONE, children before their parent;
     * showViewTree below does the same with VISIBLE.
     */
    private void hideViewTree(View view) {
        if (view instanceof ViewGroup) {
            int viewChildrenCount = ((ViewGroup) view).getChildCount();
            for (int iterator = 0; iterator < viewChildrenCount; iterator++) {
                hideViewTree(((ViewGroup) view).getChildAt(iterator));
            }
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    private void showViewTree(View view) {
        if (view instanceof ViewGroup) {
            int viewChildrenCount = ((ViewGroup) view).getChildCount();
            for (int j = 0; j < viewChildrenCount; j++) {
                showViewTree(((ViewGroup) view).getChildAt(j));
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        view.setVisibility(View.VISIBLE);
    }
}
