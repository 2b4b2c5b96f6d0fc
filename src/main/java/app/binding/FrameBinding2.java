/*
 * Wraps the frame2 layout, whose FrameLayout root is the only view exposed; inflate builds it and
 * attaches it on request, and bind only checks and casts the root.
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

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameBinding2 bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before the
    // cast runs; a root that is not a FrameLayout throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FrameBinding2((FrameLayout) rootView);
  }
}
