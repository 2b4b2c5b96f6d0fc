package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageIconBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout container;

  /**
   * The constructor takes container, icon, image, an order that differs from the field
   * declarations. rootView and container are both FrameLayout, so mixing them up compiles.
   */
  public ImageIconBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                          @NonNull AppCompatImageView icon, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
