package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayoutCompat root and an icon. Only rootLayout and iconView are kept as
 * fields.
 */
public final class TextPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  public TextPanelBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull TextView tab5, @NonNull TextView tab6, @NonNull TextView tab7,
      @NonNull TextView tab8, @NonNull TextView tab9) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  /**
   * The root is rootLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
