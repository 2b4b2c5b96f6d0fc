/*
 * Keeps the secondary native ad's views, all final: three MaterialTextViews (primary, body, cta),
 * an icon and nativeAdView. The constructor stores the six views without any lookup or check, and
 * getRoot gives rootView typed as NativeAdView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the secondary native ad. nativeAdView is the root itself.
 */
public final class SecondaryNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MaterialTextView body;

  @NonNull
  public final MaterialTextView cta;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Has its own constructor argument, so it matches rootView only if the caller passes the same
   * view twice.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final MaterialTextView primary;

  public SecondaryNativeAdBinding(@NonNull NativeAdView rootView, @NonNull MaterialTextView body,
      @NonNull MaterialTextView cta, @NonNull AppCompatImageView icon,
      @NonNull NativeAdView nativeAdView, @NonNull MaterialTextView primary) {
    this.rootView = rootView;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.nativeAdView = nativeAdView;
    this.primary = primary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }
}
