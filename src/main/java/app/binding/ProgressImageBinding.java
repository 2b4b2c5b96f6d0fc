package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareImageView;
import com.valdaza.minebex.widget.SquareRoundImageView;

/**
 * Holds two ProgressBar fields, progress and progressSecondary. photo is a SquareRoundImageView,
 * while thumbnail is a SquareImageView.
 */
public final class ProgressImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SquareRoundImageView photo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SquareImageView thumbnail;

  @NonNull
  public final ProgressBar progressSecondary;

  @NonNull
  public final AppCompatTextView label;

  /**
   * The two ProgressBar arguments share a type, so swapping progress and progressSecondary
   * compiles but binds the wrong bar.
   */
  public ProgressImageBinding(@NonNull FrameLayout rootView, @NonNull SquareRoundImageView photo,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView icon,
      @NonNull SquareImageView thumbnail, @NonNull ProgressBar progressSecondary,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.photo = photo;
    this.progress = progress;
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.progressSecondary = progressSecondary;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
