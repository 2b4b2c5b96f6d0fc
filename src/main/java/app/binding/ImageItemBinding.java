/*
 * Wraps one item view: an AppCompatImageView and a plain View named overlayView under a
 * ConstraintLayout root. All three are passed to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Typed as a plain View, so any view, including the image view, is accepted here.
   */
  @NonNull
  public final View overlayView;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
