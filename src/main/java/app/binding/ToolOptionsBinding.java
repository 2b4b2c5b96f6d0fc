/*
 * Holds references for a ConstraintLayout with three icon images, three LinearLayoutCompat
 * options, a text label and a divider, all filled only through the constructor. getRoot returns
 * the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final LinearLayoutCompat lnShareFacebook;

  @NonNull
  public final LinearLayoutCompat lnShareInstagram;

  @NonNull
  public final LinearLayoutCompat lnShareMessenger;

  @NonNull
  public final TextView tvTryMoreShare;

  @NonNull
  public final View divider;

  /**
   * Generic parameter names map by position: icon1 becomes ivBack, icon2 becomes ivHome and icon3
   * stays icon3. option1, option2 and option3 go to the three lnShare fields in declaration order,
   * and label becomes tvTryMoreShare.
   */
  public ToolOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
      @NonNull LinearLayoutCompat option1, @NonNull LinearLayoutCompat option2,
      @NonNull LinearLayoutCompat option3, @NonNull TextView label, @NonNull View divider) {
    this.rootView = rootView;
    this.ivBack = icon1;
    this.ivHome = icon2;
    this.icon3 = icon3;
    this.lnShareFacebook = option1;
    this.lnShareInstagram = option2;
    this.lnShareMessenger = option3;
    this.tvTryMoreShare = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
