/*
 * Binds the icon_label_popup layout: a LinearLayoutCompat root holding one image view and one text
 * label. inflate builds the tree and passes its root to bind. bind requires icon_view and then
 * label_text, and throws naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelText;

  public IconLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.icon_label_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The root is cast rather than looked up, so the layout's root must be a LinearLayoutCompat
      // or this line throws ClassCastException.
      return new IconLabelBinding((LinearLayoutCompat) rootView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
