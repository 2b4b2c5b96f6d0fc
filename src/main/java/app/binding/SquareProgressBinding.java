/*
 * Holds a square tile's views: an icon, two progress bars and a text label inside a
 * SquareRelativeLayout root. All are passed to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareRelativeLayout;

public final class SquareProgressBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ProgressBar ivProgress;

  @NonNull
  public final ProgressBar secondProgress;

  /**
   * An AppCompatTextView, so a plain TextView cannot be passed here without a cast.
   */
  @NonNull
  public final AppCompatTextView labelText;

  /**
   * ivProgress and secondProgress are both ProgressBars, so swapping them at the constructor compiles
   * but shows the wrong one.
   */
  public SquareProgressBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull ProgressBar ivProgress,
      @NonNull ProgressBar secondProgress, @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ivProgress = ivProgress;
    this.secondProgress = secondProgress;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
