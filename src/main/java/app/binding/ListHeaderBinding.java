/*
 * Binds a header layout with two icons and a RecyclerView. inflate takes no attachToParent flag:
 * it adds the inflated root to parent on every call and then does the ID lookups itself, because
 * the class defines no separate bind method. A missing child stops the lookups and raises an
 * exception naming its ID.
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

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final RecyclerView itemList;

  public ListHeaderBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is dereferenced on every call, so it must be non-null even though it is annotated
    // Nullable. The root is attached before the lookups, so a failed lookup still leaves it added
    // to parent.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    parent.addView(root);
    int id;
    // The block exits at the first absent child with id still set to that child's ID; for example,
    // if second_icon is absent, item_list is never searched and the message names second_icon.
    missingId: {
      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(root, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(root, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(root, id);
      if (itemList == null) {
        break missingId;
      }
      // The cast to LinearLayoutCompat happens only after all three lookups succeed.
      return new ListHeaderBinding((LinearLayoutCompat) root, firstIcon, secondIcon, itemList);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
