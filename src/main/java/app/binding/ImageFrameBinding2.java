/*
 * Holds an outer frame, an inner content frame and an image view, all passed in by the caller;
 * nothing is looked up or inflated, and getRoot returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * rootView and contentFrame share the FrameLayout type, so their order matters and a swap is
     * not caught by the compiler.
     */
    public ImageFrameBinding2(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView imageView
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
