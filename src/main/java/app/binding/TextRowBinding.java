/*
 * Binds a row with one required TextView under a LinearLayoutCompat root: bind looks up
 * tv_see_more, throws with its resource name if absent, and otherwise stores the root and the
 * text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvSeeMore;

    public TextRowBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvSeeMore
    ) {
        this.rootView = rootView;
        this.tvSeeMore = tvSeeMore;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // With a single lookup, id holds tv_see_more whenever the break reaches the throw.
        missingId: {
            id = R.id.tv_see_more;
            TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }
            // The root is cast without a check, so a view of another type gives ClassCastException
            // after the text is found.
            return new TextRowBinding((LinearLayoutCompat) rootView, tvSeeMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
