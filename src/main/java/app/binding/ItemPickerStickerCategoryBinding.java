/*
 * Wraps an item_picker_sticker_category view, which has no child fields. inflate creates it
 * unattached and adds it to parent when asked, and bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.R;

/**
 * Binding for R.layout.item_picker_sticker_category: the row that opens the sticker picker.
 */
public final class ItemPickerStickerCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public ItemPickerStickerCategoryBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picker_sticker_category, parent, false);
    // An attachToParent of true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerStickerCategoryBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ItemPickerStickerCategoryBinding((FrameLayout) rootView);
  }
}
