/*
 * Holds a SquareFrameLayout root and three AppCompatImageViews passed in by the caller; getRoot
 * returns the square frame.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareFrameLayout;

public final class SquareImageTripleBinding implements ViewBinding {
    @NonNull
    public final SquareFrameLayout root;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final AppCompatImageView ivChecked;

    @NonNull
    public final AppCompatImageView rightImage;

    /**
     * The middle argument, centerImage, is stored in ivChecked; all three images share a type, so
     * only position decides which field each fills.
     */
    public SquareImageTripleBinding(@NonNull SquareFrameLayout root,
            @NonNull AppCompatImageView leftImage,
            @NonNull AppCompatImageView centerImage,
            @NonNull AppCompatImageView rightImage) {
        this.root = root;
        this.leftImage = leftImage;
        this.ivChecked = centerImage;
        this.rightImage = rightImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
