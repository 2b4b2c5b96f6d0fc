/*
 * Holds an avatar row: a RoundedImageView, a name text and an inner LinearLayoutCompat under a
 * LinearLayoutCompat root. The constructor stores them and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * rootView and contentLayout share a type and sit first and last, so swapping them compiles
     * and makes getRoot return the inner layout.
     */
    public RoundedAvatarBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull RoundedImageView avatarImage,
            @NonNull AppCompatTextView nameText,
            @NonNull LinearLayoutCompat contentLayout
    ) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
