/*
 * Keeps a list row's RelativeLayout root, its image view and its title label in final fields, and
 * getRoot returns the root. Construction goes only through the constructor, so the caller must
 * find the three views before building it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView titleText;

    public ItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
