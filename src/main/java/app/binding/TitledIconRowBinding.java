/*
 * Binds the titled_icon_row layout, a LinearLayoutCompat holding a title text and an icon. inflate
 * builds the tree and calls bind. bind looks up tv_edit_title and then iv_edit, and throws naming
 * the first one that is missing. The constructor takes the two children first and the layouts
 * last, unlike the field order.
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

public final class TitledIconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * When the binding is built by bind, this is the same object as rootView, because bind passes
   * the root for both layout parameters.
   */
  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  /**
   * The root is the third argument, not the first. secondLayout is a LinearLayoutCompat like rootView,
   * so swapping those two compiles, and getRoot would then return the inner row.
   */
  public TitledIconRowBinding(@NonNull TextView tvEditTitle, @NonNull AppCompatImageView ivEdit,
      @NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat secondLayout) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.iconView = ivEdit;
    this.titleText = tvEditTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. With attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.titled_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledIconRowBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_edit_title;
      TextView tvEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTitle == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }
      // The root is cast to LinearLayoutCompat twice, once per layout parameter. A root of another
      // type throws ClassCastException here.
      return new TitledIconRowBinding(tvEditTitle, ivEdit, (LinearLayoutCompat) rootView,
          (LinearLayoutCompat) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
