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

/**
 * Holds the shop screen's views, including a ShimmerLayout from the shimmer library and a
 * ViewScrollCollageShop.
 */
public final class ShopShimmerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ViewScrollCollageShop shopScroll;

  @NonNull
  public final ShimmerLayout loadingShimmer;

  @NonNull
  public final TextView labelText;

  /**
   * All six views are final and must be non-null.
   */
  public ShopShimmerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull RecyclerView itemList,
      @NonNull ViewScrollCollageShop shopScroll, @NonNull ShimmerLayout loadingShimmer,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.itemList = itemList;
    this.shopScroll = shopScroll;
    this.loadingShimmer = loadingShimmer;
    this.labelText = labelText;
  }

  /**
   * getRoot gives rootLayout, the ConstraintLayout passed first.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
