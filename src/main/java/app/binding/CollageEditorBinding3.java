package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch;
import com.valdaza.minebex.ui.share.ShareView;
import com.valdaza.minebex.widget.ImageBackground;
import com.valdaza.minebex.widget.ParentCollageLayout;
import com.valdaza.minebex.widget.SelectColorView;
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditMirror;
import com.simple.libads.FrameAds;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binding for the collage editor screen. It holds every view the editor uses: toolbar, bottom bar,
 * collage canvas, sticker view, colour picker, mirror controls, touch handler, share view and ad
 * frame.
 */
public final class CollageEditorBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameAds ads;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final RelativeLayout canvasLayout;

    @NonNull
    public final ParentCollageLayout collageLayout;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageBackground imageBackground;

    @NonNull
    public final ShareView shareView;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final SelectColorView colorPicker;

    @NonNull
    public final ViewControllerEditMirror mirrorControls;

    @NonNull
    public final ViewHandleTouch touchHandler;

    @NonNull
    public final View spacer;

    @NonNull
    public final FrameLayout frame;

    /**
     * All eighteen views are required and are stored as passed. The constructor does no lookup, so
     * the caller must find each view. Several parameters share a type: four ConstraintLayouts, two
     * FrameLayouts and two plain Views. Passing them in the wrong order still compiles.
     */
    public CollageEditorBinding3(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull FrameAds ads,
            @NonNull FrameLayout adContainer, @NonNull ConstraintLayout toolbar,
            @NonNull RelativeLayout canvasLayout, @NonNull ParentCollageLayout collageLayout,
            @NonNull ConstraintLayout bottomBar, @NonNull View divider,
            @NonNull ImageBackground imageBackground, @NonNull ShareView shareView,
            @NonNull StickerView stickerView, @NonNull TextView title,
            @NonNull SelectColorView colorPicker, @NonNull ViewControllerEditMirror mirrorControls,
            @NonNull ViewHandleTouch touchHandler, @NonNull View spacer,
            @NonNull FrameLayout frame) {
        this.root = root;
        this.container = container;
        this.ads = ads;
        this.adContainer = adContainer;
        this.toolbar = toolbar;
        this.canvasLayout = canvasLayout;
        this.collageLayout = collageLayout;
        this.bottomBar = bottomBar;
        this.divider = divider;
        this.imageBackground = imageBackground;
        this.shareView = shareView;
        this.stickerView = stickerView;
        this.title = title;
        this.colorPicker = colorPicker;
        this.mirrorControls = mirrorControls;
        this.touchHandler = touchHandler;
        this.spacer = spacer;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
