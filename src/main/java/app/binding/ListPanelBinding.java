package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a panel with a list, two side panels and paired dividers, icons and texts. Each pair
 * shares a type, so constructor position alone tells first from second and left from right.
 */
public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final LinearLayoutCompat leftPanel;

  @NonNull
  public final LinearLayoutCompat rightPanel;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Ten views in fixed order. Exchanging a first/second or left/right argument compiles but wires
   * the wrong view.
   */
  public ListPanelBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull LinearLayoutCompat leftPanel,
      @NonNull LinearLayoutCompat rightPanel, @NonNull RecyclerView listView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootLayout = rootLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.listView = listView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * The root is rootLayout, the first constructor argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
