package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.CircleProgressBar;
import com.valdaza.minebex.widget.ImageViewDetailPhoto;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Keeps only the views the detail screen reaches later. Everything stored is final, and the
 * dropped views stay reachable only through the hierarchy under rootView.
 */
public final class PhotoDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final FrameLayout containerGifMain;

  @NonNull
  public final ImageViewDetailPhoto imgGIFMain;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final RoundedImageView imgSearchHome;

  @NonNull
  public final CircleProgressBar progressPhotoMain;

  @NonNull
  public final View viewDimPhoto;

  // Some views of the layout are passed in but not kept.
  public PhotoDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerMain, @NonNull FrameLayout containerGifMain,
      @NonNull AppCompatImageView imageMain, @NonNull ImageViewDetailPhoto imgGIFMain,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageIcon,
      @NonNull LinearLayoutCompat contentImageHomeSearch,
      @NonNull LinearLayoutCompat contentImageAlbum,
      @NonNull LinearLayoutCompat contentLikeImage,
      @NonNull LinearLayoutCompat contentDownloadImage,
      @NonNull LinearLayoutCompat contentShareImage,
      @NonNull LinearLayoutCompat contentSetImage,
      @NonNull LinearLayoutCompat contentInfoImage, @NonNull RoundedImageView imgSearchHome,
      @NonNull CircleProgressBar progressPhotoMain, @NonNull AppCompatTextView photoItemNameTxt,
      @NonNull View viewDimPhoto) {
    // Eight of the eighteen arguments are stored. imageMain, imageView, the seven content rows and
    // photoItemNameTxt have no field, so reading them needs a lookup in the view tree. Adding a
    // field for one of them means adding an assignment here too.
    this.rootView = rootView;
    this.containerMain = containerMain;
    this.containerGifMain = containerGifMain;
    this.imgGIFMain = imgGIFMain;
    this.imageIcon = imageIcon;
    this.imgSearchHome = imgSearchHome;
    this.progressPhotoMain = progressPhotoMain;
    this.viewDimPhoto = viewDimPhoto;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
