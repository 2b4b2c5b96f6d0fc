/*
 * Holds the views of a native ad layout whose root is a NativeAdView, together with a second
 * NativeAdView, a media view, a content row and advertiser, headline, body and call-to-action
 * texts. The constructor only stores references given by the caller, and getRoot returns the root
 * NativeAdView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdContentBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView advertiserText;

    @NonNull
    public final NativeAdView secondAdView;

    @NonNull
    public final AppCompatTextView callToActionText;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView headlineText;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final AppCompatTextView bodyText;

    /**
     * The four AppCompatTextView arguments come in the order advertiser, call to action, headline,
     * body; sharing a type, they can be swapped without a compile error, as can the two
     * NativeAdView arguments.
     */
    public NativeAdContentBinding(
            @NonNull NativeAdView rootView,
            @NonNull NativeAdView secondAdView,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull MediaView mediaView,
            @NonNull AppCompatTextView advertiserText,
            @NonNull AppCompatTextView callToActionText,
            @NonNull AppCompatTextView headlineText,
            @NonNull AppCompatTextView bodyText
    ) {
        this.rootView = rootView;
        this.advertiserText = advertiserText;
        this.secondAdView = secondAdView;
        this.callToActionText = callToActionText;
        this.contentLayout = contentLayout;
        this.headlineText = headlineText;
        this.mediaView = mediaView;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
