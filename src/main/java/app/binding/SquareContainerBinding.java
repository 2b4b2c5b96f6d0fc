/*
 * Wraps one SquareLinearLayout that is both the only field and the view getRoot returns; callers
 * construct it directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareLinearLayout;

public final class SquareContainerBinding implements ViewBinding {
    @NonNull
    public final SquareLinearLayout root;

    public SquareContainerBinding(@NonNull SquareLinearLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
