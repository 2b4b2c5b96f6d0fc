package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs an icon with a text label under a LinearLayoutCompat root. Both views are set once and
 * never change.
 */
public final class IconLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icPopupItem;

  @NonNull
  public final TextView tvDetailIcon;

  public IconLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icPopupItem, @NonNull TextView tvDetailIcon) {
    this.rootView = rootView;
    this.icPopupItem = icPopupItem;
    this.tvDetailIcon = tvDetailIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
