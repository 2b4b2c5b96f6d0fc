/*
 * Holds the views of a medium native ad that has a media area, a title, a subtitle, a price row
 * and the open text, but no app icon view and no rating bar. Code that fills it has no view to put
 * those two assets in. The constructor only stores views that its caller has already found.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the medium native ad without icon and rating. adView is the root itself.
 */
public final class AdsNativeAdMediumCustomBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayoutCompat layoutRatePrice;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitleAd;

  /**
   * Keeps every view unchanged. rootView and adView come in as separate parameters, although both
   * are typed NativeAdView.
   */
  public AdsNativeAdMediumCustomBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView adView, @NonNull LinearLayoutCompat layoutRatePrice,
      @NonNull MediaView mediaView, @NonNull AppCompatTextView tvOpen,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitleAd) {
    this.rootView = rootView;
    this.adView = adView;
    this.layoutRatePrice = layoutRatePrice;
    this.mediaView = mediaView;
    this.tvOpen = tvOpen;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitleAd = tvTitleAd;
  }

  /**
   * Returns the NativeAdView root that the caller places on screen.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }
}
