/*
 * Binds the multi_icon layout: a LinearLayoutCompat root with a FrameLayout container, a divider,
 * three icons and a title. inflate creates the tree and passes it to bind. bind looks up the six
 * children in a fixed order and either builds the binding or throws with the resource name of the
 * first one absent. Several constructor parameters are named differently from the fields they
 * fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class MultiIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the view that bind finds under the divider id.
   */
  @NonNull
  public final View ivBorder;

  /**
   * Holds the view that bind finds under the left_icon id.
   */
  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView title;

  /**
   * Mapping is positional: divider becomes ivBorder and leftIcon becomes ivDownload, while
   * rightIcon, closeIcon and title keep their names. All three icons share one type, so swapping
   * them still compiles.
   */
  public MultiIconBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout container,
                          @NonNull View divider, @NonNull AppCompatImageView leftIcon,
                          @NonNull AppCompatImageView rightIcon,
                          @NonNull AppCompatImageView closeIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.ivBorder = divider;
    this.ivDownload = leftIcon;
    this.rightIcon = rightIcon;
    this.closeIcon = closeIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; it must be non-null if attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.multi_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiIconBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // The six lookups run in the order container, divider, left_icon, right_icon, close_icon,
    // title. A miss at any step leaves that step's id in id. For example, with container and
    // divider present but left_icon absent, the message names left_icon and the last three lookups
    // never run.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Only the root is cast; a root that is not a LinearLayoutCompat throws ClassCastException
      // here even after every child is found.
      return new MultiIconBinding((LinearLayoutCompat) rootView, container, divider, leftIcon,
          rightIcon, closeIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
