/*
 * Holds a FrameLayout root and a RoundedImageView that the caller supplies. There is no inflate or
 * bind, so whoever constructs it must already have both views, and getRoot returns the root as
 * given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView image;

  public RoundedImageBinding2(@NonNull FrameLayout rootView, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
