/*
 * Binds a linear row root that holds a cancel image, a confirm image and a RecyclerView. bind()
 * finds the three children in that order and throws naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView buttonCancel;

  @NonNull
  public final AppCompatImageView buttonConfirm;

  /**
   * The two buttons share a type and come before the list, so swapping cancel and confirm compiles
   * but wires each action to the other icon.
   */
  public RecyclerListBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull AppCompatImageView buttonCancel, @NonNull AppCompatImageView buttonConfirm,
      @NonNull RecyclerView recyclerView) {
    this.rootRow = rootRow;
    this.recyclerView = recyclerView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each id is recorded before its lookup; if button_cancel is found but button_confirm is
    // absent, the break leaves id at button_confirm and recycler_view is not searched.
    missingId: {
      id = R.id.button_cancel;
      AppCompatImageView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatImageView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayoutCompat, otherwise this cast throws ClassCastException.
      return new RecyclerListBinding((LinearLayoutCompat) rootView, buttonCancel, buttonConfirm,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
