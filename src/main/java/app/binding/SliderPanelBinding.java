/*
 * Holds a panel of three seek bars, three text labels and one TableRow under a LinearLayoutCompat
 * root. All are passed to the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class SliderPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TableRow rowRadius;

  @NonNull
  public final AppCompatSeekBar firstSeekBar;

  @NonNull
  public final AppCompatSeekBar secondSeekBar;

  @NonNull
  public final AppCompatSeekBar thirdSeekBar;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * The three seek bars come before the three labels, each group in first, second, third order.
   * Members of a group share a type, so a swap inside a group compiles and binds the wrong view.
   */
  public SliderPanelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TableRow rowRadius,
      @NonNull AppCompatSeekBar firstSeekBar,
      @NonNull AppCompatSeekBar secondSeekBar,
      @NonNull AppCompatSeekBar thirdSeekBar,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.rowRadius = rowRadius;
    this.firstSeekBar = firstSeekBar;
    this.secondSeekBar = secondSeekBar;
    this.thirdSeekBar = thirdSeekBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
