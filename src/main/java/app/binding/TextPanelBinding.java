/*
 * Stores view references handed in by a caller and returns rootLayout from getRoot. Nothing here
 * inflates a layout or looks up IDs, so the caller must locate every view before calling the
 * public constructor, the only way to build one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayoutCompat root, an icon and nine tabs.
 */
public final class TextPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final TextView tab6;

  @NonNull
  public final TextView tab7;

  @NonNull
  public final TextView tab8;

  @NonNull
  public final TextView tab9;

  /**
   * tab1 through tab9 are nine consecutive TextView parameters, so a shifted argument moves every
   * later tab into the wrong field without a compile error.
   */
  public TextPanelBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull TextView tab5, @NonNull TextView tab6, @NonNull TextView tab7,
      @NonNull TextView tab8, @NonNull TextView tab9) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tab6 = tab6;
    this.tab7 = tab7;
    this.tab8 = tab8;
    this.tab9 = tab9;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
