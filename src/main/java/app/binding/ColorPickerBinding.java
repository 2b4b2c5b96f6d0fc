/*
 * Ties a color_picker view to typed fields. inflate builds the layout and calls bind, which looks
 * up the cancel button, the confirm button and the list by id in that order; the constructor only
 * stores them, and getRoot returns the LinearLayoutCompat root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.color_picker: a list of colours with cancel and confirm buttons.
 */
public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final AppCompatImageView btnOk;

  @NonNull
  public final RecyclerView listView;

  public ColorPickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnCancel, @NonNull AppCompatImageView btnOk,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view, so the view is added at most once below.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // A failed lookup jumps past the return with id holding that view's id; for example, if only
    // list_view is absent, id ends as R.id.list_view.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }
      // The root must be a LinearLayoutCompat, or this cast throws.
      return new ColorPickerBinding((LinearLayoutCompat) rootView, btnCancel, btnOk, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
