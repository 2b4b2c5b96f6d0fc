/*
 * Holds a SquareFrameLayout root with two AppCompatImageViews, an ImageViewThumb, a TextView and
 * an overlay View, all handed in by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.ImageViewThumb;
import com.valdaza.minebex.widget.SquareFrameLayout;

public final class PhotoThumbItemBinding implements ViewBinding {
    @NonNull
    public final SquareFrameLayout root;

    @NonNull
    public final AppCompatImageView ivCountSelected;

    @NonNull
    public final ImageViewThumb thumb;

    @NonNull
    public final AppCompatImageView ivRemoveImage;

    @NonNull
    public final TextView tvCountSelected;

    @NonNull
    public final View overlay;

    /**
     * Parameter names differ from the fields: background is stored in ivCountSelected, check in
     * ivRemoveImage and label in tvCountSelected. background and check share a type, so swapping
     * them compiles.
     */
    public PhotoThumbItemBinding(@NonNull SquareFrameLayout root,
            @NonNull AppCompatImageView background,
            @NonNull ImageViewThumb thumb,
            @NonNull AppCompatImageView check,
            @NonNull TextView label,
            @NonNull View overlay) {
        this.root = root;
        this.ivCountSelected = background;
        this.thumb = thumb;
        this.ivRemoveImage = check;
        this.tvCountSelected = label;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
