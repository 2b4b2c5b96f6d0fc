/*
 * Binds a FrameLayout layout that holds a ProgressBar and two AppCompatImageViews. inflate creates
 * the tree from R.layout.double_image, attaches it to parent when asked, and hands it to bind.
 * bind looks up each child and throws a NullPointerException that names the first absent one. bind
 * can also be called on its own with a root inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class DoubleImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final ProgressBar progress;

  /**
   * progress comes before the two images here, unlike the field order, and bind passes the
   * arguments in this parameter order.
   */
  public DoubleImageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.double_image, parent, false);
    // The root is attached before bind runs, so if bind throws, parent already contains the new
    // view. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleImageBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. For example,
    // with progress present and image1 absent, the message names image1.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }
      // The cast requires rootView to be a FrameLayout; any other root throws a
      // ClassCastException, but only after all three children are found.
      return new DoubleImageBinding((FrameLayout) rootView, progress, image1, image2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
