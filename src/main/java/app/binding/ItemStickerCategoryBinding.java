/*
 * Wraps an item_sticker_category view. inflate creates the layout and calls bind, which finds the
 * category icon by id; the constructor stores it with the FrameLayout root, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.item_sticker_category: the icon of one sticker category.
 */
public final class ItemStickerCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCategory;

  public ItemStickerCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCategory) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only lends layout parameters; the view is added below
    // at most once.
    View root = inflater.inflate(R.layout.item_sticker_category, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerCategoryBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // An absent iv_category breaks out with id set to it, and the code after the block reports it.
    missingId: {
      id = R.id.iv_category;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root.
      return new ItemStickerCategoryBinding((FrameLayout) rootView, ivCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
