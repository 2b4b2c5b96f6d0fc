package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a linear layout holding a rounded image view and a text view. getRoot returns the
 * linear layout.
 */
public final class RoundedImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final AppCompatTextView text;

    public RoundedImageTextBinding(@NonNull LinearLayoutCompat root,
            @NonNull RoundedImageView image,
            @NonNull AppCompatTextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
