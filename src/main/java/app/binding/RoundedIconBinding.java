package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for an inner FrameLayout, a plain icon and a rounded image under a FrameLayout root.
 * rootView and container share a type, so swapping them at the call site still compiles.
 */
public final class RoundedIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RoundedImageView image;

  public RoundedIconBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                            @NonNull AppCompatImageView icon, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
