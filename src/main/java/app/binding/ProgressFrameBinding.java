/*
 * Inflates a frame layout whose root is a FrameLayout and requires a progress bar child, using raw
 * resource numbers instead of R constants. The root fills both frame fields of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout contentFrame;

  public ProgressFrameBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ProgressFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is inflated against parent without attaching, and nothing here adds it to parent,
    // so the caller must place getRoot() itself.
    View root = inflater.inflate(2131558555, parent, false);
    FrameLayout contentFrame = (FrameLayout) root;
    ProgressBar progressBar = ViewBindings.findChildViewById(root, 2131362610);
    if (progressBar == null) {
      // A missing child is reported through getResourceName on the same raw id, so the message
      // shows the resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(2131362610)));
    }
    // The same FrameLayout becomes both rootFrame and contentFrame.
    return new ProgressFrameBinding(contentFrame, contentFrame);
  }
}
