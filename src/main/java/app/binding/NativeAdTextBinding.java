/*
 * Holds a native ad layout whose texts are MaterialTextView: body, call to action and headline,
 * with a media view, a rating bar and a second NativeAdView under the root NativeAdView. The
 * constructor stores what it is given; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

public final class NativeAdTextBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final MaterialTextView bodyText;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final NativeAdView secondAdView;

    @NonNull
    public final MaterialTextView callToActionText;

    @NonNull
    public final MaterialTextView headlineText;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * headlineText comes after secondAdView rather than next to the other two texts, so call sites
     * must follow this list, not the field order.
     */
    public NativeAdTextBinding(
            @NonNull NativeAdView rootView,
            @NonNull MaterialTextView bodyText,
            @NonNull MaterialTextView callToActionText,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView secondAdView,
            @NonNull MaterialTextView headlineText,
            @NonNull AppCompatRatingBar ratingBar
    ) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.mediaView = mediaView;
        this.secondAdView = secondAdView;
        this.callToActionText = callToActionText;
        this.headlineText = headlineText;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
