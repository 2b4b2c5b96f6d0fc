/*
 * Holds the views of a photo item: a root FrameLayout, a RoundedImageView and an
 * AppCompatImageView. Each is stored once in a final field by the public constructor, the only way
 * to build one, and getRoot returns the FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedPhotoItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RoundedImageView photoView;

  @NonNull
  public final AppCompatImageView overlayIcon;

  public RoundedPhotoItemBinding(@NonNull FrameLayout rootFrame,
      @NonNull RoundedImageView photoView, @NonNull AppCompatImageView overlayIcon) {
    this.rootFrame = rootFrame;
    this.photoView = photoView;
    this.overlayIcon = overlayIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
