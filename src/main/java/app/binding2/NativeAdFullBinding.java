/*
 * Holds the views of a native ad layout that adds a rating bar and a price text to the headline,
 * body, advertiser, icon and media views. Here the text views are AppCompatTextView and the icon
 * is a plain ImageView. The constructor stores every view as passed, and getRoot returns adView.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdFullBinding implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final AppCompatTextView headlineText;
    @NonNull
    public final AppCompatTextView bodyText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MediaView mediaView;
    @NonNull
    public final NativeAdView adContainerView;
    @NonNull
    public final AppCompatTextView advertiserText;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final AppCompatTextView priceText;

    /**
     * Five parameters are AppCompatTextView-like or NativeAdView pairs of the same type: headline,
     * body, advertiser, price and the two ad views. The order must match the field meaning, since
     * the compiler cannot tell them apart.
     */
    public NativeAdFullBinding(
            @NonNull NativeAdView adView,
            @NonNull AppCompatTextView headlineText,
            @NonNull AppCompatTextView bodyText,
            @NonNull ImageView iconImage,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView adContainerView,
            @NonNull AppCompatTextView advertiserText,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView priceText
    ) {
        this.adView = adView;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
        this.adContainerView = adContainerView;
        this.advertiserText = advertiserText;
        this.ratingBar = ratingBar;
        this.priceText = priceText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return adView;
    }
}
