package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a panel with a list, two seek bars and two text views under a LinearLayout root.
 */
public final class SeekBarPanelBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatSeekBar seekBarFirst;

    @NonNull
    public final AppCompatSeekBar seekBarSecond;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    /**
     * Stores references only and checks nothing, so all views must come from the same inflated
     * layout.
     */
    public SeekBarPanelBinding3(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatSeekBar seekBarFirst,
            @NonNull AppCompatSeekBar seekBarSecond,
            @NonNull TextView labelText,
            @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.seekBarFirst = seekBarFirst;
        this.seekBarSecond = seekBarSecond;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
