/*
 * Inflates the main edit layout and binds the root and 22 child views into final fields. inflate
 * always inflates detached, adds the root to parent when asked, then hands it to bind. bind looks
 * up each child by R.id in a fixed order and builds the binding only if every one is found;
 * otherwise it throws, naming the first missing id. Callers read the views straight from the
 * public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.module.FrameStickerView;
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch;
import com.valdaza.minebex.ui.share.ShareView;
import com.valdaza.minebex.widget.ImageBackground;
import com.valdaza.minebex.widget.ParentCollageLayout;
import com.valdaza.minebex.widget.SelectColorView;
import com.valdaza.minebex.widget.ViewTouch;
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView;
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditFreeStyle;
import com.simple.libads.FrameAds;
import com.xiaopo.flying.sticker.StickerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class MainEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout actionBar;

    @NonNull
    public final FrameAds adConstrain;

    @NonNull
    public final AppCompatImageView btShuffleStyle;

    @NonNull
    public final FrameLayout bushFrame;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final FrameLayout frameBackgroundPicker;

    @NonNull
    public final RelativeLayout frameCapture;

    @NonNull
    public final ParentCollageLayout frameImages;

    @NonNull
    public final ConstraintLayout framePinImages;

    @NonNull
    public final FrameStickerView frameStickerView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageBackground ivBackgroundFrame;

    @NonNull
    public final ShareView shareView;

    @NonNull
    public final StickerView stickerViewParent;

    @NonNull
    public final AppCompatTextView tvNextProcess;
    @NonNull
    public final BackgroundPickerView backgroundPicker;


    @NonNull
    public final SelectColorView viewColorPicker;

    @NonNull
    public final ViewControllerEditFreeStyle viewController;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewHandleTouch viewHandleTouch;

    @NonNull
    public final FrameLayout viewLoading;

    @NonNull
    public final ViewTouch viewTouch;

    /**
     * Takes 23 positional parameters with repeated types: four ConstraintLayouts counting the
     * root, three FrameLayouts and two AppCompatImageViews. A swap within one of these types
     * compiles silently, and bind passes the arguments in field order.
     */
    public MainEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout actionBar,
            @NonNull FrameAds adConstrain, @NonNull AppCompatImageView btShuffleStyle,
            @NonNull FrameLayout bushFrame, @NonNull ConstraintLayout bottomPanel,
            @NonNull FrameLayout frameBackgroundPicker, @NonNull RelativeLayout frameCapture,
            @NonNull ParentCollageLayout frameImages,
            @NonNull ConstraintLayout framePinImages, @NonNull FrameStickerView frameStickerView,
            @NonNull AppCompatImageView ivBack, @NonNull ImageBackground ivBackgroundFrame,
            @NonNull ShareView shareView, @NonNull StickerView stickerViewParent, @NonNull AppCompatTextView tvNextProcess,
                              @NonNull BackgroundPickerView backgroundPicker, @NonNull SelectColorView viewColorPicker,
                              @NonNull ViewControllerEditFreeStyle viewController,
            @NonNull View divider, @NonNull ViewHandleTouch viewHandleTouch,
            @NonNull FrameLayout viewLoading, @NonNull ViewTouch viewTouch) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.adConstrain = adConstrain;
        this.btShuffleStyle = btShuffleStyle;
        this.bushFrame = bushFrame;
        this.bottomPanel = bottomPanel;
        this.frameBackgroundPicker = frameBackgroundPicker;
        this.frameCapture = frameCapture;
        this.frameImages = frameImages;
        this.framePinImages = framePinImages;
        this.frameStickerView = frameStickerView;
        this.ivBack = ivBack;
        this.ivBackgroundFrame = ivBackgroundFrame;
        this.shareView = shareView;
        this.stickerViewParent = stickerViewParent;
        this.tvNextProcess = tvNextProcess;
        this.backgroundPicker = backgroundPicker;
        this.viewColorPicker = viewColorPicker;
        this.viewController = viewController;
        this.divider = divider;
        this.viewHandleTouch = viewHandleTouch;
        this.viewLoading = viewLoading;
        this.viewTouch = viewTouch;
    }

    /**
     * Returns the same object that bind cast from its argument, so getRoot gives back the view
     * that was passed to bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static MainEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because inflating with true
        // would return parent rather than the inflated view, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.main_edit, parent, false);
        // parent is dereferenced only on this branch, so it must be non-null whenever
        // attachToParent is true. With false, parent may be null, and the root then gets no layout
        // parameters from it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is absent the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * Also binds a root inflated elsewhere. rootView must be a ConstraintLayout, since the final
     * cast assumes it, and every id below must occur among its descendants.
     */
    @NonNull
    public static MainEditBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // The labeled block lets each failed check break out to the shared error path with id
        // still set to the missing view. Success returns from inside the block, so the code after
        // it runs only on failure.
        missingId: {
            // Lookups run in this order, so when two views are absent the error names the earlier
            // one. For example, if both bush_frame and view_touch are missing, id is
            // R.id.bush_frame when the break happens.
            id = R.id.action_bar;
            ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.ad_constrain;
            FrameAds adConstrain = ViewBindings.findChildViewById(rootView, id);
            if (adConstrain == null) {
                break missingId;
            }

            id = R.id.bt_shuffle_style;
            AppCompatImageView btShuffleStyle = ViewBindings.findChildViewById(rootView, id);
            if (btShuffleStyle == null) {
                break missingId;
            }

            id = R.id.bush_frame;
            FrameLayout bushFrame = ViewBindings.findChildViewById(rootView, id);
            if (bushFrame == null) {
                break missingId;
            }

            id = R.id.bottom_panel;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.frame_background_picker;
            FrameLayout frameBackgroundPicker = ViewBindings.findChildViewById(rootView, id);
            if (frameBackgroundPicker == null) {
                break missingId;
            }

            id = R.id.frame_capture;
            RelativeLayout frameCapture = ViewBindings.findChildViewById(rootView, id);
            if (frameCapture == null) {
                break missingId;
            }

            id = R.id.frame_images;
            ParentCollageLayout frameImages = ViewBindings.findChildViewById(rootView, id);
            if (frameImages == null) {
                break missingId;
            }

            id = R.id.frame_pin_images;
            ConstraintLayout framePinImages = ViewBindings.findChildViewById(rootView, id);
            if (framePinImages == null) {
                break missingId;
            }

            id = R.id.frame_sticker_view;
            FrameStickerView frameStickerView = ViewBindings.findChildViewById(rootView, id);
            if (frameStickerView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_background_frame;
            ImageBackground ivBackgroundFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundFrame == null) {
                break missingId;
            }

            id = R.id.share_view;
            ShareView shareView = ViewBindings.findChildViewById(rootView, id);
            if (shareView == null) {
                break missingId;
            }

            id = R.id.sticker_view_parent;
            StickerView stickerViewParent = ViewBindings.findChildViewById(rootView, id);
            if (stickerViewParent == null) {
                break missingId;
            }

            id = R.id.tv_next_process;
            AppCompatTextView tvNextProcess = ViewBindings.findChildViewById(rootView, id);
            if (tvNextProcess == null) {
                break missingId;
            }

            id = R.id.background_picker;
            BackgroundPickerView backgroundPicker = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPicker == null) {
                break missingId;
            }

            id = R.id.view_color_picker;
            SelectColorView viewColorPicker = ViewBindings.findChildViewById(rootView, id);
            if (viewColorPicker == null) {
                break missingId;
            }

            id = R.id.view_controller;
            ViewControllerEditFreeStyle viewController = ViewBindings.findChildViewById(rootView, id);
            if (viewController == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.view_handle_touch;
            ViewHandleTouch viewHandleTouch = ViewBindings.findChildViewById(rootView, id);
            if (viewHandleTouch == null) {
                break missingId;
            }

            id = R.id.view_loading;
            FrameLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            id = R.id.view_touch;
            ViewTouch viewTouch = ViewBindings.findChildViewById(rootView, id);
            if (viewTouch == null) {
                break missingId;
            }
            // The cast succeeds only for a ConstraintLayout root and runs after all 22 lookups, so
            // any other root type throws ClassCastException instead of the missing-view error.
            return new MainEditBinding((ConstraintLayout) rootView, actionBar, adConstrain,
                    btShuffleStyle, bushFrame, bottomPanel, frameBackgroundPicker, frameCapture,
                    frameImages, framePinImages, frameStickerView, ivBack, ivBackgroundFrame,
                    shareView, stickerViewParent, tvNextProcess, backgroundPicker, viewColorPicker,
                    viewController, divider, viewHandleTouch, viewLoading, viewTouch);
        }
        // getResourceName gives the full package:type/name string for id; an id that has no
        // resource would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
