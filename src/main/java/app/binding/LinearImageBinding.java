/*
 * Binds the linear_image layout: a LinearLayoutCompat root with an image view and a selection
 * view. inflate creates the tree, attaching it to parent only on request. bind resolves the two
 * children by id and throws with the name of the first absent id. innerLayout is never looked up;
 * bind supplies the root for it as well.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class LinearImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat innerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View viewSelected;

  public LinearImageBinding(@NonNull LinearLayoutCompat rootView,
                            @NonNull LinearLayoutCompat innerLayout,
                            @NonNull AppCompatImageView imageView, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.imageView = imageView;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.linear_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // image_view is checked first. If it is present but view_selected is missing, id still holds
    // the view_selected id when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }
      // Both casts need a LinearLayoutCompat root, and innerLayout and rootView end up as the same
      // object.
      return new LinearImageBinding((LinearLayoutCompat) rootView, (LinearLayoutCompat) rootView,
          imageView, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
