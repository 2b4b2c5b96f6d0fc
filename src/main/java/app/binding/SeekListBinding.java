package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Has the same fields and types as SeekListPanelBinding: a list, a seek bar, three labels and
 * three dividers.
 */
public final class SeekListBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final View footerDivider;

    /**
     * The three dividers are all Views and the three labels are all TextViews. Their order alone
     * maps each one to its field.
     */
    public SeekListBinding(@NonNull LinearLayoutCompat rootView, @NonNull View topDivider,
            @NonNull View bottomDivider, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatSeekBar seekBar, @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree, @NonNull View footerDivider) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.footerDivider = footerDivider;
    }

    /**
     * Returns the outer LinearLayoutCompat.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
