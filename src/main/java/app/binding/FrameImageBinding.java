/*
 * Binds the frame_image layout, a FrameLayout root with a single required image child. inflate()
 * creates the view and delegates to bind(), which finds the image and fills both frame fields with
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final AppCompatImageView imageView;

  public FrameImageBinding(@NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull AppCompatImageView imageView) {
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstFrame;
  }

  @NonNull
  public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent's layout parameters apply; with attachToParent
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.frame_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameImageBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // If image_view is not among the root's descendants, the break leaves id set to it and the
    // exception names it.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // The same root is passed as both firstFrame and secondFrame, so the two fields always point
      // to one FrameLayout when built here.
      return new FrameImageBinding((FrameLayout) rootView, (FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
