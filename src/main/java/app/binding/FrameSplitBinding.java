/*
 * Inflates R.layout.frame_split and binds its root FrameLayout without looking up any child. bind
 * hands the root in for both arguments, so rightFrame and rootView are one object, and any layout
 * whose root is a FrameLayout binds without error.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.valdaza.minebex.R;

/**
 * A root FrameLayout plus rightFrame, in the same shape as DualFrameBinding; getRoot returns
 * rootView.
 */
public final class FrameSplitBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rightFrame;

  public FrameSplitBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params to the inflated root, but attachment waits for the addView
    // below, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.frame_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSplitBinding bind(@NonNull View rootView) {
    // The null check gives a NullPointerException with the message rootView; a root that is not a
    // FrameLayout instead fails the casts on the return line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FrameSplitBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
