package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class DoubleImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final ProgressBar progress;

  /**
   * progress is passed second, ahead of image1 and image2, even though its field is declared after
   * them. Callers must follow this order.
   */
  public DoubleImageBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
