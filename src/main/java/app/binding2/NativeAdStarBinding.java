/*
 * Groups the views of a native ad layout with a rating bar: texts named body, cta and primary,
 * plus a MediaView, under a NativeAdView root. The constructor stores the views as given, and
 * getRoot returns adView as the view to attach.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

public final class NativeAdStarBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final MaterialTextView body;
    @NonNull
    public final MaterialTextView cta;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final NativeAdView nativeAdView;
    @NonNull
    public final MaterialTextView primary;
    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * The order is adView, body, cta, mediaView, nativeAdView, primary, ratingBar. Three arguments
     * are MaterialTextView and two are NativeAdView, so swapping them compiles but binds the wrong
     * view.
     */
    public NativeAdStarBinding(
            @NonNull NativeAdView adView,
            @NonNull MaterialTextView body,
            @NonNull MaterialTextView cta,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView nativeAdView,
            @NonNull MaterialTextView primary,
            @NonNull AppCompatRatingBar ratingBar
    ) {
        this.adView = adView;
        this.body = body;
        this.cta = cta;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.ratingBar = ratingBar;
    }

    /**
     * Returns adView, not nativeAdView, even though both are NativeAdView fields.
     */
    @NonNull
    @Override
    public View getRoot() {
        return adView;
    }
}
