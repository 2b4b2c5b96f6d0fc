/*
 * Holds a frame list item's FrameLayout root, an inner FrameLayout, an image and a text label in
 * final fields. The constructor stores each argument unchanged and getRoot returns the root.
 * Construction goes only through the constructor, so the caller must find all four views first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView textView;

    public FrameItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameContainer,
            @NonNull AppCompatImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
