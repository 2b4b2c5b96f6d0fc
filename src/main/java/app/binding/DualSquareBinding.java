/*
 * Wraps a single SquareFrameLayout as a view binding and exposes it both as the root and as
 * squareFrame.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareFrameLayout;
import com.valdaza.minebex.R;

public final class DualSquareBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final SquareFrameLayout squareFrame;

  public DualSquareBinding(@NonNull SquareFrameLayout rootView,
      @NonNull SquareFrameLayout squareFrame) {
    this.rootView = rootView;
    this.squareFrame = squareFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualSquareBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message "rootView" before either
    // cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both fields receive the same view; a root that is not a SquareFrameLayout throws a
    // ClassCastException.
    return new DualSquareBinding((SquareFrameLayout) rootView, (SquareFrameLayout) rootView);
  }
}
