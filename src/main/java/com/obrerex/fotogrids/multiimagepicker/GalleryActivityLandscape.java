/*
 * Landscape photo picker that reads selection mode, maximum count, category index and position
 * from the launching intent. It passes the views to a LandscapeGalleryController whose required
 * count and selection limit both come from the category index, and the hint message is formatted
 * with that same index. onResume empties the controller's selection list and strip, and Back
 * finishes the activity.
 */
package com.obrerex.fotogrids.multiimagepicker;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrerex.photogridbuilder.ApplicationController;
import com.valdaza.minebex.R;

import unnamed.AnalyticsTracker;
import unnamed.GalleryState;
import unnamed.HitBuilder;
import unnamed.LandscapeGalleryController;

public class GalleryActivityLandscape extends Activity {
    private ListView photoList;
    private LinearLayout photoLayout;
    private LinearLayout bottomBar;
    private TextView hintText;
    private TextView counterText;
    private int maxSelection;
    /**
     * Defaults to 3 and is overwritten from the "category_index" extra in onCreate.
     */
    private int categoryIndex = 3;
    private int position = 0;
    private LandscapeGalleryController controller;

    /**
     * Does nothing when the layout has no counter view; otherwise uses the singular label for
     * counts up to 1 and the plural above, so 2 gives "2 " plus the multiple-selection string.
     */
    public final void updateCounter(int count) {
        if (this.counterText != null) {
            this.counterText.setText(count <= 1 ? new StringBuilder(String.valueOf(count)).append(" ").append(getString(R.string.textview_photo_counter_selected)).toString() : new StringBuilder(String.valueOf(count)).append(" ").append(getString(R.string.textview_photo_counter_selected_multiple)).toString());
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        boolean multiSelect = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gird_collage_gallery_landscape);
        this.photoList = (ListView) findViewById(R.id.hListView1);
        this.photoLayout = (LinearLayout) findViewById(R.id.layoutGalleryPhoto);
        this.bottomBar = (LinearLayout) findViewById(R.id.scollBottom);
        this.hintText = (TextView) findViewById(R.id.textViewActivityStickerInfoSticker);
        this.counterText = (TextView) findViewById(R.id.textview_photo_counter);
        multiSelect = getIntent().getBooleanExtra("multi_selection", false);
        this.maxSelection = getIntent().getIntExtra("max", 3);
        this.categoryIndex = getIntent().getIntExtra("category_index", 3);
        // Read from the intent with a default of 0 and stored only in this field.
        this.position = getIntent().getIntExtra("position", 0);
        // The category index is substituted into the selection message, so a launch with no extra
        // shows 3.
        this.hintText.setText(getString(R.string.textviewPhotoSelectionMsg, new Object[]{Integer.valueOf(this.categoryIndex)}));
        // The last argument is always true here, since this screen reads no orientation extra.
        this.controller = new LandscapeGalleryController(this, this.photoLayout, this.photoList, this.bottomBar, this.maxSelection, true);
        this.controller.multiSelection = multiSelect;
        LandscapeGalleryController landscapeGalleryController = this.controller;
        // The required count and the selection limit are both set to the category index, so
        // without the extra both are 3.
        this.controller.requiredCount = this.categoryIndex;
        landscapeGalleryController.selectionLimit = this.categoryIndex;
        // In single-selection mode the bottom strip and the hint are set to GONE (8), so they take
        // no space.
        if (!multiSelect) {
            findViewById(R.id.scollBottom).setVisibility(8);
            this.hintText.setVisibility(8);
        }
        initialCount = 0;
        AnalyticsTracker tracker = ((ApplicationController) getApplication()).getTracker();
        tracker.setScreenName("GalleryActivityLandscape");
        tracker.send(new HitBuilder().build());
    }

    protected void onResume() {
        // The mode is set on every resume, before the controller's selection is cleared.
        GalleryState.mode = 111;
        LandscapeGalleryController landscapeGalleryController = this.controller;
        if (landscapeGalleryController.selectedPhotos != null) {
            landscapeGalleryController.selectedPhotos.clear();
        }
        if (landscapeGalleryController.selectedPhotosLayout != null) {
            landscapeGalleryController.selectedPhotosLayout.removeAllViews();
        }
        super.onResume();
    }

    public void onClickCloseHint(View view) {
        // INVISIBLE (4) hides the hint but keeps its space in the layout.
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
