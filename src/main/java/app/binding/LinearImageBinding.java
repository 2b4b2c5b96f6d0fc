package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout whose root and inner container are both LinearLayoutCompat. The
 * fields are final, so the binding stays tied to one inflated tree.
 */
public final class LinearImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat innerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View divider;

  public LinearImageBinding(@NonNull LinearLayoutCompat rootView,
                            @NonNull LinearLayoutCompat innerLayout,
                            @NonNull AppCompatImageView imageView, @NonNull View divider) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.imageView = imageView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
