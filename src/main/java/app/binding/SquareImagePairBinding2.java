/*
 * Holds a SquareFrameLayout root, a second SquareFrameLayout cell and two AppCompatImageViews, all
 * supplied by the caller.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareFrameLayout;

public final class SquareImagePairBinding2 implements ViewBinding {
    @NonNull
    public final SquareFrameLayout root;

    @NonNull
    public final SquareFrameLayout cell;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView ivRemoveImage;

    /**
     * The fourth argument, named badge, is stored in ivRemoveImage. root and cell share a type, as
     * do icon and badge, so swapped pairs compile.
     */
    public SquareImagePairBinding2(@NonNull SquareFrameLayout root,
            @NonNull SquareFrameLayout cell,
            @NonNull AppCompatImageView icon,
            @NonNull AppCompatImageView badge) {
        this.root = root;
        this.cell = cell;
        this.icon = icon;
        this.ivRemoveImage = badge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
