/*
 * Gathers the frame editor screen's views into one object of final fields, including its image
 * picker, tutorial, loading and touch-handling views. The constructor is the only way to build it,
 * so a caller must already have every view and pass them in parameter order. getRoot then returns
 * rootView. Nothing here inflates or looks up views by id.
 */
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
import com.valdaza.minebex.widget.ViewPickImageTutorial;
import com.valdaza.minebex.widget.ViewTouch;
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditFrame;
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker;
import com.simple.libads.FrameAds;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Holds the views of the frame editor screen. viewController is a ViewControllerEditFrame here, not
 * the image controller type. Every field is final and set once.
 */
public final class FrameEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout frameContainer;

  @NonNull
  public final ParentCollageLayout frameImages;

  @NonNull
  public final FrameStickerView frameStickerView;

  @NonNull
  public final ShareView shareView;

  /**
   * There are two touch fields with distinct types: viewHandleTouch is a ViewHandleTouch and
   * touchView is a ViewTouch. The compiler keeps them apart even though the names are close.
   */
  @NonNull
  public final ViewHandleTouch viewHandleTouch;

  @NonNull
  public final SelectColorView viewColorPicker;

  @NonNull
  public final ViewControllerEditFrame viewController;

  /**
   * The only AppCompatImageView field. ivBack is typed as a plain View, so only this button
   * exposes image-view methods without a cast.
   */
  @NonNull
  public final AppCompatImageView ivChangeFrame;

  @NonNull
  public final ImageBackground ivBackgroundFrame;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView tvNextProcess;

  @NonNull
  public final FrameAds adConstrain;

  @NonNull
  public final ConstraintLayout framePinImages;

  @NonNull
  public final FrameLayout bushFrame;

  @NonNull
  public final StickerView stickerViewParent;

  @NonNull
  public final FrameLayout viewLoading;

  @NonNull
  public final FrameLayout frameImagePicker;

  @NonNull
  public final RelativeLayout frameCapture;

  @NonNull
  public final ViewPickImageTutorial tutorial;

  /**
   * The ViewImagePicker itself, separate from the frameImagePicker FrameLayout. The constructor
   * takes it late, right after viewHandleTouch, not next to frameImagePicker.
   */
  @NonNull
  public final ViewImagePicker imagePicker;

  @NonNull
  public final View ivBack;

  @NonNull
  public final FrameLayout layoutPickFrame;

  @NonNull
  public final ViewTouch touchView;

  /**
   * The last constructor parameter. Because it is a plain View, ivBack or viewLine passed here
   * would also compile.
   */
  @NonNull
  public final View viewTouchScrollImagePicker;

  /**
   * The 26 parameters do not follow field order, so callers must match this list. Several share a
   * type and would compile if swapped: rootView, actionBar, frameContainer and framePinImages are
   * ConstraintLayouts. bushFrame, frameImagePicker, layoutPickFrame and viewLoading are
   * FrameLayouts. ivBack, viewLine and viewTouchScrollImagePicker are plain Views.
   */
  public FrameEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull FrameAds adConstrain,
      @NonNull FrameLayout bushFrame, @NonNull ConstraintLayout frameContainer,
      @NonNull RelativeLayout frameCapture, @NonNull FrameLayout frameImagePicker,
      @NonNull ParentCollageLayout frameImages,
      @NonNull ConstraintLayout framePinImages, @NonNull FrameStickerView frameStickerView,
      @NonNull View ivBack, @NonNull ImageBackground ivBackgroundFrame,
      @NonNull AppCompatImageView ivChangeFrame, @NonNull FrameLayout layoutPickFrame,
      @NonNull ShareView shareView, @NonNull StickerView stickerViewParent,
      @NonNull ViewPickImageTutorial tutorial, @NonNull TextView tvNextProcess,
      @NonNull SelectColorView viewColorPicker,
      @NonNull ViewControllerEditFrame viewController, @NonNull ViewHandleTouch viewHandleTouch,
      @NonNull ViewImagePicker imagePicker, @NonNull View viewLine,
      @NonNull FrameLayout viewLoading, @NonNull ViewTouch touchView,
      @NonNull View viewTouchScrollImagePicker) {
    // Each field takes the same-named parameter, so these lines may be reordered freely. Callers
    // must still follow the parameter list.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.frameContainer = frameContainer;
    this.frameImages = frameImages;
    this.frameStickerView = frameStickerView;
    this.shareView = shareView;
    this.viewHandleTouch = viewHandleTouch;
    this.viewColorPicker = viewColorPicker;
    this.viewController = viewController;
    this.ivChangeFrame = ivChangeFrame;
    this.ivBackgroundFrame = ivBackgroundFrame;
    this.viewLine = viewLine;
    this.tvNextProcess = tvNextProcess;
    this.adConstrain = adConstrain;
    this.framePinImages = framePinImages;
    this.bushFrame = bushFrame;
    this.stickerViewParent = stickerViewParent;
    this.viewLoading = viewLoading;
    this.frameImagePicker = frameImagePicker;
    this.frameCapture = frameCapture;
    this.tutorial = tutorial;
    this.imagePicker = imagePicker;
    this.ivBack = ivBack;
    this.layoutPickFrame = layoutPickFrame;
    this.touchView = touchView;
    this.viewTouchScrollImagePicker = viewTouchScrollImagePicker;
  }

  /**
   * Returns rootView, not actionBar, frameContainer or framePinImages, although all four are
   * ConstraintLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
