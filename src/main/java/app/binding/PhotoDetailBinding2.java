/*
 * Binds the photo_detail2 layout and exposes its views under share-overlay names rather than the
 * layout's own ids. bind looks up sixteen required children in a fixed order. It then passes
 * rootView twice, once as the root and once as containerMain. The constructor's parameters are
 * named after the layout ids, and each is stored under a different field name. The mapping between
 * an id and a field can therefore be read only from the assignments.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

/**
 * The share overlay (ShareView): the saved picture's preview and its zoomed copy, the share
 * buttons, the save progress and the native ad frame.
 */
public final class PhotoDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * When the binding is built by bind, this is the same object as rootView, because bind passes
   * the root for both of the first two parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The native ad frame is the FrameLayout found under container_gif_main.
   */
  @NonNull
  public final FrameLayout frameNativeAdView;

  @NonNull
  public final AppCompatImageView expandImage;

  @NonNull
  public final ImageViewDetailPhoto ivExpandImage;

  @NonNull
  public final AppCompatImageView ibMenu;

  @NonNull
  public final AppCompatImageView ivZoom;

  @NonNull
  public final LinearLayoutCompat imageFacebook;

  @NonNull
  public final LinearLayoutCompat imageInstagram;

  @NonNull
  public final LinearLayoutCompat imageMessenger;

  @NonNull
  public final LinearLayoutCompat imageWhatsApp;

  @NonNull
  public final LinearLayoutCompat shareImage;

  @NonNull
  public final LinearLayoutCompat imageTwitter;

  @NonNull
  public final LinearLayoutCompat chooser;

  @NonNull
  public final RoundedImageView parentPreview;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final View imgBackground;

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
    // Every argument is stored, under the name the share overlay reads it by.
    this.rootView = rootView;
    this.container = containerMain;
    this.frameNativeAdView = containerGifMain;
    // expandImage comes from image_main and ivExpandImage from img_gif_main. Only the second is an
    // ImageViewDetailPhoto, so a swap between them would not compile.
    this.expandImage = imageMain;
    this.ivExpandImage = imgGIFMain;
    // ibMenu and ivZoom are both AppCompatImageViews, taken from image_view and image_icon in that
    // order. Swapping them compiles.
    this.ibMenu = imageView;
    this.ivZoom = imageIcon;
    // The seven LinearLayoutCompat share targets all have one type. Their mapping to ids rests on
    // these lines and on the argument order in bind, so moving a line reassigns a share button
    // without any compile error.
    this.imageFacebook = contentImageHomeSearch;
    this.imageInstagram = contentImageAlbum;
    this.imageMessenger = contentLikeImage;
    this.imageWhatsApp = contentDownloadImage;
    this.shareImage = contentShareImage;
    this.imageTwitter = contentSetImage;
    this.chooser = contentInfoImage;
    // parentPreview is the RoundedImageView found under img_search_home, the only view of that
    // type here.
    this.parentPreview = imgSearchHome;
    this.progress = progressPhotoMain;
    this.tvClose = photoItemNameTxt;
    // imgBackground is a plain View, so any view type would be accepted for it.
    this.imgBackground = viewDimPhoto;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. When attachToParent is
    // true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.photo_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks sixteen ids, from container_gif_main to view_dim_photo, and the first miss in that
   * order is the one named in the exception. Example: with content_like_image and view_dim_photo
   * both absent, the message names content_like_image.
   */
  @NonNull
  public static PhotoDetailBinding2 bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // One labeled block lets each failed lookup jump past the constructor with a single break.
    missingId: {
      id = R.id.container_gif_main;
      FrameLayout containerGifMain = ViewBindings.findChildViewById(rootView, id);
      if (containerGifMain == null) {
        break missingId;
      }

      id = R.id.image_main;
      AppCompatImageView imageMain = ViewBindings.findChildViewById(rootView, id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.img_gif_main;
      ImageViewDetailPhoto imgGIFMain = ViewBindings.findChildViewById(rootView, id);
      if (imgGIFMain == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_icon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.content_image_home_search;
      LinearLayoutCompat contentImageHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentImageHomeSearch == null) {
        break missingId;
      }

      id = R.id.content_image_album;
      LinearLayoutCompat contentImageAlbum = ViewBindings.findChildViewById(rootView, id);
      if (contentImageAlbum == null) {
        break missingId;
      }

      id = R.id.content_like_image;
      LinearLayoutCompat contentLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (contentLikeImage == null) {
        break missingId;
      }

      id = R.id.content_download_image;
      LinearLayoutCompat contentDownloadImage = ViewBindings.findChildViewById(rootView, id);
      if (contentDownloadImage == null) {
        break missingId;
      }

      id = R.id.content_share_image;
      LinearLayoutCompat contentShareImage = ViewBindings.findChildViewById(rootView, id);
      if (contentShareImage == null) {
        break missingId;
      }

      id = R.id.content_set_image;
      LinearLayoutCompat contentSetImage = ViewBindings.findChildViewById(rootView, id);
      if (contentSetImage == null) {
        break missingId;
      }

      id = R.id.content_info_image;
      LinearLayoutCompat contentInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoImage == null) {
        break missingId;
      }

      id = R.id.img_search_home;
      RoundedImageView imgSearchHome = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchHome == null) {
        break missingId;
      }

      id = R.id.progress_photo_main;
      CircleProgressBar progressPhotoMain = ViewBindings.findChildViewById(rootView, id);
      if (progressPhotoMain == null) {
        break missingId;
      }

      id = R.id.photo_item_name_txt;
      AppCompatTextView photoItemNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoItemNameTxt == null) {
        break missingId;
      }

      id = R.id.view_dim_photo;
      View viewDimPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewDimPhoto == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout twice, once for rootView and once for containerMain.
      // A root of any other type throws ClassCastException here, after all lookups have passed.
      return new PhotoDetailBinding2((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          containerGifMain, imageMain, imgGIFMain, imageView, imageIcon, contentImageHomeSearch,
          contentImageAlbum, contentLikeImage, contentDownloadImage, contentShareImage,
          contentSetImage, contentInfoImage, imgSearchHome, progressPhotoMain, photoItemNameTxt,
          viewDimPhoto);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
