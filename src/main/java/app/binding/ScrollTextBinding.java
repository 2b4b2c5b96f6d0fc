/*
 * Inflates and binds a LinearLayoutCompat layout with two RecyclerViews, an ObservableScrollView
 * and a SelectableTextView. inflate builds the tree from R.layout.scroll_text, attaches it to
 * parent when asked and calls bind. bind looks up the four children and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.selectable.ObservableScrollView;
import com.valdaza.minebex.widget.selectable.SelectableTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final SelectableTextView text;

  @NonNull
  public final RecyclerView recyclerViewGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order differs from field order: recyclerViewGroup and recyclerView come before
   * scrollView and text. Both lists share the RecyclerView type, so swapping them compiles
   * silently.
   */
  public ScrollTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerViewGroup, @NonNull RecyclerView recyclerView,
      @NonNull ObservableScrollView scrollView, @NonNull SelectableTextView text) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.text = text;
    this.recyclerViewGroup = recyclerViewGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.scroll_text, parent, false);
    // parent must be non-null when attachToParent is true. Attaching comes before bind, so a
    // failing bind leaves the view inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      // The order recycler_view_group, recycler_view, scroll_view, text sets which id is reported.
      // If both lists are missing, the message names recycler_view_group.
      id = R.id.recycler_view_group;
      RecyclerView recyclerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      SelectableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // rootView must be a LinearLayoutCompat, and the arguments follow constructor order, not
      // field order.
      return new ScrollTextBinding((LinearLayoutCompat) rootView, recyclerViewGroup, recyclerView,
          scrollView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
