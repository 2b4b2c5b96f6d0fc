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

/**
 * Pairs an icon with a text label under a LinearLayoutCompat root. Both views are set once and
 * never change.
 */
public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icPopupItem;

  @NonNull
  public final TextView tvDetailIcon;

  public IconLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icPopupItem, @NonNull TextView tvDetailIcon) {
    this.rootView = rootView;
    this.icPopupItem = icPopupItem;
    this.tvDetailIcon = tvDetailIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      id = R.id.ic_popup_item;
      AppCompatImageView icPopupItem = ViewBindings.findChildViewById(rootView, id);
      if (icPopupItem == null) {
        break missingId;
      }

      id = R.id.tv_detail_icon;
      TextView tvDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailIcon == null) {
        break missingId;
      }
      return new IconLabelBinding((LinearLayoutCompat) rootView, icPopupItem, tvDetailIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
