/*
 * Inflates a photo detail layout by numeric resource id and gathers its views into final fields.
 * inflate inflates detached, then checks each required child in a fixed order through nested null
 * tests. Only when the innermost test passes does it call the constructor; any miss falls through
 * to one shared exception that names the view that was absent. Callers read the views through the
 * public fields and the root through getRoot, and inflate is the only entry in this class that
 * looks views up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.widget.ImageViewDetailPhoto;
import com.valdaza.minebex.widget.StatusBarSpacer;

public final class DetailPhotoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout constrainLayout;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivClearAllSelected;

    @NonNull
    public final ImageViewDetailPhoto ivExpandImage;

    @NonNull
    public final AppCompatImageView ivNextProcess;

    @NonNull
    public final RecyclerView rcvImageFromGallery;

    @NonNull
    public final RecyclerView filterList;

    @NonNull
    public final AppCompatTextView tvAlbumName;

    @NonNull
    public final TextView tvCountImagesSelected;

    @NonNull
    public final AppCompatTextView tvToolTips;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout viewSelectedAlbum;

    /**
     * Parameter names differ from field names: saveButton fills ivClearAllSelected, closeButton
     * fills ivNextProcess, thumbnailList fills rcvImageFromGallery, titleText fills tvAlbumName,
     * subtitleText fills tvCountImagesSelected, actionText fills tvToolTips and bottomFrame fills
     * viewSelectedAlbum. The three AppCompatImageView, two RecyclerView, two ConstraintLayout and
     * two AppCompatTextView parameters accept each other's views, so a swapped argument still
     * compiles and only position decides which view each field gets.
     */
    public DetailPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView saveButton, @NonNull ImageViewDetailPhoto detailPhoto,
            @NonNull AppCompatImageView closeButton, @NonNull RecyclerView thumbnailList,
                                      @NonNull RecyclerView filterList, @NonNull AppCompatTextView titleText,
            @NonNull TextView subtitleText, @NonNull AppCompatTextView actionText,
            @NonNull View divider, @NonNull FrameLayout bottomFrame) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.constrainLayout = contentLayout;
        this.ivBack = backButton;
        this.ivClearAllSelected = saveButton;
        this.ivExpandImage = detailPhoto;
        this.ivNextProcess = closeButton;
        this.rcvImageFromGallery = thumbnailList;
        this.filterList = filterList;
        this.tvAlbumName = titleText;
        this.tvCountImagesSelected = subtitleText;
        this.tvToolTips = actionText;
        this.divider = divider;
        this.viewSelectedAlbum = bottomFrame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false and never attaches, so the caller must add getRoot to a
     * parent itself. When parent is non-null it only supplies layout parameters for the root; a
     * null parent is accepted, and the root's layout_ attributes are then not applied.
     */
    @NonNull
    public static DetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(2131558625, parent, false);
        // Some views are only checked for presence and are not kept in the binding
        int frameLayoutId = 2131361841;
        // findChildViewById searches the children of root and their descendants but not root
        // itself, and returns null when nothing matches, which each if treats as a missing view.
        ConstraintLayout appBar = ViewBindings.findChildViewById(root, 2131361841);
        if (appBar != null) {
            frameLayoutId = 2131361864;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, 2131361864);
            if (frameLayout != null) {
                // The cast assumes the layout's top element is a ConstraintLayout. Because it runs
                // only after the first two checks pass, a different root type throws
                // ClassCastException here instead of the missing-view error.
                ConstraintLayout contentLayout = (ConstraintLayout) root;
                frameLayoutId = 2131362107;
                ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(root, 2131362107);
                if (toolbarLayout != null) {
                    frameLayoutId = 2131362203;
                    AppCompatImageView backButton = ViewBindings.findChildViewById(root, 2131362203);
                    if (backButton != null) {
                        frameLayoutId = 2131362224;
                        AppCompatImageView saveButton = ViewBindings.findChildViewById(root, 2131362224);
                        if (saveButton != null) {
                            frameLayoutId = 2131362248;
                            ImageViewDetailPhoto detailPhoto = ViewBindings.findChildViewById(root, 2131362248);
                            if (detailPhoto != null) {
                                frameLayoutId = 2131362283;
                                AppCompatImageView closeButton = ViewBindings.findChildViewById(root, 2131362283);
                                if (closeButton != null) {
                                    frameLayoutId = 2131362645;
                                    RecyclerView thumbnailList = ViewBindings.findChildViewById(root, 2131362645);
                                    if (thumbnailList != null) {
                                        frameLayoutId = 2131362646;
                                        RecyclerView filterList = ViewBindings.findChildViewById(root, 2131362646);
                                        if (filterList != null) {
                                            frameLayoutId = 2131362786;
                                            StatusBarSpacer statusBarSpacer = ViewBindings.findChildViewById(root, 2131362786);
                                            if (statusBarSpacer != null) {
                                                frameLayoutId = 2131362877;
                                                AppCompatTextView titleText = ViewBindings.findChildViewById(root, 2131362877);
                                                if (titleText != null) {
                                                    frameLayoutId = 2131362897;
                                                    TextView subtitleText = ViewBindings.findChildViewById(root, 2131362897);
                                                    if (subtitleText != null) {
                                                        frameLayoutId = 2131363035;
                                                        AppCompatTextView actionText = ViewBindings.findChildViewById(root, 2131363035);
                                                        if (actionText != null) {
                                                            frameLayoutId = 2131363060;
                                                            View divider = ViewBindings.findChildViewById(root, 2131363060);
                                                            if (divider != null) {
                                                                frameLayoutId = 2131363077;
                                                                FrameLayout bottomFrame = ViewBindings.findChildViewById(root, 2131363077);
                                                                if (bottomFrame != null) {
                                                                    // contentLayout is passed twice, so rootView and
                                                                    // constrainLayout of the result are the same object.
                                                                    return new DetailPhotoBinding(contentLayout,
                                                                            frameLayout, contentLayout, backButton,
                                                                            saveButton, detailPhoto, closeButton,
                                                                            thumbnailList, filterList, titleText,
                                                                            subtitleText, actionText, divider,
                                                                            bottomFrame);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored number into its package:type/name form. For example, if
        // the view with id 2131362248 is absent, the checks up to saveButton pass, frameLayoutId
        // stays 2131362248, and that resource's name goes into the message. An id with no resource
        // would make this call throw Resources.NotFoundException instead.
        String missingId = root.getResources().getResourceName(frameLayoutId);
        // Throwing instead of returning null means no caller ever receives a binding with an empty
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
