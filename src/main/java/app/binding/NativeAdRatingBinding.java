/*
 * Keeps the views of a native ad layout with icon, media view, rating bar and headline, price,
 * call-to-action and body texts, rooted at a NativeAdView, with a second NativeAdView field. Only
 * the constructor sets the fields, from views the caller found, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdRatingBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView headlineText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView callToActionText;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final NativeAdView secondAdView;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final MediaView mediaView;

    /**
     * Argument order differs from field order; the four AppCompatTextView arguments arrive as
     * headline, price, call to action, body, and the two NativeAdView arguments as root then
     * second, so a swap in either group compiles but fills the wrong field.
     */
    public NativeAdRatingBinding(
            @NonNull NativeAdView rootView,
            @NonNull NativeAdView secondAdView,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull MediaView mediaView,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView headlineText,
            @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView callToActionText,
            @NonNull AppCompatTextView bodyText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.headlineText = headlineText;
        this.priceText = priceText;
        this.callToActionText = callToActionText;
        this.ratingBar = ratingBar;
        this.secondAdView = secondAdView;
        this.bodyText = bodyText;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
