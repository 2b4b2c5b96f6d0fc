/*
 * Binds a SquareFrameLayout root holding an overlay, an image view and a square image. bind()
 * finds those three children in order and throws naming the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareFrameLayout;
import com.valdaza.minebex.widget.SquareImageView;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class SquareFrameBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout squareFrame;

  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SquareImageView ivVip;

  /**
   * The overlay is stored as clickView and the square image as ivVip.
   */
  public SquareFrameBinding(@NonNull SquareFrameLayout squareFrame, @NonNull View overlay,
      @NonNull AppCompatImageView imageView, @NonNull SquareImageView squareImage) {
    this.squareFrame = squareFrame;
    this.clickView = overlay;
    this.imageView = imageView;
    this.ivVip = squareImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return squareFrame;
  }

  @NonNull
  public static SquareFrameBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id changes before each lookup, so a missing square_image, with the other two present, leaves
    // id at square_image for the message.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.square_image;
      SquareImageView squareImage = ViewBindings.findChildViewById(rootView, id);
      if (squareImage == null) {
        break missingId;
      }
      // A root that is not a SquareFrameLayout throws ClassCastException here.
      return new SquareFrameBinding((SquareFrameLayout) rootView, overlay, imageView, squareImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
