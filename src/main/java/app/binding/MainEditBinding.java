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

/**
 * Holds the views of one inflated edit screen. Every field is final and set only in the
 * constructor, so inflating the layout again needs a new binding.
 */
public final class MainEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout controlPanel;

    @NonNull
    public final FrameAds adContainer;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final FrameLayout stickerContainer;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final FrameLayout canvasFrame;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final ParentCollageLayout collageLayout;

    @NonNull
    public final ConstraintLayout toolPanel;

    @NonNull
    public final FrameStickerView frameSticker;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ImageBackground background;

    @NonNull
    public final ShareView shareView;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final BackgroundPickerView backgroundPicker;


    @NonNull
    public final SelectColorView colorSelector;

    @NonNull
    public final ViewControllerEditFreeStyle editController;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewHandleTouch touchHandler;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ViewTouch touchView;

    /**
     * Arguments are matched by position. Several share a type: three ConstraintLayouts, three
     * FrameLayouts and two AppCompatImageViews. Swapping two of them still compiles but binds the
     * wrong view.
     */
    public MainEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout controlPanel,
            @NonNull FrameAds adContainer, @NonNull AppCompatImageView imageView,
            @NonNull FrameLayout stickerContainer, @NonNull ConstraintLayout bottomPanel,
            @NonNull FrameLayout canvasFrame, @NonNull RelativeLayout topBar,
            @NonNull ParentCollageLayout collageLayout,
            @NonNull ConstraintLayout toolPanel, @NonNull FrameStickerView frameSticker,
            @NonNull AppCompatImageView backButton, @NonNull ImageBackground background,
            @NonNull ShareView shareView, @NonNull StickerView stickerView, @NonNull AppCompatTextView titleText,
                              @NonNull BackgroundPickerView backgroundPicker, @NonNull SelectColorView colorSelector,
                              @NonNull ViewControllerEditFreeStyle editController,
            @NonNull View divider, @NonNull ViewHandleTouch touchHandler,
            @NonNull FrameLayout overlayFrame, @NonNull ViewTouch touchView) {
        // @NonNull is an annotation only and nothing here checks it. A null argument is stored as
        // given and fails later, at its first use.
        this.rootView = rootView;
        this.controlPanel = controlPanel;
        this.adContainer = adContainer;
        this.imageView = imageView;
        this.stickerContainer = stickerContainer;
        this.bottomPanel = bottomPanel;
        this.canvasFrame = canvasFrame;
        this.topBar = topBar;
        this.collageLayout = collageLayout;
        this.toolPanel = toolPanel;
        this.frameSticker = frameSticker;
        this.backButton = backButton;
        this.background = background;
        this.shareView = shareView;
        this.stickerView = stickerView;
        this.titleText = titleText;
        this.backgroundPicker = backgroundPicker;
        this.colorSelector = colorSelector;
        this.editController = editController;
        this.divider = divider;
        this.touchHandler = touchHandler;
        this.overlayFrame = overlayFrame;
        this.touchView = touchView;
    }

    /**
     * Returns rootView, the outermost view of the layout. This is the view to attach to a window
     * or return from a fragment, not one of the inner panels.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
