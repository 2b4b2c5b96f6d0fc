package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a rounded image and an inner frame under a FrameLayout root. rootView and container
 * share a type, so swapped arguments still compile.
 */
public final class RoundedFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RoundedImageView image;

  public RoundedFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                             @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
