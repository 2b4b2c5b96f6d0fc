/*
 * Holds one item's FrameLayout root with a thumbnail, a download icon, a progress bar and a text
 * sample. The constructor stores each argument in its matching field, and getRoot returns the
 * root. Construction goes only through the constructor, so the views must be found before the item
 * is built.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final AppCompatImageView ivThumbnail;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final AppCompatTextView tvExampleFonts;

    /**
     * ivDownload and ivThumbnail share a type, so their order here alone decides which is which.
     */
    public ProgressItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivThumbnail,
            @NonNull ProgressBar progress, @NonNull AppCompatTextView tvExampleFonts) {
        this.rootView = rootView;
        this.ivDownload = ivDownload;
        this.ivThumbnail = ivThumbnail;
        this.progress = progress;
        this.tvExampleFonts = tvExampleFonts;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
