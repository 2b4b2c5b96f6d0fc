/*
 * Holds the views of the small native ad: an icon, primary and secondary text, a row for rating
 * and price, and the open text. There is no MediaView, so this layout has no image or video area.
 * The constructor only stores views that its caller has already found.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the small native ad. adView is the root itself.
 */
public final class AdsNativeAdSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final AppCompatImageView ivIconApp;

  @NonNull
  public final LinearLayoutCompat layoutRatePrice;

  @NonNull
  public final AppCompatRatingBar ratingView;

  @NonNull
  public final AppCompatTextView secondary;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPrimary;

  public AdsNativeAdSmallBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView,
      @NonNull AppCompatImageView ivIconApp, @NonNull LinearLayoutCompat layoutRatePrice,
      @NonNull AppCompatRatingBar ratingView, @NonNull AppCompatTextView secondary,
      @NonNull AppCompatTextView tvOpen, @NonNull AppCompatTextView tvPrimary) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivIconApp = ivIconApp;
    this.layoutRatePrice = layoutRatePrice;
    this.ratingView = ratingView;
    this.secondary = secondary;
    this.tvOpen = tvOpen;
    this.tvPrimary = tvPrimary;
  }

  /**
   * Returns the NativeAdView root that the caller adds to its own hierarchy.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }
}
