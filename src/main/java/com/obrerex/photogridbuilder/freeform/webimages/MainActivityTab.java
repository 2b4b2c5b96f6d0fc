/*
 * Presents an image picker with three panels, gallery, web search and category backgrounds, which
 * are stacked in one container, and returns the chosen image to the calling activity. Each panel
 * is inflated and added the first time it is shown; later switches only make it visible and hide
 * the other two, so one panel is on screen at a time. Click listeners from another package receive
 * the activity and reach its private state through the static accessors. A picked photo ends in
 * onPhotoSelected, which sets the result Intent and finishes; paths that come back from launched
 * activities are turned into Uris in onActivityResult.
 */
package com.obrerex.photogridbuilder.freeform.webimages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdaza.minebex.R;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundPhotoPresenter;
import unnamed.ForestButtonClickListener;
import unnamed.GalleryLoader;
import unnamed.GalleryTabClickListener;
import unnamed.NatureButtonClickListener;
import unnamed.Photo;
import unnamed.PhotoAdapter;
import unnamed.PhotoSelectListener;
import unnamed.PhotoSourceListener;
import unnamed.SearchButtonClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.TajButtonClickListener;
import unnamed.TopBackgroundClickListener;
import unnamed.WaterfallButtonClickListener;
import unnamed.WebSearchTabClickListener;

/**
 * Acts as both listener types itself: onPhotoPicked feeds into onPhotoSelected, so every selection
 * path ends in the same result-and-finish step.
 */
public class MainActivityTab extends Activity implements PhotoSelectListener, PhotoSourceListener {

    /**
     * Public and null until showWebSearchTab first runs, because it is looked up inside the
     * inflated web search layout.
     */
    public GridView gridView;
    /**
     * The tab labels are bound in onCreate; the two warning texts are bound only in
     * showWebSearchTab and stay null before that.
     */
    private TextView titleText, galleryTab, webSearchTab, topBackgroundTab, warnText, warnTextSecond;

    /**
     * Each panel stays null until its show method inflates it; once non-null it has been added to
     * the container, and later calls only toggle its visibility.
     */
    private View webSearchView, bgView, galleryView;

    public PhotoAdapter photoAdapter;

    private EditText searchInput;
    public String query = null;
    private ImageView searchIcon;

    /**
     * Read from the isCutSelected extra, defaulting to false; while false, onCreate shows the
     * background tab and wires its click listener.
     */
    private boolean cutSelected = false;
    private LinearLayout galleryPhotoLayout;

    /// Background Pics
    public String category;
    /**
     * Looked up again by each show method before a new panel is added, so it never has to be set
     * before the first panel is shown.
     */
    private View container;

    private Button forestButton, natureButton, tajButton, waterfallButton;
    private RelativeLayout remotePhotoLayout;

    /**
     * Only set and read through the static accessors below; nothing in this class uses it
     * directly.
     */
    private String currentSelection;

    /**
     * Created on the first showBackgroundTab call; getPhotoPresenter returns null before then.
     */
    private BackgroundPhotoPresenter photoPresenter;

    /**
     * Points at this activity, so onPhotoPicked and any caller of getListener reach this
     * activity's onPhotoSelected.
     */
    private PhotoSelectListener listener = this;

    /**
     * Starts true because onCreate opens on the gallery panel; these mode and loading flags are
     * only changed through the static setters.
     */
    private boolean galleryMode = true;
    private boolean webLoaded = false;
    private boolean loadingFlag = false;

    private ProgressDialog progressDialog;

    /**
     * Raw list, replaced wholesale by setPhotos; parsePhotos builds lists of Photo objects of the
     * kind meant to be stored here.
     */
    private ArrayList photos = new ArrayList();

    /**
     * The static accessors take the activity explicitly, so the listener classes can read and
     * change its private fields without holding a reference to those fields themselves.
     */
    public static EditText getSearchInput(MainActivityTab mainActivity) {
        return mainActivity.searchInput;
    }

    public static void setGalleryMode(MainActivityTab mainActivity, boolean galleryMode) {
        mainActivity.galleryMode = galleryMode;
    }

