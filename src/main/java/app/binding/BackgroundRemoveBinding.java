package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.ui.cutoutimage.AddBackgroundView;
import com.valdaza.minebex.ui.cutoutimage.background.BackgroundRemoveController;

public final class BackgroundRemoveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AddBackgroundView addBackground;

  @NonNull
  public final View overlay;

  /**
   * Positional arguments: rootLayout, which getRoot returns, must be first, contentFrame second
   * and addBackground sixth. Each field is assigned once and never changes.
   */
  public BackgroundRemoveBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull BackgroundRemoveController styleView,
      @NonNull AppCompatImageView iconView, @NonNull TextView textView,
      @NonNull AddBackgroundView addBackground, @NonNull View overlay) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.addBackground = addBackground;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
