/*
 * Holds typed references to the views of the collage editor screen, so callers reach each one
 * through a final field instead of looking it up by ID. Each of the 28 fields is set once by the
 * constructor from the argument in the same position and never changes afterwards. getRoot hands
 * back rootLayout as the view that stands for the whole binding. The public constructor is the
 * only way to create one, so whoever builds it must locate every view first and pass them in the
 * declared order.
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
import com.valdaza.minebex.widget.ViewCollageTutorial;
import com.valdaza.minebex.widget.ViewPickImageTutorial;
import com.valdaza.minebex.widget.ViewTouch;
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerView;
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditCollage;
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker;
import com.simple.libads.FrameAds;
import com.xiaopo.flying.sticker.StickerView;

public final class CollageEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout actionBar;

  /**
   * adConstrain is a FrameAds from the ads library; this class only stores it and never calls it.
   */
  @NonNull
  public final FrameAds adConstrain;

  @NonNull
  public final FrameLayout bushFrame;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout frameBackgroundPicker;

  /**
   * frameCapture is the only RelativeLayout among the fields, so its children use RelativeLayout
   * layout params, unlike the FrameLayout and ConstraintLayout containers around it.
   */
  @NonNull
  public final RelativeLayout frameCapture;

  @NonNull
  public final FrameLayout frameImagePicker;

  @NonNull
  public final ParentCollageLayout frameImages;

  @NonNull
  public final ConstraintLayout framePinImages;

  /**
   * frameStickerView is the app's FrameStickerView, while stickerViewParent below is a StickerView
   * from the sticker library. The names are close but the types differ.
   */
  @NonNull
  public final FrameStickerView frameStickerView;

  /**
   * ivBack is typed as a plain View despite its image-style name, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final ImageBackground ivBackgroundFrame;

  @NonNull
  public final AppCompatImageView ivTutorialCollage;

  @NonNull
  public final ShareView shareView;

  @NonNull
  public final StickerView stickerViewParent;

  /**
   * tutorial and tutorialCollage have different types, ViewPickImageTutorial and
   * ViewCollageTutorial, so passing them in swapped order fails to compile.
   */
  @NonNull
  public final ViewPickImageTutorial tutorial;

  @NonNull
  public final ViewCollageTutorial tutorialCollage;

  @NonNull
  public final TextView tvNextProcess;

  @NonNull
  public final BackgroundPickerView backgroundPicker;

  @NonNull
  public final SelectColorView viewColorPicker;

  @NonNull
  public final ViewControllerEditCollage viewController;

  @NonNull
  public final ViewHandleTouch viewHandleTouch;

  @NonNull
  public final ViewImagePicker viewImagePicker;

  @NonNull
  public final View viewLine;

  @NonNull
  public final FrameLayout viewOverlay;

  /**
   * viewTouch, viewHandleTouch and viewTouchScrollImagePicker are three separate fields of three
   * different types; only the last is a plain View.
   */
  @NonNull
  public final ViewTouch viewTouch;

  @NonNull
  public final View viewTouchScrollImagePicker;

  /**
   * Arguments are matched by position only. Four are ConstraintLayouts, four are FrameLayouts and
   * three are plain Views, so swapping two of the same type still compiles and silently binds the
   * wrong view to a field. Any reordering of parameters has to be mirrored at every call site.
   */
  public CollageEditorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout actionBar, @NonNull FrameAds adConstrain,
      @NonNull FrameLayout bushFrame, @NonNull ConstraintLayout layoutRoot,
      @NonNull FrameLayout frameBackgroundPicker, @NonNull RelativeLayout frameCapture,
      @NonNull FrameLayout frameImagePicker, @NonNull ParentCollageLayout frameImages,
      @NonNull ConstraintLayout framePinImages, @NonNull FrameStickerView frameStickerView,
      @NonNull View ivBack, @NonNull ImageBackground ivBackgroundFrame,
      @NonNull AppCompatImageView ivTutorialCollage, @NonNull ShareView shareView,
      @NonNull StickerView stickerViewParent, @NonNull ViewPickImageTutorial tutorial,
      @NonNull ViewCollageTutorial tutorialCollage, @NonNull TextView tvNextProcess,
      @NonNull BackgroundPickerView backgroundPicker, @NonNull SelectColorView viewColorPicker,
      @NonNull ViewControllerEditCollage viewController, @NonNull ViewHandleTouch viewHandleTouch,
      @NonNull ViewImagePicker viewImagePicker, @NonNull View viewLine,
      @NonNull FrameLayout viewOverlay, @NonNull ViewTouch viewTouch,
      @NonNull View viewTouchScrollImagePicker) {
    // rootLayout and actionBar are both ConstraintLayouts; only rootLayout is the root.
    this.rootLayout = rootLayout;
    this.actionBar = actionBar;
    this.adConstrain = adConstrain;
    this.bushFrame = bushFrame;
    // layoutRoot is a separate field from rootLayout even though the names are near mirror images;
    // the constructor takes them as the first and fifth arguments.
    this.layoutRoot = layoutRoot;
    this.frameBackgroundPicker = frameBackgroundPicker;
    this.frameCapture = frameCapture;
    this.frameImagePicker = frameImagePicker;
    this.frameImages = frameImages;
    this.framePinImages = framePinImages;
    this.frameStickerView = frameStickerView;
    this.ivBack = ivBack;
    this.ivBackgroundFrame = ivBackgroundFrame;
    this.ivTutorialCollage = ivTutorialCollage;
    this.shareView = shareView;
    this.stickerViewParent = stickerViewParent;
    this.tutorial = tutorial;
    this.tutorialCollage = tutorialCollage;
    this.tvNextProcess = tvNextProcess;
    // backgroundPicker is a BackgroundPickerView and a different field from the FrameLayout
    // frameBackgroundPicker, which shares most of its name.
    this.backgroundPicker = backgroundPicker;
    this.viewColorPicker = viewColorPicker;
    this.viewController = viewController;
    this.viewHandleTouch = viewHandleTouch;
    this.viewImagePicker = viewImagePicker;
    this.viewLine = viewLine;
    this.viewOverlay = viewOverlay;
    this.viewTouch = viewTouch;
    this.viewTouchScrollImagePicker = viewTouchScrollImagePicker;
  }

  /**
   * getRoot returns rootLayout, not actionBar, layoutRoot or framePinImages, although all four are
   * ConstraintLayouts.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
