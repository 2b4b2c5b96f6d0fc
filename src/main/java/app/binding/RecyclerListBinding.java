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

  /**
   * rootRow, the first argument, is the root from getRoot. recyclerView is the last argument,
   * after the two image views.
   */
  public RecyclerListBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull AppCompatImageView extraImageA, @NonNull AppCompatImageView extraImageB,
      @NonNull RecyclerView recyclerView) {
    this.rootRow = rootRow;
    this.recyclerView = recyclerView;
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
    missingId: {
      id = R.id.extra_image_a;
      AppCompatImageView extraImageA = ViewBindings.findChildViewById(rootView, id);
      if (extraImageA == null) {
        break missingId;
      }

      id = R.id.extra_image_b;
      AppCompatImageView extraImageB = ViewBindings.findChildViewById(rootView, id);
      if (extraImageB == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new RecyclerListBinding((LinearLayoutCompat) rootView, extraImageA, extraImageB,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
