/*
 * Bundles the views of the medium native ad layout as typed final fields: an icon, a title, a
 * subtitle and the open text, a row for rating and price, and a MediaView for the ad's image or
 * video. Nothing here inflates or looks up views. The constructor only stores views that its
 * caller has already found.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the medium native ad. adView is the root itself.
 */
public final class AdsNativeAdMediumBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final AppCompatImageView ivIconApp;

  @NonNull
  public final LinearLayoutCompat layoutRatePrice;

  /**
   * The Google Mobile Ads view that shows the ad's main image or video. The small layout's binding
   * has no such view.
   */
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatRatingBar ratingView;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitleAd;

  public AdsNativeAdMediumBinding(@NonNull NativeAdView rootView, @NonNull NativeAdView adView,
      @NonNull AppCompatImageView ivIconApp, @NonNull LinearLayoutCompat layoutRatePrice,
      @NonNull MediaView mediaView, @NonNull AppCompatRatingBar ratingView,
      @NonNull AppCompatTextView tvOpen, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitleAd) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivIconApp = ivIconApp;
    this.layoutRatePrice = layoutRatePrice;
    this.mediaView = mediaView;
    this.ratingView = ratingView;
    this.tvOpen = tvOpen;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleAd = tvTitleAd;
  }

  /**
   * Satisfies ViewBinding. The root is the view a caller attaches to its screen, and here it is
   * typed as the NativeAdView, so the ad container is the outermost view.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }
}
