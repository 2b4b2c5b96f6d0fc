/*
 * Binds the image_icon layout: a FrameLayout root holding an icon and a RoundedImageView. inflate
 * builds the tree and passes it to bind, which finds both children by id and throws with the
 * resource name of the first one absent. The container field is not looked up on its own; bind
 * fills it with the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ImageIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivReset;

  @NonNull
  public final FrameLayout container;

  /**
   * Parameters map by position: icon is stored as ivReset and image as ivBackground. A caller must
   * follow this parameter order, not the field order.
   */
  public ImageIconBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                          @NonNull AppCompatImageView icon, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.ivBackground = image;
    this.ivReset = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is attached by addView only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.image_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageIconBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      // rootView fills both the root and the container slots, so container and getRoot() return
      // the same FrameLayout.
      return new ImageIconBinding((FrameLayout) rootView, (FrameLayout) rootView, icon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
