/*
 * Wraps one AppCompatImageView inside a SquareRelativeLayout root. The constructor takes both
 * views, and getRoot returns the square layout rather than the image.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareRelativeLayout;

public final class SquareIconBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  public SquareIconBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
