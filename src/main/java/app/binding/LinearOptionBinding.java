/*
 * Holds a LinearLayoutCompat root with an icon, two nested LinearLayoutCompat groups and two
 * TextViews, all supplied through the constructor; getRoot returns the outer root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayoutCompat lnA;

    @NonNull
    public final LinearLayoutCompat secondOption;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    /**
     * root, lnA and secondOption share a type, as do firstLabel and secondLabel, so a wrong order
     * among them compiles; each value lands in the field at its position.
     */
    public LinearOptionBinding(@NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView icon,
            @NonNull LinearLayoutCompat lnA,
            @NonNull LinearLayoutCompat secondOption,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel) {
        this.root = root;
        this.icon = icon;
        this.lnA = lnA;
        this.secondOption = secondOption;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
