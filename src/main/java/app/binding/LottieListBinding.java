package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a list screen with an animation, header, footer and empty-state frames, an icon and a
 * title, under a FrameLayout root.
 */
public final class LottieListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayoutCompat buttonLayout;

    @NonNull
    public final FrameLayout emptyFrame;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order differs from field order. rootView, emptyFrame, footerFrame and headerFrame
     * are all FrameLayout, so a misordered call compiles and binds the wrong frame.
     */
    public LottieListBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout emptyFrame,
            @NonNull FrameLayout footerFrame,
            @NonNull AppCompatImageView iconImage,
            @NonNull LottieAnimationView animationView,
            @NonNull LinearLayoutCompat buttonLayout,
            @NonNull FrameLayout headerFrame,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.buttonLayout = buttonLayout;
        this.emptyFrame = emptyFrame;
        this.footerFrame = footerFrame;
        this.headerFrame = headerFrame;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
