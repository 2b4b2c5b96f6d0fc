package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareFrameLayout;
import com.valdaza.minebex.widget.SquareImageView;

public final class SquareFrameBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout squareFrame;

  @NonNull
  public final View overlay;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final SquareImageView squareImage;

  /**
   * squareFrame is the root returned by getRoot. The other three views are exposed for direct
   * access, with overlay typed only as a plain View.
   */
  public SquareFrameBinding(@NonNull SquareFrameLayout squareFrame, @NonNull View overlay,
      @NonNull AppCompatImageView imageView, @NonNull SquareImageView squareImage) {
    this.squareFrame = squareFrame;
    this.overlay = overlay;
    this.imageView = imageView;
    this.squareImage = squareImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return squareFrame;
  }
}
