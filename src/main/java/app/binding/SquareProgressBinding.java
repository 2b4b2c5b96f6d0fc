package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareRelativeLayout;

/**
 * Holds an icon, two progress bars and a retry label under a square layout root.
 */
public final class SquareProgressBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatTextView tvTxtRetry;

  /**
   * progressBar and pbLoading are both ProgressBars, so swapping them at the constructor compiles
   * but shows the wrong one.
   */
  public SquareProgressBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull AppCompatImageView imIcon, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar pbLoading, @NonNull AppCompatTextView tvTxtRetry) {
    this.rootView = rootView;
    this.imIcon = imIcon;
    this.progressBar = progressBar;
    this.pbLoading = pbLoading;
    this.tvTxtRetry = tvTxtRetry;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
