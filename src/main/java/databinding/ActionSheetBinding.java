/*
 * Wraps the action sheet's root layout and its cancel button as typed final fields. It does no
 * inflating of its own: the constructor only keeps the views it is handed, and getRoot gives back
 * the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the action sheet: its cancel button.
 */
public final class ActionSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  public ActionSheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancelButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
