/*
 * Wraps an already inflated panel view. bind looks up nine children by ID in a fixed order and
 * builds the binding only when all of them are present. The children form a 2D and a 3D variant of
 * each tab part (bar, LinearLayoutCompat row and TextView label), plus two icons and a
 * RecyclerView. The class offers no inflate method, so the caller supplies a view whose root is a
 * LinearLayoutCompat.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final View bar2D;

  @NonNull
  public final View bar3D;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final LinearLayoutCompat ln2D;

  @NonNull
  public final LinearLayoutCompat ln3D;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView tvTab2D;

  @NonNull
  public final TextView tvTab3D;

  /**
   * bar2D and bar3D, ln2D and ln3D, and tvTab2D and tvTab3D are same-typed pairs passed side by
   * side, so swapping the two members of a pair compiles and silently crosses the 2D and 3D
   * fields.
   */
  public ListPanelBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull View bar2D,
      @NonNull View bar3D, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull LinearLayoutCompat ln2D,
      @NonNull LinearLayoutCompat ln3D, @NonNull RecyclerView listView,
      @NonNull TextView tvTab2D, @NonNull TextView tvTab3D) {
    this.rootLayout = rootLayout;
    this.bar2D = bar2D;
    this.bar3D = bar3D;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.ln2D = ln2D;
    this.ln3D = ln3D;
    this.listView = listView;
    this.tvTab2D = tvTab2D;
    this.tvTab3D = tvTab3D;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each part is looked up 2D first, then 3D, and the first null breaks out with id still
    // holding that child's ID; for example, a missing ln_3d stops the search before list_view,
    // tv_tab_2d and tv_tab_3d.
    missingId: {
      id = R.id.bar_2d;
      View bar2D = ViewBindings.findChildViewById(rootView, id);
      if (bar2D == null) {
        break missingId;
      }

      id = R.id.bar_3d;
      View bar3D = ViewBindings.findChildViewById(rootView, id);
      if (bar3D == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.ln_2d;
      LinearLayoutCompat ln2D = ViewBindings.findChildViewById(rootView, id);
      if (ln2D == null) {
        break missingId;
      }

      id = R.id.ln_3d;
      LinearLayoutCompat ln3D = ViewBindings.findChildViewById(rootView, id);
      if (ln3D == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_tab_2d;
      TextView tvTab2D = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2D == null) {
        break missingId;
      }

      id = R.id.tv_tab_3d;
      TextView tvTab3D = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3D == null) {
        break missingId;
      }
      // The cast to LinearLayoutCompat comes last, after all nine lookups have succeeded.
      return new ListPanelBinding((LinearLayoutCompat) rootView, bar2D, bar3D,
          firstIcon, secondIcon, ln2D, ln3D, listView, tvTab2D, tvTab3D);
    }
    // Reached only through a break; the message carries the full resource name of the first absent
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
