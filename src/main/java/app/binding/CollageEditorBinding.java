package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.module.FrameStickerView;
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch;
import com.valdaza.minebex.ui.share.ShareView;
import com.valdaza.minebex.widget.ImageBackground;
import com.valdaza.minebex.widget.ParentCollageLayout;
import com.valdaza.minebex.widget.SelectColorView;
import com.valdaza.minebex.widget.ViewCollageTutorial;
import com.valdaza.minebex.widget.ViewPickImageTutorial;
import com.valdaza.minebex.widget.ViewTouch;
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView;
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditCollage;
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker;
import com.simple.libads.FrameAds;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binds the full collage editor screen: 28 views, from the ad container and tutorials to the
 * touch-handling layers. All are final and non-null and set once in the constructor, so callers
 * read any of them without null checks once construction has succeeded.
 */
public final class CollageEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameAds adContainer;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final FrameLayout stickerFrame;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final FrameLayout collageFrame;

  @NonNull
  public final ParentCollageLayout collageLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * stickerView is the app's FrameStickerView, while stickerCanvas below is a StickerView from the
   * sticker library. The names are close but the types differ.
   */
  @NonNull
  public final FrameStickerView stickerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageBackground backgroundView;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final StickerView stickerCanvas;

  @NonNull
  public final ViewPickImageTutorial pickTutorial;

  @NonNull
  public final ViewCollageTutorial collageTutorial;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BackgroundPickerView backgroundPicker;

  @NonNull
  public final SelectColorView colorPicker;

  @NonNull
  public final ViewControllerEditCollage editController;

  @NonNull
  public final ViewHandleTouch touchHandler;

  @NonNull
  public final ViewImagePicker imagePicker;

  @NonNull
  public final View spacer;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ViewTouch touchView;

  @NonNull
  public final View footerView;

  /**
   * Parameter order must match the fields exactly. Four ConstraintLayouts, four FrameLayouts and
   * three plain Views share types, so swapping two of them still compiles but binds the wrong
   * view.
   */
  public CollageEditorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull FrameAds adContainer,
      @NonNull FrameLayout previewFrame, @NonNull ConstraintLayout editLayout,
      @NonNull FrameLayout stickerFrame, @NonNull RelativeLayout toolbarLayout,
      @NonNull FrameLayout collageFrame, @NonNull ParentCollageLayout collageLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameStickerView stickerView,
      @NonNull View overlayView, @NonNull ImageBackground backgroundView,
      @NonNull AppCompatImageView actionImage, @NonNull ShareView shareView,
      @NonNull StickerView stickerCanvas, @NonNull ViewPickImageTutorial pickTutorial,
      @NonNull ViewCollageTutorial collageTutorial, @NonNull TextView titleText,
      @NonNull BackgroundPickerView backgroundPicker, @NonNull SelectColorView colorPicker,
      @NonNull ViewControllerEditCollage editController, @NonNull ViewHandleTouch touchHandler,
      @NonNull ViewImagePicker imagePicker, @NonNull View spacer, @NonNull FrameLayout bottomFrame,
      @NonNull ViewTouch touchView, @NonNull View footerView) {
    // rootLayout and mainLayout are both ConstraintLayouts; only rootLayout is the root.
    this.rootLayout = rootLayout;
    this.mainLayout = mainLayout;
    this.adContainer = adContainer;
    this.previewFrame = previewFrame;
    this.editLayout = editLayout;
    this.stickerFrame = stickerFrame;
    this.toolbarLayout = toolbarLayout;
    this.collageFrame = collageFrame;
    this.collageLayout = collageLayout;
    this.bottomLayout = bottomLayout;
    this.stickerView = stickerView;
    this.overlayView = overlayView;
    this.backgroundView = backgroundView;
    this.actionImage = actionImage;
    this.shareView = shareView;
    this.stickerCanvas = stickerCanvas;
    this.pickTutorial = pickTutorial;
    this.collageTutorial = collageTutorial;
    this.titleText = titleText;
    this.backgroundPicker = backgroundPicker;
    this.colorPicker = colorPicker;
    this.editController = editController;
    this.touchHandler = touchHandler;
    this.imagePicker = imagePicker;
    this.spacer = spacer;
    this.bottomFrame = bottomFrame;
    this.touchView = touchView;
    this.footerView = footerView;
  }

  /**
   * getRoot returns rootLayout, not mainLayout, editLayout or bottomLayout, although all four are
   * ConstraintLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
