/*
 * Binds the refreshable_list layout: a FrameLayout root with a move-to-top image button, a
 * RecyclerView, a SwipeRefreshLayout and an included layout bound separately. inflate builds the
 * tree and delegates to bind. bind finds iv_move_top, layout_no_internet, list_view and
 * refresh_layout in that order, and throws naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class RefreshableListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivMoveTop;

  /**
   * Holds a nested LinearTextBinding built from the layout_no_internet view, not the view itself.
   */
  @NonNull
  public final LinearTextBinding includedState;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshableListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivMoveTop, @NonNull LinearTextBinding includedState,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivMoveTop = ivMoveTop;
    this.includedState = includedState;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params. The manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_move_top;
      AppCompatImageView ivMoveTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveTop == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      View includedState = ViewBindings.findChildViewById(rootView, id);
      if (includedState == null) {
        break missingId;
      }
      // The include is wrapped in its own binding as soon as it is found, before list_view and
      // refresh_layout are checked.
      LinearTextBinding binding_includedState = LinearTextBinding.bind(includedState);

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException once all lookups pass.
      return new RefreshableListBinding((FrameLayout) rootView, ivMoveTop, binding_includedState,
          listView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
