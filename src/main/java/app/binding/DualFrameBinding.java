package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Two FrameLayouts: getRoot returns rootView, and leftFrame is held in a separate field.
 */
public final class DualFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  public DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
