/*
 * Inflates R.layout.dual_frame and wraps its root FrameLayout without searching for any child
 * view. bind passes that single root for both constructor arguments, so rightFrame ends up as the
 * very same object as rootView.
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
 * Two FrameLayouts: getRoot returns rootView, and rightFrame is held in a separate field.
 */
public final class DualFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rightFrame;

  public DualFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
    this.rightFrame = rightFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dual_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualFrameBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView
    // before the casts run; a root of another class fails the FrameLayout cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DualFrameBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
