package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an option item whose root is its icon; icon is the root itself.
 */
public final class ImageOptionBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView icon;

  public ImageOptionBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }
}
