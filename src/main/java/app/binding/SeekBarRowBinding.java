/*
 * Holds a row with a seek bar, its value label and a RecyclerView under a LinearLayoutCompat root.
 * The constructor takes rv first, before seekBar and valueText, unlike the field order, and
 * assigns each by name, so callers must follow the parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SeekBarRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final RecyclerView rv;

    public SeekBarRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rv, @NonNull AppCompatSeekBar seekBar,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.valueText = valueText;
        this.rv = rv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
