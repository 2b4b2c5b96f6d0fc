/*
 * Holds a native ad layout without a media view: icon, rating bar, content row and body, headline
 * and call-to-action texts, rooted at a NativeAdView with a second NativeAdView kept beside it.
 * The constructor stores the references and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdSimpleBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView bodyText;

    @NonNull
    public final NativeAdView secondAdView;

    @NonNull
    public final AppCompatTextView callToActionText;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView headlineText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * The three AppCompatTextView arguments come last, as body, call to action, headline; passing
     * them in field order would compile and put the wrong text in each field.
     */
    public NativeAdSimpleBinding(
            @NonNull NativeAdView rootView,
            @NonNull NativeAdView secondAdView,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView bodyText,
            @NonNull AppCompatTextView callToActionText,
            @NonNull AppCompatTextView headlineText
    ) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.secondAdView = secondAdView;
        this.callToActionText = callToActionText;
        this.contentLayout = contentLayout;
        this.headlineText = headlineText;
        this.iconImage = iconImage;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
