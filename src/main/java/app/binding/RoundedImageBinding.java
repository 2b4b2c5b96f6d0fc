package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final RoundedImageView roundedImage;

  /**
   * firstFrame and secondFrame share a type. The first argument becomes the root returned by
   * getRoot, so their order matters.
   */
  public RoundedImageBinding(@NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull RoundedImageView roundedImage) {
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.roundedImage = roundedImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstFrame;
  }
}
