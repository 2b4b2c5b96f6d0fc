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
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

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

  @NonNull
  public static SeekBarPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.extra_icon;
      AppCompatImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.extra_icon_a;
      AppCompatImageView extraIconA = ViewBindings.findChildViewById(rootView, id);
      if (extraIconA == null) {
        break missingId;
      }

      id = R.id.extra_icon_b;
      AppCompatImageView extraIconB = ViewBindings.findChildViewById(rootView, id);
      if (extraIconB == null) {
        break missingId;
      }

      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.extra_icon_c;
      AppCompatImageView extraIconC = ViewBindings.findChildViewById(rootView, id);
      if (extraIconC == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.left_row;
      LinearLayoutCompat leftRow = ViewBindings.findChildViewById(rootView, id);
      if (leftRow == null) {
        break missingId;
      }

      id = R.id.right_row;
      LinearLayoutCompat rightRow = ViewBindings.findChildViewById(rootView, id);
      if (rightRow == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.extra_text_b;
      TextView extraTextB = ViewBindings.findChildViewById(rootView, id);
      if (extraTextB == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      return new SeekBarPanelBinding((ConstraintLayout) rootView, divider, extraIcon, extraIconA,
          extraIconB, iconStart, extraIconC, iconEnd, leftRow, rightRow, seekBar, extraText, label,
          extraTextB, footerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
