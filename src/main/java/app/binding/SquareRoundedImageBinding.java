/*
 * Pairs a SquareFrameLayout root with one RoundedImageView, both passed in by the caller; getRoot
 * returns the square frame.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SquareRoundedImageBinding implements ViewBinding {
    @NonNull
    public final SquareFrameLayout root;

    @NonNull
    public final RoundedImageView image;

    /**
     * No lookup or check runs, so the image is stored even if it is not a child of root.
     */
    public SquareRoundedImageBinding(@NonNull SquareFrameLayout root,
            @NonNull RoundedImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
