/*
 * Builds a binding for a header row by looking up four required children under a given root: an
 * icon, a nested panel, a subtitle and a title. bind tries them in that order, stops at the first
 * one not found and throws with its resource name. The nested panel is turned into its own
 * TextChipPanelBinding before the remaining lookups. The constructor only stores references, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class HeaderItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextChipPanelBinding nestedBinding;

    public HeaderItemBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull TextChipPanelBinding nestedBinding,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.nestedBinding = nestedBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderItemBinding bind(@NonNull View rootView) {
        // A required child view that is absent is reported by its resource name.
        int id;
        // id holds the id last tried, so a break reaches the throw carrying the missing one; if
        // icon_image is found but nested_binding is not, the message carries the nested_binding
        // resource name.
        missingId: {
            id = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.nested_binding;
            View nestedBinding = ViewBindings.findChildViewById(rootView, id);
            if (nestedBinding == null) {
                break missingId;
            }
            // The nested child is bound here, before subtitle and title are looked up, so anything
            // TextChipPanelBinding.bind throws comes ahead of a later missing-view error.
            TextChipPanelBinding binding_nestedBinding = TextChipPanelBinding.bind(nestedBinding);

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new HeaderItemBinding((LinearLayoutCompat) rootView, iconImage,
                    binding_nestedBinding, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
