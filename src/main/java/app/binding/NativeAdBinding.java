/*
 * Holds a constraint root with a divider, a NativeAdMediumView and a close icon, all supplied
 * through the constructor; no lookup or inflate code exists here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.module.adsmodule.adsview.NativeAdMediumView;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final NativeAdMediumView nativeAd;

  @NonNull
  public final AppCompatImageView icClose;

  /**
   * The close icon is the third parameter and the ad view the fourth, the reverse of the field
   * order, so callers must pass them in this order.
   */
  public NativeAdBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull AppCompatImageView icClose, @NonNull NativeAdMediumView nativeAd) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.nativeAd = nativeAd;
    this.icClose = icClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
