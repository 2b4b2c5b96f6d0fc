package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose layout has no referenced child views, so only the FrameLayout root is kept.
 */
public final class FrameBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FrameBinding2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
