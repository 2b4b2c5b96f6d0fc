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
 * Holds the views of the frame editor screen. toolsEditImg is a ViewControllerEditFrame here, not
 * the image controller type. Every field is final and set once.
 */
public final class FrameEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ParentCollageLayout imageBackgroundFrame;

  @NonNull
  public final FrameStickerView mainFrameMake;

  @NonNull
  public final ShareView ShareViewLayout;

  @NonNull
  public final ViewHandleTouch eraserIMG;

  @NonNull
  public final SelectColorView colorBackgroundSelect;

  @NonNull
  public final ViewControllerEditFrame toolsEditImg;

  @NonNull
  public final AppCompatImageView backButtonMake;

  @NonNull
  public final ImageBackground bottomBackgroundMake;

  @NonNull
  public final View bottomDimMake;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final FrameAds ADSMAIN;

  @NonNull
  public final ConstraintLayout LL_TITLE_FRAME;

  @NonNull
  public final FrameLayout frameADS;

  @NonNull
  public final StickerView imgTemplateSticker2;

  @NonNull
  public final FrameLayout flTouch;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final RelativeLayout imgTemplateStickerTest;

  @NonNull
  public final ViewPickImageTutorial viewPickImageTutorial;

  @NonNull
  public final ViewImagePicker viewImagePicker;

  @NonNull
  public final View topDimMake;

  @NonNull
  public final FrameLayout frame2Images;

  @NonNull
  public final ViewTouch touchScreen;

  @NonNull
  public final View touchFrImage;

  /**
   * The 26 parameters do not follow field order, so callers must match this list. Several share a
   * type and would compile if swapped: rootView, containerMain, contentContainer and
   * LL_TITLE_FRAME are ConstraintLayouts. frameADS, imageFrame, frame2Images and flTouch are
   * FrameLayouts. topDimMake, bottomDimMake and touchFrImage are plain Views.
   */
  public FrameEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMain, @NonNull FrameAds ADSMAIN,
      @NonNull FrameLayout frameADS, @NonNull ConstraintLayout contentContainer,
      @NonNull RelativeLayout imgTemplateStickerTest, @NonNull FrameLayout imageFrame,
      @NonNull ParentCollageLayout imageBackgroundFrame,
      @NonNull ConstraintLayout LL_TITLE_FRAME, @NonNull FrameStickerView mainFrameMake,
      @NonNull View topDimMake, @NonNull ImageBackground bottomBackgroundMake,
      @NonNull AppCompatImageView backButtonMake, @NonNull FrameLayout frame2Images,
      @NonNull ShareView ShareViewLayout, @NonNull StickerView imgTemplateSticker2,
      @NonNull ViewPickImageTutorial viewPickImageTutorial, @NonNull TextView titleTop,
      @NonNull SelectColorView colorBackgroundSelect,
      @NonNull ViewControllerEditFrame toolsEditImg, @NonNull ViewHandleTouch eraserIMG,
      @NonNull ViewImagePicker viewImagePicker, @NonNull View bottomDimMake,
      @NonNull FrameLayout flTouch, @NonNull ViewTouch touchScreen,
      @NonNull View touchFrImage) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.contentContainer = contentContainer;
    this.imageBackgroundFrame = imageBackgroundFrame;
    this.mainFrameMake = mainFrameMake;
    this.ShareViewLayout = ShareViewLayout;
    this.eraserIMG = eraserIMG;
    this.colorBackgroundSelect = colorBackgroundSelect;
    this.toolsEditImg = toolsEditImg;
    this.backButtonMake = backButtonMake;
    this.bottomBackgroundMake = bottomBackgroundMake;
    this.bottomDimMake = bottomDimMake;
    this.titleTop = titleTop;
    this.ADSMAIN = ADSMAIN;
    this.LL_TITLE_FRAME = LL_TITLE_FRAME;
    this.frameADS = frameADS;
    this.imgTemplateSticker2 = imgTemplateSticker2;
    this.flTouch = flTouch;
    this.imageFrame = imageFrame;
    this.imgTemplateStickerTest = imgTemplateStickerTest;
    this.viewPickImageTutorial = viewPickImageTutorial;
    this.viewImagePicker = viewImagePicker;
    this.topDimMake = topDimMake;
    this.frame2Images = frame2Images;
    this.touchScreen = touchScreen;
    this.touchFrImage = touchFrImage;
  }

  /**
   * Returns rootView, the outer ConstraintLayout, on every call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
