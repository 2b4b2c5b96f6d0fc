/*
 * Photo picker screen that reads orientation, selection mode and maximum count from the launching
 * intent and locks the orientation to match. It hands the gallery views to a GalleryController
 * that tracks the selected photos. Every onResume empties that controller's selection list and
 * selected-photo strip, so the selection starts empty each time the screen resumes. Back finishes
 * the activity, and updateCounter shows the current selection count.
 */
package com.obrerex.fotogrids.multiimagepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrerex.photogridbuilder.ApplicationController;
import com.valdaza.minebex.R;

import it.sephiroth.android.library.widget.HListView;

import unnamed.AnalyticsTracker;
import unnamed.GalleryController;
import unnamed.GalleryState;
import unnamed.HitBuilder;

public class GalleryActivity extends Activity {
    private GalleryController galleryController;

    private HListView photoList;
    private LinearLayout photoLayout;
    private LinearLayout bottomBar;

    private TextView hintText;

    private TextView counterText;
    private int maxSelection;

    /**
     * Uses the singular label for 0 or 1 and the plural label above 1; a count of 3 gives "3 "
     * followed by the multiple-selection string.
     */
    public final void updateCounter(int count) {
        this.counterText.setText(count <= 1 ? new StringBuilder(String.valueOf(count)).append(" ").append(getString(R.string.textview_photo_counter_selected).toString()).toString() : new StringBuilder(String.valueOf(count)).append(" ").append(getString(R.string.textview_photo_counter_selected_multiple).toString()).toString());
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Starts true and is cleared in the portrait branch; the result is passed to the
        // controller.
        boolean isLandscape = true;
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("islandscape", false)) {
            // 0 and 1 are the Android landscape and portrait orientation constants.
            setRequestedOrientation(0);
        } else {
            setRequestedOrientation(1);
            isLandscape = false;
        }
        setContentView(R.layout.grid_collage_gallery);
        this.photoList = (HListView) findViewById(R.id.hListView1);
        this.photoLayout = (LinearLayout) findViewById(R.id.layoutGalleryPhoto);
        this.bottomBar = (LinearLayout) findViewById(R.id.scollBottom);
        this.hintText = (TextView) findViewById(R.id.textViewActivityStickerInfoSticker);
        this.counterText = (TextView) findViewById(R.id.textview_photo_counter);
        boolean multiSelect = getIntent().getBooleanExtra("multi_selection", false);
        // The selection maximum defaults to 3 when the intent has no "max" extra.
        this.maxSelection = getIntent().getIntExtra("max", 3);
        getIntent().getIntExtra("category_index", 3);
        // A film-strip launch replaces the hint with the film-strip selection-limit message.
        if (getIntent().getBooleanExtra("film_strip", false)) {
            this.hintText.setText(getString(R.string.label_filmstrip_photo_selection_limit));
        }
        // The controller is built only after setContentView and the view lookups, because it
        // receives the views found there.
        this.galleryController = new GalleryController(this, this.photoLayout, this.photoList, this.bottomBar, this.maxSelection, isLandscape);
        this.galleryController.multiSelection = multiSelect;
        // In single-selection mode the bottom strip and the hint are set to GONE (8), so they take
        // no space.
        if (!multiSelect) {
            findViewById(R.id.scollBottom).setVisibility(8);
            this.hintText.setVisibility(8);
        }
        initialCount = 0;
        AnalyticsTracker tracker = ((ApplicationController) getApplication()).getTracker();
        tracker.setScreenName("GalleryActivity");
        tracker.send(new HitBuilder().build());
    }

    protected void onResume() {
        // The mode is set on every resume, before the selection is cleared.
        GalleryState.mode = 111;
        GalleryController galleryController = this.galleryController;
        if (galleryController.selectedPhotos != null) {
            galleryController.selectedPhotos.clear();
        }
        if (galleryController.selectedPhotosLayout != null) {
            galleryController.selectedPhotosLayout.removeAllViews();
        }
        super.onResume();
    }

    public void onClickCloseHint(View view) {
        // INVISIBLE (4) hides the hint but keeps its space in the layout, unlike the GONE used in
        // single-selection mode.
        this.hintText.setVisibility(4);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Key code 4 is Back: it finishes the activity and is reported as handled, while every
        // other key gets the default handling.
        if (keyCode != 4) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            finish();
        }
        return handled;
    }

    private static int initialCount = 0;
}
