package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valdaza.minebex.widget.SquareConstrainLayout;

/**
 * Holds the views of a native ad item. The root itself is a NativeAdView, and adView is a second
 * NativeAdView field.
 */
public final class NativeAdItemBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final SquareConstrainLayout mediaContainer;

    @NonNull
    public final AppCompatTextView headlineText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView callToActionText;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * Argument order differs from field order. bodyText, callToActionText, headlineText and
     * priceText share one type, so a swap compiles silently and fills the wrong slot.
     */
    public NativeAdItemBinding(
            @NonNull NativeAdView rootView,
            @NonNull AppCompatTextView bodyText,
            @NonNull AppCompatTextView callToActionText,
            @NonNull SquareConstrainLayout mediaContainer,
            @NonNull AppCompatImageView iconImage,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView adView,
            @NonNull AppCompatTextView headlineText,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView priceText
    ) {
        // Every field is final and assigned once here, so the binding never swaps a view later.
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.adView = adView;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
        this.mediaContainer = mediaContainer;
        this.headlineText = headlineText;
        this.priceText = priceText;
        this.callToActionText = callToActionText;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
