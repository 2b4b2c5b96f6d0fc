package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout holding a divider, a frame container and several icons.
 */
public final class SevenIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView thirdIcon;

  /**
   * Parameters are not in field order. container comes third, and the fifth icon is passed before
   * the fourth and second. All icons share one type, so a misordered call still compiles and binds
   * the wrong views.
   */
  public SevenIconBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                          @NonNull FrameLayout container, @NonNull AppCompatImageView extraIcon,
                          @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView fifthIcon,
                          @NonNull AppCompatImageView fourthIcon,
                          @NonNull AppCompatImageView secondIcon,
                          @NonNull AppCompatImageView seventhIcon,
                          @NonNull AppCompatImageView otherIcon,
                          @NonNull AppCompatImageView sixthIcon,
                          @NonNull AppCompatImageView thirdIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.fifthIcon = fifthIcon;
    this.fourthIcon = fourthIcon;
    this.secondIcon = secondIcon;
    this.seventhIcon = seventhIcon;
    this.sixthIcon = sixthIcon;
    this.container = container;
    this.thirdIcon = thirdIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
