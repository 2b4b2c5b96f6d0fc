/*
 * Holds the views of a banner ad layout as final fields set once by the constructor from views the
 * caller supplies; getRoot hands back the outer LinearLayoutCompat, and nothing here inflates or
 * looks up views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.simple.libads.FrameAds;

public final class AdBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final FrameAds frameAdsBanner;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * adContainer is a plain FrameLayout while frameAdsBanner is a FrameAds, so these two cannot
     * be swapped at the call site without a compile error.
     */
    @NonNull
    public final FrameLayout adContainer;

    /**
     * contentLayout comes before frameAdsBanner, unlike the fields. rootView and contentLayout
     * share a type, so swapping them still compiles.
     */
    public AdBannerBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull FrameAds frameAdsBanner,
            @NonNull FrameLayout adContainer
    ) {
        this.rootView = rootView;
        this.frameAdsBanner = frameAdsBanner;
        this.contentLayout = contentLayout;
        this.adContainer = adContainer;
    }

    /**
     * Returns the same rootView instance passed to the constructor, widened to View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
