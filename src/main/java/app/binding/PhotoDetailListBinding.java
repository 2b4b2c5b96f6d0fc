package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.ImageViewDetailPhoto;

/**
 * Holds the views of the photo detail list screen. Unlike the other wide bindings here,
 * constructor order matches field order one for one.
 */
public final class PhotoDetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final FrameLayout containerIcon;

  /**
   * include is held as a plain ConstraintLayout, not as a nested binding, so views inside it have
   * no fields here.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final AppCompatImageView imgInfoPhoto;

  @NonNull
  public final AppCompatImageView imgTrashPhoto;

  @NonNull
  public final ImageViewDetailPhoto imageViewDetailbase;

  @NonNull
  public final AppCompatImageView imgAttachPhoto;

  @NonNull
  public final AppCompatImageView imgEditPhoto;

  @NonNull
  public final RecyclerView photoDrawerList;

  @NonNull
  public final RecyclerView photoDrawerListBottom;

  @NonNull
  public final AppCompatTextView txtInfoDate;

  @NonNull
  public final TextView txtInfoDrawer;

  @NonNull
  public final TextView txtInfoName;

  @NonNull
  public final AppCompatTextView txtSoundNameInfo;

  @NonNull
  public final View viewOver;

  @NonNull
  public final View viewOver2;

  @NonNull
  public final FrameLayout frameDimBottom;

  /**
   * Same-type groups can be swapped without a compile error. The four AppCompatImageViews (info,
   * trash, attach, edit), the two RecyclerViews, viewOver and viewOver2, the three FrameLayouts
   * and the three ConstraintLayouts all need care.
   */
  public PhotoDetailListBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull ConstraintLayout containerMain, @NonNull FrameLayout containerIcon,
      @NonNull ConstraintLayout include, @NonNull AppCompatImageView imgInfoPhoto,
      @NonNull AppCompatImageView imgTrashPhoto,
      @NonNull ImageViewDetailPhoto imageViewDetailbase,
      @NonNull AppCompatImageView imgAttachPhoto, @NonNull AppCompatImageView imgEditPhoto,
      @NonNull RecyclerView photoDrawerList,
      @NonNull RecyclerView photoDrawerListBottom, @NonNull AppCompatTextView txtInfoDate,
      @NonNull TextView txtInfoDrawer, @NonNull TextView txtInfoName,
      @NonNull AppCompatTextView txtSoundNameInfo, @NonNull View viewOver, @NonNull View viewOver2,
      @NonNull FrameLayout frameDimBottom) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.containerMain = containerMain;
    this.containerIcon = containerIcon;
    this.include = include;
    this.imgInfoPhoto = imgInfoPhoto;
    this.imgTrashPhoto = imgTrashPhoto;
    this.imageViewDetailbase = imageViewDetailbase;
    this.imgAttachPhoto = imgAttachPhoto;
    this.imgEditPhoto = imgEditPhoto;
    this.photoDrawerList = photoDrawerList;
    this.photoDrawerListBottom = photoDrawerListBottom;
    this.txtInfoDate = txtInfoDate;
    this.txtInfoDrawer = txtInfoDrawer;
    this.txtInfoName = txtInfoName;
    this.txtSoundNameInfo = txtSoundNameInfo;
    this.viewOver = viewOver;
    this.viewOver2 = viewOver2;
    this.frameDimBottom = frameDimBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
