/*
 * Groups a ConstraintLayout root with a FrameLayout, a RecyclerView, two seek bars (an
 * AppCompatSeekBar and a SeekBarCenter) and a TextView; with no factory, the caller supplies all
 * six.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SeekBarCenter;

public final class SeekBarListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final SeekBarCenter centerSeekBar;

    @NonNull
    public final TextView valueText;

    /**
     * Each argument fills the field of the same name; nothing checks a view for null or for being
     * inside root.
     */
    public SeekBarListBinding2(@NonNull ConstraintLayout root,
            @NonNull FrameLayout container,
            @NonNull RecyclerView list,
            @NonNull AppCompatSeekBar seekBar,
            @NonNull SeekBarCenter centerSeekBar,
            @NonNull TextView valueText) {
        this.root = root;
        this.container = container;
        this.list = list;
        this.seekBar = seekBar;
        this.centerSeekBar = centerSeekBar;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns root, not container, as the binding's top view.
        return root;
    }
}
