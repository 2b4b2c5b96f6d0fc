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
 * Holds the views of a native ad item. The root itself is a NativeAdView, and nativeAdView is a second
 * NativeAdView field.
 */
public final class NativeAdItemBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView body;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final SquareConstrainLayout frame;

    @NonNull
    public final AppCompatTextView primary;

    @NonNull
    public final AppCompatTextView secondary;

    @NonNull
    public final AppCompatTextView cta;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    /**
     * Argument order differs from field order. body, cta, primary and
     * secondary share one type, so a swap compiles silently and fills the wrong slot.
     */
    public NativeAdItemBinding(
            @NonNull NativeAdView rootView,
            @NonNull AppCompatTextView body,
            @NonNull AppCompatTextView cta,
            @NonNull SquareConstrainLayout frame,
            @NonNull AppCompatImageView icon,
            @NonNull MediaView mediaView,
            @NonNull NativeAdView nativeAdView,
            @NonNull AppCompatTextView primary,
            @NonNull AppCompatRatingBar ratingBar,
            @NonNull AppCompatTextView secondary
    ) {
        // Every field is final and assigned once here, so the binding never swaps a view later.
        this.rootView = rootView;
        this.body = body;
        this.nativeAdView = nativeAdView;
        this.icon = icon;
        this.mediaView = mediaView;
        this.frame = frame;
        this.primary = primary;
        this.secondary = secondary;
        this.cta = cta;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
