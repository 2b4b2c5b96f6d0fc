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

/**
 * Holds the views of the collage editor screen. Fields are final and set once, so one instance
 * belongs to one inflated layout.
 */
public final class CollageEditorBinding2 implements ViewBinding {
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
  public final ImageBackground bottomBackgroundMake;

  /**
   * topDimMake and bottomDimMake are both plain views. Take care not to swap them at the
   * constructor.
   */
  @NonNull
  public final View topDimMake;

  @NonNull
  public final View bottomDimMake;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final ViewControllerEditImage toolsEditImg;

  @NonNull
  public final FrameLayout frameADS;

  @NonNull
  public final FrameAds ADSMAIN;

  @NonNull
  public final ConstraintLayout LL_TITLE_FRAME;

  @NonNull
  public final RelativeLayout imgTemplateStickerTest;

  @NonNull
  public final StickerView imgTemplateSticker2;

  @NonNull
  public final ParentStickerLayout mainFrameStickersMake;

  /**
   * Parameter order differs from field order. ADSMAIN comes third and frameADS fourth, while the
   * fields list them late, so arguments must follow this list. rootView, containerMain,
   * contentContainer and LL_TITLE_FRAME are all ConstraintLayouts, and the two dim views are both
   * Views. Mixing up any of them still compiles but binds the wrong view.
   */
  public CollageEditorBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMain, @NonNull FrameAds ADSMAIN,
      @NonNull FrameLayout frameADS, @NonNull ConstraintLayout contentContainer,
      @NonNull RelativeLayout imgTemplateStickerTest,
      @NonNull ParentCollageLayout imageBackgroundFrame,
      @NonNull ConstraintLayout LL_TITLE_FRAME, @NonNull FrameStickerView mainFrameMake,
      @NonNull View topDimMake, @NonNull ImageBackground bottomBackgroundMake,
      @NonNull ShareView ShareViewLayout, @NonNull ParentStickerLayout mainFrameStickersMake,
      @NonNull StickerView imgTemplateSticker2, @NonNull TextView titleTop,
      @NonNull SelectColorView colorBackgroundSelect,
      @NonNull ViewControllerEditImage toolsEditImg, @NonNull ViewHandleTouch eraserIMG,
      @NonNull View bottomDimMake) {
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.contentContainer = contentContainer;
    this.imageBackgroundFrame = imageBackgroundFrame;
    this.mainFrameMake = mainFrameMake;
    this.ShareViewLayout = ShareViewLayout;
    this.eraserIMG = eraserIMG;
    this.colorBackgroundSelect = colorBackgroundSelect;
    this.bottomBackgroundMake = bottomBackgroundMake;
    this.topDimMake = topDimMake;
    this.bottomDimMake = bottomDimMake;
    this.titleTop = titleTop;
    this.toolsEditImg = toolsEditImg;
    this.frameADS = frameADS;
    this.ADSMAIN = ADSMAIN;
    this.LL_TITLE_FRAME = LL_TITLE_FRAME;
    this.imgTemplateStickerTest = imgTemplateStickerTest;
    this.imgTemplateSticker2 = imgTemplateSticker2;
    this.mainFrameStickersMake = mainFrameStickersMake;
  }

  /**
   * Returns rootView, the outer ConstraintLayout, not containerMain.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
