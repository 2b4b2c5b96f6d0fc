/*
 * Inflates one screen layout and keeps typed references to its views: a ConstraintLayout root, two
 * FrameLayouts, two AppCompatImageViews, an ImageViewDetailPhoto, a RecyclerView, two text labels
 * and a divider. The two-argument inflate inflates the tree, resolves every required child and
 * builds the instance. The three-argument inflate calls it and then attaches the root to the
 * parent if asked. Any required view missing from the tree ends inflation with a
 * NullPointerException that names that view's resource, so a binding that is returned has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.widget.ImageViewDetailPhoto;
import com.valdaza.minebex.widget.StatusBarSpacer;

public final class DetailPhotoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * When built by inflate, this holds the same ConstraintLayout as rootView, because both
   * constructor slots receive the cast root.
   */
  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageViewDetailPhoto ivExpandImage;

  @NonNull
  public final AppCompatImageView ivNextProcess;

  @NonNull
  public final RecyclerView rcvImageFromGallery;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvToolTips;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout viewSelectedAlbum;

  /**
   * Parameters map by position, not by name: image becomes ivBack, photo becomes ivExpandImage,
   * previewImage becomes ivNextProcess, list becomes rcvImageFromGallery, titleLabel becomes
   * tvAlbumName, subtitleLabel becomes tvToolTips and bottomBar becomes viewSelectedAlbum.
   */
  public DetailPhotoBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView image,
      @NonNull ImageViewDetailPhoto photo, @NonNull AppCompatImageView previewImage,
      @NonNull RecyclerView list, @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatTextView subtitleLabel, @NonNull View divider,
      @NonNull FrameLayout bottomBar) {
    this.rootView = rootView;
    this.frame = frame;
    this.constrainLayout = contentLayout;
    this.ivBack = image;
    this.ivExpandImage = photo;
    this.ivNextProcess = previewImage;
    this.rcvImageFromGallery = list;
    this.tvAlbumName = titleLabel;
    this.tvToolTips = subtitleLabel;
    this.divider = divider;
    this.viewSelectedAlbum = bottomBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPhotoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the returned view is
    // the layout's own root; attaching is left to the three-argument overload.
    View rootView = inflater.inflate(2131558628, parent, false);
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed check stores that view's id and breaks out of this labeled block. That skips the
    // return and reaches the throw below, and id is assigned on every path that leaves the block
    // this way.
    missingId: {
      // The lookup order decides which id is reported when several views are absent; this one is
      // checked first.
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, 2131361841);
      if (innerLayout == null) {
        id = 2131361841;
        break missingId;
      }

      FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131361864);
      if (frame == null) {
        id = 2131361864;
        break missingId;
      }

      // The root view itself is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      AppCompatImageView image = ViewBindings.findChildViewById(rootView, 2131362203);
      if (image == null) {
        id = 2131362203;
        break missingId;
      }

      ImageViewDetailPhoto photo = ViewBindings.findChildViewById(rootView, 2131362248);
      if (photo == null) {
        id = 2131362248;
        break missingId;
      }

      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, 2131362283);
      if (previewImage == null) {
        id = 2131362283;
        break missingId;
      }

      RecyclerView list = ViewBindings.findChildViewById(rootView, 2131362645);
      if (list == null) {
        id = 2131362645;
        break missingId;
      }

      StatusBarSpacer statusBar = ViewBindings.findChildViewById(rootView, 2131362786);
      if (statusBar == null) {
        id = 2131362786;
        break missingId;
      }

      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, 2131362877);
      if (titleLabel == null) {
        id = 2131362877;
        break missingId;
      }

      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, 2131363035);
      if (subtitleLabel == null) {
        id = 2131363035;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, 2131363060);
      if (divider == null) {
        id = 2131363060;
        break missingId;
      }

      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, 2131363077);
      if (bottomBar == null) {
        id = 2131363077;
        break missingId;
      }

      // contentLayout fills both the rootView and constrainLayout slots. A root that is not a
      // ConstraintLayout has already failed at the earlier cast with a ClassCastException.
      return new DetailPhotoBinding2(contentLayout, frame, contentLayout, image, photo,
          previewImage, list, titleLabel, subtitleLabel, divider, bottomBar);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // view whose entry is divider gives a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate, then the root is added to parent when attachToParent is true.
   */
  @NonNull
  public static DetailPhotoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    // The root is added only after every lookup succeeds, so a failed inflate leaves parent
    // untouched.
    DetailPhotoBinding2 binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
