/*
 * Holds a LinearLayoutCompat row with an AppCompatImageView and a TextView, all passed in by the
 * caller since no factory exists; getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView label;

    /**
     * Stores the three views as given, with no null check and no check that they sit inside root.
     */
    public ImageTextRowBinding(@NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView icon,
            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
