/*
 * Collects the views of the home screen into 31 final fields, from a ConstraintLayout root through
 * an ad frame, Lottie views, linear layouts, lists and labels. Construction goes only through the
 * constructor, so whoever builds it must have found each view beforehand. getRoot returns the
 * first argument, and callers reach every other view through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valdaza.minebex.ui.main.LinearHorizontalRecyclerView;
import com.simple.libads.FrameAds;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bgNavigationBar and bgStatusBar are typed as plain View, so only View methods can be called
     * on them without a cast.
     */
    @NonNull
    public final View bgNavigationBar;

    @NonNull
    public final View bgStatusBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameAds frameAds;

    /**
     * ivGift and ivPremium are LottieAnimationView instances, so animation playback calls on them
     * go through these fields.
     */
    @NonNull
    public final LottieAnimationView ivGift;

    @NonNull
    public final AppCompatImageView ivMenu;



    @NonNull
    public final LottieAnimationView ivPremium;

    @NonNull
    public final LinearLayoutCompat lnAlbum;

    @NonNull
    public final LinearLayoutCompat lnEdit;

    @NonNull
    public final LinearLayoutCompat lnFrame;

    @NonNull
    public final LinearLayoutCompat lnFreeStyle;

    @NonNull
    public final LinearLayoutCompat lnGrid;

    @NonNull
    public final LinearLayoutCompat lnMirror;

    @NonNull
    public final LinearLayoutCompat lnRemoveBackground;

    /**
     * rcvCollage and rcvFrame are LinearHorizontalRecyclerView while rcvHome is a plain
     * RecyclerView, so methods of the former type can only be called through the first two fields.
     */
    @NonNull
    public final LinearHorizontalRecyclerView rcvCollage;

    @NonNull
    public final LinearHorizontalRecyclerView rcvFrame;

    @NonNull
    public final RecyclerView rcvHome;

    @NonNull
    public final AppCompatTextView tvAlbum;

    /**
     * tvCollageMaterial, tvFeature and tvOutstanding are declared as TextView, so only TextView
     * methods are reachable through them even when the object passed in is an AppCompatTextView.
     */
    @NonNull
    public final TextView tvCollageMaterial;

    @NonNull
    public final AppCompatTextView tvCutout;

    @NonNull
    public final AppCompatTextView tvEdit;

    @NonNull
    public final TextView tvFeature;

    @NonNull
    public final AppCompatTextView tvFrame;

    /**
     * tvFrameSeeAll, tvSeeAllMaterial and tvSeeAllOutstanding are typed as AppCompatImageView
     * despite their prefix, so image calls, not text setters, apply to them.
     */
    @NonNull
    public final AppCompatImageView tvFrameSeeAll;


    @NonNull
    public final AppCompatTextView tvFreeStyle;

    @NonNull
    public final AppCompatTextView tvGrid;

    @NonNull
    public final AppCompatTextView tvMirror;

    @NonNull
    public final TextView tvOutstanding;

    @NonNull
    public final AppCompatImageView tvSeeAllMaterial;




    @NonNull
    public final AppCompatImageView tvSeeAllOutstanding;

    /**
     * Takes 31 arguments matched by position. The seven toolbars, both Lottie views and both
     * horizontal lists form runs of one type, where a swap compiles. tvCollageMaterial, tvFeature
     * and tvOutstanding take a plain TextView, which also accepts an AppCompatTextView. The others
     * require an AppCompatTextView.
     */
    public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgNavigationBar,
            @NonNull View bgStatusBar, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameAds frameAds, @NonNull LottieAnimationView ivGift,
            @NonNull AppCompatImageView ivMenu, @NonNull LottieAnimationView ivPremium,
            @NonNull LinearLayoutCompat lnAlbum, @NonNull LinearLayoutCompat lnEdit,
            @NonNull LinearLayoutCompat lnFrame, @NonNull LinearLayoutCompat lnFreeStyle,
            @NonNull LinearLayoutCompat lnGrid, @NonNull LinearLayoutCompat lnMirror,
            @NonNull LinearLayoutCompat lnRemoveBackground,
            @NonNull LinearHorizontalRecyclerView rcvCollage,
            @NonNull LinearHorizontalRecyclerView rcvFrame,
            @NonNull RecyclerView rcvHome, @NonNull AppCompatTextView tvAlbum,
            @NonNull TextView tvCollageMaterial, @NonNull AppCompatTextView tvCutout,
            @NonNull AppCompatTextView tvEdit, @NonNull TextView tvFeature,
            @NonNull AppCompatTextView tvFrame, @NonNull AppCompatImageView tvFrameSeeAll,
            @NonNull AppCompatTextView tvFreeStyle, @NonNull AppCompatTextView tvGrid,
            @NonNull AppCompatTextView tvMirror, @NonNull TextView tvOutstanding,
            @NonNull AppCompatImageView tvSeeAllMaterial,
            @NonNull AppCompatImageView tvSeeAllOutstanding) {
        // Each argument is stored as given with no null check; the @NonNull marks are annotations
        // only and enforce nothing at run time.
        this.rootView = rootView;
        this.bgNavigationBar = bgNavigationBar;
        this.bgStatusBar = bgStatusBar;
        this.contentLayout = contentLayout;
        this.frameAds = frameAds;
        this.ivGift = ivGift;
        this.ivMenu = ivMenu;
        this.ivPremium = ivPremium;
        this.lnAlbum = lnAlbum;
        this.lnEdit = lnEdit;
        this.lnFrame = lnFrame;
        this.lnFreeStyle = lnFreeStyle;
        this.lnGrid = lnGrid;
        this.lnMirror = lnMirror;
        this.lnRemoveBackground = lnRemoveBackground;
        this.rcvCollage = rcvCollage;
        this.rcvFrame = rcvFrame;
        this.rcvHome = rcvHome;
        this.tvAlbum = tvAlbum;
        this.tvCollageMaterial = tvCollageMaterial;
        this.tvCutout = tvCutout;
        this.tvEdit = tvEdit;
        this.tvFeature = tvFeature;
        this.tvFrame = tvFrame;
        this.tvFrameSeeAll = tvFrameSeeAll;
        this.tvFreeStyle = tvFreeStyle;
        this.tvGrid = tvGrid;
        this.tvMirror = tvMirror;
        this.tvOutstanding = tvOutstanding;
        this.tvSeeAllMaterial = tvSeeAllMaterial;
        this.tvSeeAllOutstanding = tvSeeAllOutstanding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