    public static boolean isGalleryMode(MainActivityTab mainActivity) {
        return mainActivity.galleryMode;
    }

    /**
     * Returns null until the web search panel has been inflated.
     */
    public static GridView getGridView(MainActivityTab mainActivity) {
        return mainActivity.gridView;
    }

    public static void setPhotos(MainActivityTab mainActivity, ArrayList photos) {
        mainActivity.photos = photos;
    }

    public static ArrayList getPhotos(MainActivityTab mainActivity) {
        return mainActivity.photos;
    }

    public static void setCurrentSelection(MainActivityTab mainActivity, String currentSelection) {
        mainActivity.currentSelection = currentSelection;
    }

    public static String getCurrentSelection(MainActivityTab mainActivity) {
        return mainActivity.currentSelection;
    }

    public static TextView getTopBackgroundTab(MainActivityTab mainActivity) {
        return mainActivity.topBackgroundTab;
    }

    public static TextView getGalleryTab(MainActivityTab mainActivity) {
        return mainActivity.galleryTab;
    }

    public static BackgroundPhotoPresenter getPhotoPresenter(MainActivityTab mainActivity) {
        return mainActivity.photoPresenter;
    }

    public static PhotoSelectListener getListener(MainActivityTab mainActivity) {
        return mainActivity.listener;
    }

    public static void setProgressDialog(MainActivityTab mainActivity, ProgressDialog progressDialog) {
        mainActivity.progressDialog = progressDialog;
    }

    public static ProgressDialog getProgressDialog(MainActivityTab mainActivity) {
        return mainActivity.progressDialog;
    }

    public static TextView getWebSearchTab(MainActivityTab mainActivity) {
        return mainActivity.webSearchTab;
    }

    public static void setWebLoaded(MainActivityTab mainActivity, boolean webLoaded) {
        mainActivity.webLoaded = webLoaded;
    }

    public static boolean isWebLoaded(MainActivityTab mainActivity) {
        return mainActivity.webLoaded;
    }

    public static TextView getWarnTextSecond(MainActivityTab mainActivity) {
        return mainActivity.warnTextSecond;
    }

    public static void setLoadingFlag(MainActivityTab mainActivity, boolean loadingFlag) {
        mainActivity.loadingFlag = loadingFlag;
    }

    public static boolean isLoadingFlag(MainActivityTab mainActivity) {
        return mainActivity.loadingFlag;
    }

    public static TextView getWarnText(MainActivityTab mainActivity) {
        return mainActivity.warnText;
    }

    /**
     * Forwards with a null licence, so the result Intent carries only the path.
     */
    @Override
    public final void onPhotoPicked(String s) {
        listener.onPhotoSelected(s, null);
    }

