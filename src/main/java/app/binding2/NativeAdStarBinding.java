package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for a native ad layout with a rating bar in place of an icon, plus text and media
 * views. All references are fixed at construction.
 */
public final class NativeAdStarBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final MaterialTextView headlineText;
    @NonNull
    public final MaterialTextView bodyText;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final NativeAdView adContainerView;
    @NonNull
    public final MaterialTextView advertiserText;
    @NonNull
    public final AppCompatRatingBar ratingBar;

    public NativeAdStarBinding(
            @NonNull NativeAdView adView,
            @NonNull MaterialTextView headlineText,
            @NonNull MaterialTextView bodyText,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView adContainerView,
            @NonNull MaterialTextView advertiserText,
            @NonNull AppCompatRatingBar ratingBar
    ) {
        this.adView = adView;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.mediaView = mediaView;
        this.adContainerView = adContainerView;
        this.advertiserText = advertiserText;
        this.ratingBar = ratingBar;
    }

    /**
     * Returns adView, not adContainerView, even though both are NativeAdView fields.
     */
    @NonNull
    @Override
    public View getRoot() {
        return adView;
    }
}
