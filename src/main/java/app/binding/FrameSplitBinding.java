package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A root FrameLayout plus leftFrame, in the same shape as DualFrameBinding; getRoot returns
 * rootView.
 */
public final class FrameSplitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  public FrameSplitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
