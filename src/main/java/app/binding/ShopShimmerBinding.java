/*
 * Binds the shop loading screen. inflate builds R.layout.shop_shimmer, and bind finds five
 * children by ID in order, throwing with the name of the first missing one. Three children are
 * stored under field names that differ from both their IDs and their constructor parameters, so
 * the layout's IDs do not map one-to-one onto the fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.ui.shop.ViewScrollCollageShop;

import io.supercharge.shimmerlayout.ShimmerLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ShopShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivFloatNumberSelected;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ViewScrollCollageShop shopScroll;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvFloatNumberSelected;

  /**
   * iconView goes to ivFloatNumberSelected, loadingShimmer to shimmerLayout and labelText to
   * tvFloatNumberSelected; itemList and shopScroll keep their names.
   */
  public ShopShimmerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull RecyclerView itemList,
      @NonNull ViewScrollCollageShop shopScroll, @NonNull ShimmerLayout loadingShimmer,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.ivFloatNumberSelected = iconView;
    this.itemList = itemList;
    this.shopScroll = shopScroll;
    this.shimmerLayout = loadingShimmer;
    this.tvFloatNumberSelected = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShopShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopShimmerBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // The lookups run icon_view, item_list, shop_scroll, loading_shimmer, label_text. The first
    // null breaks out with id still set; for example, a missing shop_scroll is reported and
    // loading_shimmer is never searched.
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.shop_scroll;
      // The result is cast to ViewScrollCollageShop at assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the missing-ID message.
      ViewScrollCollageShop shopScroll = ViewBindings.findChildViewById(rootView, id);
      if (shopScroll == null) {
        break missingId;
      }

      id = R.id.loading_shimmer;
      ShimmerLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only once all five children have been found.
      return new ShopShimmerBinding((ConstraintLayout) rootView, iconView, itemList, shopScroll,
          loadingShimmer, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
