/*
 * Wraps one AppCompatImageView that is both the only field and the view getRoot returns; the
 * caller constructs it directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView root;

    public ImageBinding(@NonNull AppCompatImageView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
