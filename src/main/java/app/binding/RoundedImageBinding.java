/*
 * Binds the rounded_image layout, a FrameLayout root with one RoundedImageView child. inflate()
 * creates the view and passes it to bind(), which finds the image and puts the root in both frame
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class RoundedImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final RoundedImageView roundedImage;

  public RoundedImageBinding(@NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull RoundedImageView roundedImage) {
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.roundedImage = roundedImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstFrame;
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters; addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.rounded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // If rounded_image is absent, the break leaves id at that id and the exception names it.
    missingId: {
      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }
      // firstFrame and secondFrame are the same root view; a root that is not a FrameLayout throws
      // ClassCastException.
      return new RoundedImageBinding((FrameLayout) rootView, (FrameLayout) rootView, roundedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
