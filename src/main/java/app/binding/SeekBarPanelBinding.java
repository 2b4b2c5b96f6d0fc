package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SeekBarPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final LinearLayoutCompat leftRow;

  @NonNull
  public final LinearLayoutCompat rightRow;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View footerDivider;

  /**
   * Arguments are positional, and six AppCompatImageView parameters come in a row, so swapping two
   * still compiles but binds the wrong icon.
   */
  public SeekBarPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull AppCompatImageView extraIcon, @NonNull AppCompatImageView extraIconA,
      @NonNull AppCompatImageView extraIconB, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView extraIconC, @NonNull AppCompatImageView iconEnd,
      @NonNull LinearLayoutCompat leftRow, @NonNull LinearLayoutCompat rightRow,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView extraText,
      @NonNull AppCompatTextView label, @NonNull TextView extraTextB, @NonNull View footerDivider) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.leftRow = leftRow;
    this.rightRow = rightRow;
    this.label = label;
    this.footerDivider = footerDivider;
  }

  /**
   * getRoot returns rootLayout, the view a host attaches. Fields never change after construction,
   * so callers need no null checks.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
