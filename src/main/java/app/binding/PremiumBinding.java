/*
 * Holds the premium screen's views as passed to the constructor, which stores the back button, the
 * description text and the one-month, lifetime and one-year buttons unchanged; getRoot returns the
 * LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the premium screen: the back button, the terms text and the three
 * purchase buttons.
 */
public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView btnOneMonth;

  @NonNull
  public final TextView btnLifetime;

  @NonNull
  public final TextView btnOneYear;

  public PremiumBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tvDescription, @NonNull TextView btnOneMonth, @NonNull TextView btnLifetime,
      @NonNull TextView btnOneYear) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvDescription = tvDescription;
    this.btnOneMonth = btnOneMonth;
    this.btnLifetime = btnLifetime;
    this.btnOneYear = btnOneYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
