package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * firstFrame and secondFrame share a type. The first argument becomes the root from getRoot, so
   * swapping them changes what a host attaches.
   */
  public FrameImageBinding(@NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull AppCompatImageView imageView) {
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstFrame;
  }
}
