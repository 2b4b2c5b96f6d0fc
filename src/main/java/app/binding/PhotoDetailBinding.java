/*
 * Binds the photo_detail layout: a constraint root with a frame, an image, a badge, a detail photo
 * view, two RecyclerViews, four text views, a divider and a bottom frame. inflate() creates the
 * tree and passes it to bind(), which checks twelve children in order and throws on the first
 * absent one. The constructor maps those ids onto fields with other names, and the root appears
 * under two fields.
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class PhotoDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClearAllSelected;

  @NonNull
  public final ImageViewDetailPhoto ivExpandImage;

  @NonNull
  public final RecyclerView rcvImageFromGallery;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final TextView tvCountImagesSelected;

  @NonNull
  public final TextView tvNextProcess;

  @NonNull
  public final AppCompatTextView tvToolTips;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout viewSelectedAlbum;

  /**
   * The parameters are positional and several share a type: two AppCompatImageView, two
   * RecyclerView, two TextView, two AppCompatTextView. Swapping a pair compiles but binds, for
   * example, the second list as rcvImageFromGallery, so the order here and in bind() must stay in
   * step. The mapping is image_view to ivBack, badge_image to ivClearAllSelected, header_text to
   * tvAlbumName, first_text to tvCountImagesSelected, second_text to tvNextProcess, footer_text to
   * tvToolTips and bottom_frame to viewSelectedAlbum.
   */
  public PhotoDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout panelLayout,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView badgeImage,
      @NonNull ImageViewDetailPhoto detailPhoto, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull AppCompatTextView headerText,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull AppCompatTextView footerText, @NonNull View divider,
      @NonNull FrameLayout bottomFrame) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.constrainLayout = panelLayout;
    this.ivBack = imageView;
    this.ivClearAllSelected = badgeImage;
    this.ivExpandImage = detailPhoto;
    this.rcvImageFromGallery = firstList;
    this.secondList = secondList;
    this.tvAlbumName = headerText;
    this.tvCountImagesSelected = firstText;
    this.tvNextProcess = secondText;
    this.tvToolTips = footerText;
    this.divider = divider;
    this.viewSelectedAlbum = bottomFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so the parent only supplies layout parameters; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDetailBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is set before every lookup, so the break leaves it at the first absent view. For example,
    // with first_list found but second_list absent, the message names second_list and header_text
    // onward are skipped.
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.detail_photo;
      ImageViewDetailPhoto detailPhoto = ViewBindings.findChildViewById(rootView, id);
      if (detailPhoto == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout twice, once for rootLayout and once for
      // constrainLayout, so both fields refer to the same view; a root of another type throws
      // ClassCastException.
      return new PhotoDetailBinding((ConstraintLayout) rootView, frameLayout,
          (ConstraintLayout) rootView, imageView, badgeImage, detailPhoto, firstList, secondList,
          headerText, firstText, secondText, footerText, divider, bottomFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
