/*
 * Binds a FrameLayout root holding a nested panel and a RecyclerView. bind() finds the panel view
 * by layout_no_internet, wraps it in its own LinearTextBinding, then finds the list.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearTextBinding panel;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull FrameLayout rootFrame, @NonNull LinearTextBinding panel,
      @NonNull RecyclerView recyclerView) {
    this.rootFrame = rootFrame;
    this.panel = panel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so the exception names layout_no_internet or
    // recycler_view, whichever is first absent.
    missingId: {
      id = R.id.layout_no_internet;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before recycler_view is looked
      // up, so it is done even on a run that later throws for the missing list.
      LinearTextBinding binding_panel = LinearTextBinding.bind(panel);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException here.
      return new RecyclerPanelBinding((FrameLayout) rootView, binding_panel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
