/*
 * Holds nineteen views of one screen as final fields, among them two RecyclerViews, an
 * ImageViewDetailPhoto, four image buttons and four text views. The constructor is the only way to
 * build it. Its parameters carry names that differ from the fields they fill, so a field's source
 * is read from the assignments.
 */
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

public final class PhotoDetailListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed here as a plain FrameLayout, not the FrameAds type the editor bindings use, and filled
   * from the frameTop parameter.
   */
  @NonNull
  public final FrameLayout adConstrain;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout frameImageSelected;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClearAllSelected;

  @NonNull
  public final ImageViewDetailPhoto ivExpandImage;

  @NonNull
  public final AppCompatImageView ivNextProcess;

  @NonNull
  public final AppCompatImageView ivShowListSelected;

  /**
   * The two RecyclerViews can be swapped without a compile error. rcvImageFromGallery takes
   * photoDrawerList and rcvImageSelected takes photoDrawerListBottom.
   */
  @NonNull
  public final RecyclerView rcvImageFromGallery;

  @NonNull
  public final RecyclerView rcvImageSelected;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  /**
   * tvCountImagesSelected and tvInformSelectImage are plain TextViews, while tvAlbumName and
   * tvToolTips are AppCompatTextViews. A swap within either pair compiles.
   */
  @NonNull
  public final TextView tvCountImagesSelected;

  @NonNull
  public final TextView tvInformSelectImage;

  @NonNull
  public final AppCompatTextView tvToolTips;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final FrameLayout viewSelectedAlbum;

  /**
   * The nth parameter goes to the nth field even though the names differ. Callers should therefore
   * match arguments by position, not by name.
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
    this.adConstrain = frameTop;
    this.constrainLayout = containerMain;
    this.frameContainer = containerIcon;
    this.frameImageSelected = include;
    this.ivBack = imgInfoPhoto;
    this.ivClearAllSelected = imgTrashPhoto;
    this.ivExpandImage = imageViewDetailbase;
    this.ivNextProcess = imgAttachPhoto;
    this.ivShowListSelected = imgEditPhoto;
    this.rcvImageFromGallery = photoDrawerList;
    this.rcvImageSelected = photoDrawerListBottom;
    this.tvAlbumName = txtInfoDate;
    this.tvCountImagesSelected = txtInfoDrawer;
    this.tvInformSelectImage = txtInfoName;
    this.tvToolTips = txtSoundNameInfo;
    this.viewBottom = viewOver;
    this.viewDivider = viewOver2;
    this.viewSelectedAlbum = frameDimBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
