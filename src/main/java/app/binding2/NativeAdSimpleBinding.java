/*
 * Holds the views of a simple native ad layout: headline, body and advertiser text and a
 * MediaView, with a NativeAdView root and no icon. The constructor keeps the views as passed, and
 * getRoot returns adView.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;

public final class NativeAdSimpleBinding implements ViewBinding {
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

    /**
     * Text views and ad views repeat types, so a wrong order compiles silently and binds each
     * field to the wrong view.
     */
    public NativeAdSimpleBinding(
            @NonNull NativeAdView adView,
            @NonNull MaterialTextView headlineText,
            @NonNull MaterialTextView bodyText,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView adContainerView,
            @NonNull MaterialTextView advertiserText
    ) {
        this.adView = adView;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.mediaView = mediaView;
        this.adContainerView = adContainerView;
        this.advertiserText = advertiserText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return adView;
    }
}
