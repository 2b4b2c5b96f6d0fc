/*
 * Holds typed references to the views of the dual_list layout: a LinearLayoutCompat root, two
 * RecyclerViews and a reset image. inflate builds the tree and hands it to bind. bind looks up
 * each child by id and either returns a fully populated instance or throws, naming the first child
 * it could not find. Every field is final and set once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class DualListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final AppCompatImageView reset;

  /**
   * Parameters are positional and take reset before the two lists, which differs from the field
   * order; bind passes its arguments in this parameter order.
   */
  public DualListBinding(@NonNull LinearLayoutCompat rootView,
                         @NonNull AppCompatImageView reset,
                         @NonNull RecyclerView listView, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.listView = listView;
    this.secondList = secondList;
    this.reset = reset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view; addView below attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id just tried.
    // For example, if reset is found but list_view is not, id is the list_view id and the message
    // ends in id/list_view. Lookups run in a fixed order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.reset;
      AppCompatImageView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException even after all three children are found.
      return new DualListBinding((LinearLayoutCompat) rootView, reset, listView, secondList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
