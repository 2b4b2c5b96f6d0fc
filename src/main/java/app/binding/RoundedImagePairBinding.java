/*
 * Holds two RoundedImageView references set once by the constructor, with getRoot returning
 * rootView; both arguments share a type, so only their order tells the root from leftImage.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImagePairBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView leftImage;

  public RoundedImagePairBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView leftImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
