/*
 * Wraps the spacer layout in a binding whose two fields point at one FrameLayout. inflate builds
 * the view, attaches it on request and passes it to bind, which does the wrapping.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.spacer: an empty cell whose height the adapter sets. container is the
 * root itself.
 */
public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public SpacerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the new root rather than parent, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.spacer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casts twice, so a root that is not a FrameLayout throws ClassCastException.
    return new SpacerBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
