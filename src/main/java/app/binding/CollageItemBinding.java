/*
 * Connects a collage_item view to typed fields. bind finds the click area, the image and the VIP
 * badge by id, in that order, then passes them with the root to the constructor, which only stores
 * them; getRoot gives the root back.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.collage_item: a collage material with its image, a VIP badge and a click
 * area.
 */
public final class CollageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivVip;

  public CollageItemBinding(@NonNull FrameLayout rootView, @NonNull View clickView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivVip) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.imageView = imageView;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageItemBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found,
    // so the code after it reports that view.
    missingId: {
      id = R.id.click_view;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new CollageItemBinding((FrameLayout) rootView, clickView, imageView, ivVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
