/*
 * Holds the root ConstraintLayout and five child views of one panel; with no inflate or bind
 * factory, the caller finds and passes all six.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the adjust panel: the seek-bar frame, the cancel and confirm buttons, the adjustment
 * list and the value title. getRoot returns the constraint layout.
 */
public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameSeekBar;

    @NonNull
    public final AppCompatImageView cancelImgButton;

    @NonNull
    public final AppCompatImageView confirmImgButton;

    @NonNull
    public final RecyclerView adjustAdjustList;

    @NonNull
    public final TextView title;

    /**
     * Parameter names differ from the fields they fill: container goes to frameSeekBar, image to
     * cancelImgButton, badge to confirmImgButton and list to adjustAdjustList.
     */
    public ConstraintTextBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView image,
            @NonNull AppCompatImageView badge,
            @NonNull RecyclerView list,
            @NonNull TextView title) {
        this.root = root;
        this.frameSeekBar = container;
        // image and badge are both AppCompatImageViews, so passing them in the wrong order
        // compiles and swaps the two button fields.
        this.cancelImgButton = image;
        this.confirmImgButton = badge;
        this.adjustAdjustList = list;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
