/*
 * Holds a LinearLayoutCompat root with one AppCompatImageView and an inner LinearLayoutCompat
 * container, all set only through the constructor; getRoot returns the outer layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * rootView and container share the LinearLayoutCompat type, so passing them in the wrong order
   * still compiles; the root comes first.
   */
  public ToolbarBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
