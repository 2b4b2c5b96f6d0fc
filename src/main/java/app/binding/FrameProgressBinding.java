package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a frame with an image, an icon and a progress bar. root and container share a type,
 * as do image and icon, so swapped arguments still compile.
 */
public final class FrameProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ProgressBar progress;

    public FrameProgressBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView icon,
            @NonNull ProgressBar progress) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.icon = icon;
        this.progress = progress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
