/*
 * Inflates the seek_list_panel layout and binds its LinearLayoutCompat root and eight child views
 * into final fields. It matches SeekListBinding field for field and id for id, differing only in
 * the layout it inflates. inflate hands the detached root to bind, which checks each id in turn.
 * bind returns a binding only when every id is found; otherwise it throws, naming the first id
 * that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class SeekListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final View tabColorIndicator;

    @NonNull
    public final View tabGradientIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView tvTabColor;

    @NonNull
    public final TextView tvTabGradient;

    @NonNull
    public final View footerDivider;

    /**
     * Arguments are stored in the order given. The View trio and the TextView trio each accept any
     * view of their type, so position is the only guard against swapping them.
     */
    public SeekListPanelBinding(@NonNull LinearLayoutCompat rootView, @NonNull View tabColorIndicator,
            @NonNull View tabGradientIndicator, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatSeekBar seekBar, @NonNull TextView labelOne, @NonNull TextView tvTabColor,
            @NonNull TextView tvTabGradient, @NonNull View footerDivider) {
        this.rootView = rootView;
        this.tabColorIndicator = tabColorIndicator;
        this.tabGradientIndicator = tabGradientIndicator;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.labelOne = labelOne;
        this.tvTabColor = tvTabColor;
        this.tvTabGradient = tvTabGradient;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeekListPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that bind always receives the inflated root rather than
        // parent, which inflating with true would return.
        View root = inflater.inflate(R.layout.seek_list_panel, parent, false);
        // Only this branch touches parent, so a null parent works when attachToParent is false but
        // not when it is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekListPanelBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // id holds the id of the current lookup, so a break leaves it on the first absent view.
        // For example, with tv_tab_color missing but the five earlier views present, the error
        // names tv_tab_color.
        missingId: {
            id = R.id.tab_color_indicator;
            View tabColorIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabColorIndicator == null) {
                break missingId;
            }

            id = R.id.tab_gradient_indicator;
            View tabGradientIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabGradientIndicator == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.tv_tab_color;
            TextView tvTabColor = ViewBindings.findChildViewById(rootView, id);
            if (tvTabColor == null) {
                break missingId;
            }

            id = R.id.tv_tab_gradient;
            TextView tvTabGradient = ViewBindings.findChildViewById(rootView, id);
            if (tvTabGradient == null) {
                break missingId;
            }

            id = R.id.footer_divider;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned views. The cast then requires the root
            // to be a LinearLayoutCompat, or it throws ClassCastException.
            return new SeekListPanelBinding((LinearLayoutCompat) rootView, tabColorIndicator,
                    tabGradientIndicator, recyclerView, seekBar, labelOne, tvTabColor, tvTabGradient,
                    footerDivider);
        }
        // getResourceName converts the id held at the break into a readable package:type/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
