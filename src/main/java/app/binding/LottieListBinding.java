/*
 * Binds a layout holding a RecyclerView with header, footer and empty frames, an icon, a title, a
 * Lottie animation and a button row. inflate creates the view from R.layout.lottie_list, attaches
 * it to the parent when asked and then calls bind. bind looks up the eight required children one
 * by one and throws with the resource name of the first one absent. The constructor also fills
 * four more fields that point to the same objects as four of the others, so both names reach the
 * same view.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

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
     * The sticker page's names: the download button (emptyFrame) holding the download label
     * (buttonLayout) and the progress (footerFrame), and the loading animation (animationView).
     */
    @NonNull
    public final FrameLayout containerDownload;

    @NonNull
    public final LinearLayoutCompat lnDownload;

    @NonNull
    public final FrameLayout frameProgressDownload;

    @NonNull
    public final LottieAnimationView ivLoading;

    /**
     * Parameter order follows bind's lookup order, not field order; emptyFrame, footerFrame and
     * headerFrame are all FrameLayout, so mixing them up compiles and swaps what each field points
     * to.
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
        // These four assignments copy references, not views: changing visibility through
        // containerDownload, for example, changes emptyFrame too, since both are the same
        // FrameLayout.
        this.containerDownload = emptyFrame;
        this.lnDownload = buttonLayout;
        this.frameProgressDownload = footerFrame;
        this.ivLoading = animationView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, with parent only supplying layout params, and is added by
        // addView afterwards when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.lottie_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieListBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // id tracks the id being tried; each failed lookup breaks out with it set, so if
        // empty_frame through animation_view are found but button_layout is not, the exception
        // names button_layout.
        missingId: {
            id = R.id.empty_frame;
            FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
            if (emptyFrame == null) {
                break missingId;
            }

            id = R.id.footer_frame;
            FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
            if (footerFrame == null) {
                break missingId;
            }

            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayoutCompat buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.header_frame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after all eight children are found, so a root
            // of another type fails with ClassCastException rather than the missing-view error.
            return new LottieListBinding((FrameLayout) rootView, emptyFrame, footerFrame,
                    iconImage, animationView, buttonLayout, headerFrame, recyclerView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
