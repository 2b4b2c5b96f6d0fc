/*
 * Collects eighteen views of one screen, including custom widgets such as ParentCollageLayout,
 * StickerView, ShareView, SelectColorView and FrameAds, into public final fields so callers can
 * reach each one without searching the view tree again. There is no inflate or bind factory here,
 * so whoever creates the binding must locate every view first and pass all eighteen to the
 * constructor. getRoot returns root, the outermost ConstraintLayout, and never container.
 */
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

public final class CollageEditorBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameAds adConstrain;

    @NonNull
    public final FrameLayout bushFrame;

    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final RelativeLayout canvasLayout;

    @NonNull
    public final ParentCollageLayout frameImages;

    @NonNull
    public final ConstraintLayout framePinImages;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageBackground ivBackgroundFrame;

    @NonNull
    public final ShareView shareView;

    @NonNull
    public final StickerView stickerViewParent;

    @NonNull
    public final TextView tvNextProcess;

    @NonNull
    public final SelectColorView colorPicker;

    @NonNull
    public final ViewControllerEditMirror viewController;

    @NonNull
    public final ViewHandleTouch viewHandleTouch;

    @NonNull
    public final View spacer;

    @NonNull
    public final FrameLayout viewLoading;

    /**
     * Each argument is stored in the field at the same position. Several share a type, so a swap
     * among them still compiles: root, container, toolbar and framePinImages are all
     * ConstraintLayouts, bushFrame and viewLoading are FrameLayouts, and divider and spacer are
     * plain Views.
     */
    public CollageEditorBinding3(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull FrameAds adConstrain,
            @NonNull FrameLayout bushFrame, @NonNull ConstraintLayout toolbar,
            @NonNull RelativeLayout canvasLayout, @NonNull ParentCollageLayout frameImages,
            @NonNull ConstraintLayout framePinImages, @NonNull View divider,
            @NonNull ImageBackground ivBackgroundFrame, @NonNull ShareView shareView,
            @NonNull StickerView stickerViewParent, @NonNull TextView tvNextProcess,
            @NonNull SelectColorView colorPicker, @NonNull ViewControllerEditMirror viewController,
            @NonNull ViewHandleTouch viewHandleTouch, @NonNull View spacer,
            @NonNull FrameLayout viewLoading) {
        // No null checks run here; the @NonNull annotations inform tooling and callers but are not
        // enforced at runtime.
        this.root = root;
        this.container = container;
        this.adConstrain = adConstrain;
        this.bushFrame = bushFrame;
        this.toolbar = toolbar;
        this.canvasLayout = canvasLayout;
        this.frameImages = frameImages;
        this.framePinImages = framePinImages;
        this.divider = divider;
        this.ivBackgroundFrame = ivBackgroundFrame;
        this.shareView = shareView;
        this.stickerViewParent = stickerViewParent;
        this.tvNextProcess = tvNextProcess;
        this.colorPicker = colorPicker;
        this.viewController = viewController;
        this.viewHandleTouch = viewHandleTouch;
        this.spacer = spacer;
        this.viewLoading = viewLoading;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // root and container have the same type, so this is the one place that decides which of
        // them counts as the binding's top view.
        return root;
    }
}