    @Override
    public final void onPhotoSelected(String s, String s1) {
        Log.e("Tab", "Rached");
        Log.e("Path", s);

        // The path goes back under the key "path", which the caller reads from the result data.
        Intent intent = new Intent();
        intent.putExtra("path", s);

        // When there is no licence the key is left out entirely rather than stored as null.
        if (s1 != null)
            intent.putExtra("licence", s1);
        setResult(RESULT_OK, intent);
        // Finishing right after setResult delivers RESULT_OK and this Intent to the activity that
        // started the picker.
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /*
	 * Called when the activity is first created.
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before showGallery, because showGallery looks up the container
        // view in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tab_swipe_2);
        // Read before the background tab check below, which decides whether that tab is shown.
        cutSelected = getIntent().getBooleanExtra("isCutSelected", false);
        titleText = (TextView) findViewById(R.id.txtTitle);
        galleryTab = (TextView) findViewById(R.id.galleryTab);
        webSearchTab = (TextView) findViewById(R.id.webSearchTab);
        topBackgroundTab = (TextView) findViewById(R.id.topBackgroundTab);
        // Marks the gallery tab as selected, matching the gallery panel that showGallery opens
        // next.
        galleryTab.setBackgroundResource(R.drawable.tab_selectbackground_selected);

        // The gallery is built here, before any tab listener is attached, so a tab click always
        // finds the gallery already in the container.
        showGallery();


        // GALLERY TAB
        galleryTab.setOnClickListener(new GalleryTabClickListener(this));
        // WEB SEARCH TAB
        webSearchTab.setOnClickListener(new WebSearchTabClickListener(this));

        // BACKGROUND TAB
        if (!cutSelected) {
            topBackgroundTab.setVisibility(View.VISIBLE);
            // Only attached while cutSelected is false; otherwise the tab keeps its layout
            // visibility and has no click handling.
            topBackgroundTab.setOnClickListener(new TopBackgroundClickListener(MainActivityTab.this));
        }

        titleText.setText(getString(R.string.select_image_for_c));

        Intent intent = getIntent();
        Log.e("Inside", "onCreate()");
        // When the activity is launched with an image MIME type, the title changes to the plain
        // choose-image text and cutSelected becomes true.
        if (intent != null) {
            if (intent.getType() != null) {

                if (intent.getType().indexOf("image/") != -1) {
                    Log.e("Image", "Intent");
                    cutSelected = true;
                    titleText.setText(getString(R.string.choose_image));
                }
            }

        }

    }

    /**
     * Builds the gallery panel on first use and re-shows it afterwards, then hides the other two
     * panels.
     */
    private void showGallery() {

        if (galleryView == null) {
            // UI definition
            LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so its size comes from the MATCH_PARENT params given to
            // addView below.
            galleryView = inflater.inflate(R.layout.gallery, null);
            galleryPhotoLayout = (LinearLayout) galleryView
                    .findViewById(R.id.layoutGalleryPhoto);
            // The loader receives the photo layout and this activity; no reference to it is kept
            // here.
            new GalleryLoader(galleryPhotoLayout, MainActivityTab.this);

            // Added at index 0, making it the container's first child, with the same full-size
            // params the other panels get.
            container = findViewById(R.id.container);
            ((ViewGroup) container).addView(galleryView, 0, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else
            galleryView.setVisibility(View.VISIBLE);

        // Hiding the other panels, when they exist, leaves the gallery as the only visible one.
        if (webSearchView != null)
            webSearchView.setVisibility(View.GONE);
        if (bgView != null)
            bgView.setVisibility(View.GONE);

    }


    /**
     * Turns a path returned by a launched activity into a result Uri for this activity's caller;
     * results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {

            if (resultCode == RESULT_OK) {

                Log.e("Inside", "Set Result OK");
                Intent intent = new Intent();
                Log.e("Result", "Ok");

                switch (requestCode) {

                    // Wraps the returned "path" extra in a file Uri and stores it as this
                    // activity's result.
                    case 300:
                        // Background image selection from camera

                        if (data != null) {

                            // Uri.fromFile produces a file scheme Uri from the path string.
                            Uri uriImg = Uri.fromFile(new File(data.getStringExtra("path")));
                            intent.setData(uriImg);
                            setResult(RESULT_OK, intent);
                        }

                        break;
                    // Converts the returned file path into a MediaStore content Uri and then
                    // finishes with it as the result.
                    case 30:
                        Log.e("Gallery path", "Inside");
                        String path = data.getStringExtra("path");
                        if (path != null) {

                            Log.e("Advanced Path", "Received");

                            Uri imageContentUri = null;
                            Intent result = new Intent();
                            File imageFile = new File(path);
                            String filePath = imageFile.getAbsolutePath();
                            // Looks for a MediaStore image row whose DATA column equals the
                            // absolute path, asking only for the _ID column.
                            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
                            // When a row exists, the Uri is the base content Uri with the id
                            // appended; id 42 gives the images media Uri ending in "/42".
                            if (cursor != null && cursor.moveToFirst()) {
                                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                                Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                imageContentUri = Uri.withAppendedPath(baseUri, "" + id);
                            } else if (imageFile.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, filePath);
                                imageContentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                            // Closed on both branches, including when the query found no row.
                            if (cursor != null)
                                cursor.close();

                            // If neither branch produced a Uri, the result is still RESULT_OK but
                            // its data is null.
                            result.setData(imageContentUri);
                            setResult(RESULT_OK, result);
                            finish();
                        }
                        break;

                    default:
                        break;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same lazy-build-then-toggle pattern as showGallery, for the web search panel.
     */
    public static void showWebSearchTab(MainActivityTab mainActivity) {

        if (mainActivity.webSearchView == null) {
            // UI definition
            LayoutInflater inflater = (LayoutInflater) mainActivity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mainActivity.webSearchView = inflater.inflate(R.layout.flickrgrid, null);


            // All of the web search widgets are bound here, which is why getGridView and the
            // warning getters return null before this tab is opened.
            mainActivity.gridView = (GridView) mainActivity.webSearchView.findViewById(R.id.gridView);
            mainActivity.warnText = (TextView) mainActivity.webSearchView.findViewById(R.id.textWarn);
            mainActivity.warnTextSecond = (TextView) mainActivity.webSearchView.findViewById(R.id.textWarn2);
            mainActivity.searchInput = (EditText) mainActivity.webSearchView.findViewById(R.id.txtViewSearch);
            mainActivity.searchIcon = (ImageView) mainActivity.webSearchView.findViewById(R.id.btnSearch);

            // Searches start either from the search icon or from the keyboard action on the input
            // field.
            mainActivity.searchIcon.setOnClickListener(new SearchButtonClickListener(mainActivity));

            mainActivity.searchInput.setOnEditorActionListener(new SearchEditorActionListener(mainActivity));

            mainActivity.container = mainActivity.findViewById(R.id.container);
            ((ViewGroup) mainActivity.container).addView(mainActivity.webSearchView, 0, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else
            mainActivity.webSearchView.setVisibility(View.VISIBLE);

        // Hides the gallery and background panels if they were ever built.
        if (mainActivity.galleryView != null)
            mainActivity.galleryView.setVisibility(View.GONE);
        if (mainActivity.bgView != null)
            mainActivity.bgView.setVisibility(View.GONE);

    }

    /**
     * Static wrapper so the tab listener can call the private showGallery.
     */
    public static void showGalleryTab(MainActivityTab mainActivity) {
        mainActivity.showGallery();

    }


    // Builds the photo list from a Flickr "photo" array; returns null if an entry can't be parsed
    public static ArrayList parsePhotos(JSONArray photosArray) {

        // An empty array yields an empty list, not null.
        ArrayList photos = new ArrayList<>();
        try {
            // We iterate thru array
            for (int i = 0; i < photosArray.length(); i++) {

                // We get an object from array
                JSONObject photoObject = photosArray.getJSONObject(i);
                String url = "https://farm" + photoObject.getString("farm")
                        + ".staticflickr.com/"
                        + photoObject.getString("server") + "/";
                String id = photoObject.getString("id");
                String secret = photoObject.getString("secret");
                String url_q = url + id + "_" + secret + "_q.jpg";
                String url_c = url + id + "_" + secret + "_c.jpg";

                String owner = photoObject.getString("owner");


                // Built from the title, the _q URL and the _c URL, in that order; id and owner are
                // set on the object afterwards.
                Photo photo = new Photo(
                        photoObject.getString("title"), url_q, url_c
                );
                photo.id = id;
                photo.owner = owner;
                photos.add(photo);
            }

        } catch (JSONException e) {
            // One missing or bad field discards every photo parsed so far and returns null, so
            // callers must handle null as well as an empty list.
            Log.v("KM", "Error with Photo Parse ", e);
            photos = null;
        }

        return photos;
    }


    /**
     * Reports false when there is no active network or when that network is not connected.
     */
    public static boolean isNetworkConnected(MainActivityTab mainActivity) {

        ConnectivityManager cm =
                (ConnectivityManager) mainActivity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        return isConnected;
    }

    /**
     * Same lazy-build-then-toggle pattern for the background panel; on first build it also loads
     * the "forest" category.
     */
    public static void showBackgroundTab(MainActivityTab mainActivity) {
        if (mainActivity.bgView == null) {
            LayoutInflater inflater = (LayoutInflater) mainActivity.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mainActivity.bgView = inflater.inflate(R.layout.activity_bg, null);
            mainActivity.remotePhotoLayout = (RelativeLayout) mainActivity.bgView.findViewById(R.id.layout_remote_photo);
            mainActivity.natureButton = (Button) mainActivity.bgView.findViewById(R.id.imageButtonNature);
            mainActivity.forestButton = (Button) mainActivity.bgView.findViewById(R.id.imageButtonForest);
            mainActivity.tajButton = (Button) mainActivity.bgView.findViewById(R.id.imageButtonTaj);
            mainActivity.waterfallButton = (Button) mainActivity.bgView.findViewById(R.id.imageButtonWaterFall);

            // Forest starts highlighted while the other three sub-tabs are transparent, matching
            // the category loaded below.
            mainActivity.forestButton.setBackgroundResource(R.drawable.bg_subtabs);
            mainActivity.natureButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));
            mainActivity.tajButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));
            mainActivity.waterfallButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));

            mainActivity.forestButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
            mainActivity.natureButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
            mainActivity.tajButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
            mainActivity.waterfallButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));

            mainActivity.natureButton.setOnClickListener(new NatureButtonClickListener(mainActivity));

            mainActivity.forestButton.setOnClickListener(new ForestButtonClickListener(mainActivity));

            mainActivity.tajButton.setOnClickListener(new TajButtonClickListener(mainActivity));

            mainActivity.waterfallButton.setOnClickListener(new WaterfallButtonClickListener(mainActivity));


            // The presenter receives the activity and the remote photo layout that its content is
            // placed in.
            mainActivity.photoPresenter = new BackgroundPhotoPresenter(mainActivity, mainActivity.remotePhotoLayout,
                    mainActivity);
            // The category is set before loadCategory so the public field and the loaded content
            // agree.
            mainActivity.category = "forest";
            mainActivity.photoPresenter.loadCategory(mainActivity.category);
            mainActivity.container = mainActivity.findViewById(R.id.container);
            ((ViewGroup) mainActivity.container).addView(mainActivity.bgView, 0, new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else
            mainActivity.bgView.setVisibility(View.VISIBLE);


        if (mainActivity.galleryView != null)
            mainActivity.galleryView.setVisibility(View.GONE);
        if (mainActivity.webSearchView != null)
            mainActivity.webSearchView.setVisibility(View.GONE);

    }

    /**
     * Clears all four sub-tab backgrounds, then highlights only the one whose id matches; any
     * other id leaves none highlighted. The buttons exist only after showBackgroundTab has built
     * the background panel, so this must not be called before that.
     */
    public static void highlightSubTab(MainActivityTab mainActivity, int buttonId) {
        mainActivity.forestButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));
        mainActivity.natureButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));
        mainActivity.tajButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));
        mainActivity.waterfallButton.setBackgroundColor(mainActivity.getResources().getColor(R.color.transparent));

        mainActivity.forestButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
        mainActivity.natureButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
        mainActivity.tajButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
        mainActivity.waterfallButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));


        // Cases use the layout button ids, so callers pass the clicked view's id.
        switch (buttonId) {
            case R.id.imageButtonForest: {
                mainActivity.forestButton.setBackgroundResource(R.drawable.bg_subtabs);
                mainActivity.forestButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
                Log.e("lp", "forest");
                break;
            }
            case R.id.imageButtonNature: {
                mainActivity.natureButton.setBackgroundResource(R.drawable.bg_subtabs);
                mainActivity.natureButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
                break;
            }
            case R.id.imageButtonTaj: {
                mainActivity.tajButton.setBackgroundResource(R.drawable.bg_subtabs);
                mainActivity.tajButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
                break;
            }
            case R.id.imageButtonWaterFall: {
                mainActivity.waterfallButton.setBackgroundResource(R.drawable.bg_subtabs);
                mainActivity.waterfallButton.setTextColor(mainActivity.getResources().getColor(R.color.black_color));
                break;
            }


        }
    }

}
