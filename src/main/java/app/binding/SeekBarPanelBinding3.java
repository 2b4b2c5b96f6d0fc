/*
 * Binds a panel with a RecyclerView, two AppCompatSeekBar controls and label and value texts under
 * a LinearLayout root. inflate builds the panel from R.layout.seek_bar_panel3, optionally adds it
 * to the parent and calls bind. bind finds the five children in order and throws with the resource
 * name of the first missing one. The constructor only stores the found views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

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
     * seekBarFirst and seekBarSecond share a type, as do labelText and valueText, so each pair can
     * be swapped at a call site without a compile error.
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

    @NonNull
    public static SeekBarPanelBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; addView then
        // attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.seek_bar_panel3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekBarPanelBinding3 bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // Each lookup first stores its id in id; with recycler_view and seek_bar_first present but
        // seek_bar_second absent, the break leaves id on seek_bar_second and the exception names
        // it.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seek_bar_first;
            AppCompatSeekBar seekBarFirst = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFirst == null) {
                break missingId;
            }

            id = R.id.seek_bar_second;
            AppCompatSeekBar seekBarSecond = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSecond == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, not LinearLayoutCompat as in several other
            // bindings here, and only after all five lookups succeed.
            return new SeekBarPanelBinding3((LinearLayout) rootView, recyclerView, seekBarFirst,
                    seekBarSecond, labelText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
