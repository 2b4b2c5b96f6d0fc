/*
 * Holds a zoomable PhotoView and a Lottie animation inside a FrameLayout; the constructor stores
 * them and getRoot returns the frame, which is kept in rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoLottieBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final PhotoView photoView;

    /**
     * photoView comes before animationView here, the reverse of the field order; their types
     * differ, so a swap will not compile.
     */
    public PhotoLottieBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull PhotoView photoView,
            @NonNull LottieAnimationView animationView
    ) {
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
