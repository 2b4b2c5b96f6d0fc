/*
 * Groups a ConstraintLayout root with an AppCompatButton, a Lottie LottieAnimationView and an
 * AppCompatTextView; with no factory, the caller finds and passes all four views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final AppCompatTextView text;

    public LottieButtonBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatButton button,
            @NonNull LottieAnimationView animation,
            @NonNull AppCompatTextView text) {
        this.root = root;
        this.button = button;
        this.animation = animation;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
