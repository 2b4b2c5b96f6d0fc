/*
 * Holds a FrameLayout root, an inner FrameLayout and one AppCompatImageView, all supplied through
 * the constructor; getRoot returns the outer frame for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView badge;

  public FrameImageBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView badge) {
    this.rootView = rootView;
    this.container = container;
    this.badge = badge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
