/*
 * Holds two TextViews with no separate container field; getRoot returns title, so the first
 * constructor argument acts as the binding's top view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public TextPairBinding2(@NonNull TextView title, @NonNull TextView subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return title;
    }
}
