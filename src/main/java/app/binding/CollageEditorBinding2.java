/*
 * Groups the collage editor screen's views into one object, so callers read typed fields instead
 * of looking views up by id. Every field is final and is set once in the constructor. getRoot
 * returns rootView as the binding's top view. The class has no inflate or bind method, so the
 * constructor is the only way to build it, and the caller must already hold every view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.module.FrameStickerView;
import com.valdaza.minebex.module.framemodule.view.ViewHandleTouch;
import com.valdaza.minebex.module.stickermodule.ParentStickerLayout;
import com.valdaza.minebex.ui.share.ShareView;
import com.valdaza.minebex.widget.ImageBackground;
import com.valdaza.minebex.widget.ParentCollageLayout;
import com.valdaza.minebex.widget.SelectColorView;
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditImage;
import com.simple.libads.FrameAds;
import com.xiaopo.flying.sticker.StickerView;

public final class CollageEditorBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final ConstraintLayout framePinImages;

  /**
   * Typed as ParentCollageLayout rather than ConstraintLayout, so none of the four
   * ConstraintLayout arguments can be passed here by mistake.
   */
  @NonNull
  public final ParentCollageLayout frameImages;

  @NonNull
  public final FrameStickerView frameStickerView;

  @NonNull
  public final ShareView shareView;

  /**
   * The only ViewHandleTouch in the class, so this parameter cannot be confused with another. It
   * is the second-to-last constructor argument, although it is declared sixth among the fields.
   */
  @NonNull
  public final ViewHandleTouch touchHandler;

  @NonNull
  public final SelectColorView viewColorPicker;

  @NonNull
  public final ImageBackground ivBackgroundFrame;

  /**
   * ivBack and bottomDivider are both plain views. Take care not to swap them at the
   * constructor.
   */
  @NonNull
  public final View ivBack;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView tvNextProcess;

  @NonNull
  public final ViewControllerEditImage viewController;

  /**
   * The only FrameLayout field, fourth in the parameter list, so the compiler rejects any other
   * view passed in its place.
   */
  @NonNull
  public final FrameLayout bushFrame;

  @NonNull
  public final FrameAds adConstrain;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RelativeLayout frameCapture;

  /**
   * stickerViewParent and parentStickerLayout have similar names but different types (StickerView
   * and ParentStickerLayout), so a swap between them fails to compile.
   */
  @NonNull
  public final StickerView stickerViewParent;

  @NonNull
  public final ParentStickerLayout parentStickerLayout;

  /**
   * Parameter order differs from field order. adConstrain comes third and bushFrame fourth, while the
   * fields list them late, so arguments must follow this list. rootView, actionBar,
   * framePinImages and bottomLayout are all ConstraintLayouts, and the two dim views are both
   * Views. Mixing up any of them still compiles but binds the wrong view.
   */
  public CollageEditorBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull FrameAds adConstrain,
      @NonNull FrameLayout bushFrame, @NonNull ConstraintLayout framePinImages,
      @NonNull RelativeLayout frameCapture,
      @NonNull ParentCollageLayout frameImages,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameStickerView frameStickerView,
      @NonNull View ivBack, @NonNull ImageBackground ivBackgroundFrame,
      @NonNull ShareView shareView, @NonNull ParentStickerLayout parentStickerLayout,
      @NonNull StickerView stickerViewParent, @NonNull TextView tvNextProcess,
      @NonNull SelectColorView viewColorPicker,
      @NonNull ViewControllerEditImage viewController, @NonNull ViewHandleTouch touchHandler,
      @NonNull View bottomDivider) {
    // Each line pairs a field with the parameter of the same name, so the order of these lines has
    // no effect. Only the parameter list order matters to callers.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.framePinImages = framePinImages;
    this.frameImages = frameImages;
    this.frameStickerView = frameStickerView;
    this.shareView = shareView;
    this.touchHandler = touchHandler;
    this.viewColorPicker = viewColorPicker;
    this.ivBackgroundFrame = ivBackgroundFrame;
    this.ivBack = ivBack;
    this.bottomDivider = bottomDivider;
    this.tvNextProcess = tvNextProcess;
    this.viewController = viewController;
    this.bushFrame = bushFrame;
    this.adConstrain = adConstrain;
    this.bottomLayout = bottomLayout;
    this.frameCapture = frameCapture;
    this.stickerViewParent = stickerViewParent;
    this.parentStickerLayout = parentStickerLayout;
  }

  /**
   * Returns rootView, the outer ConstraintLayout, not actionBar.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
