/*
 * Binds a constraint-root panel with an eraser and restore pair of rows and labels, close and
 * compare icons, start and end icons, a seek bar, a label and two dividers. bind() checks fourteen
 * children in a fixed order and throws naming the first one absent. The constructor takes those
 * views in that same order, which differs from the field order.
 */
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
  public final LinearLayoutCompat lnEraser;

  @NonNull
  public final LinearLayoutCompat lnRestore;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final AppCompatImageView iconCompare;

  @NonNull
  public final AppCompatImageView iconEraser;

  @NonNull
  public final AppCompatImageView iconRestore;

  @NonNull
  public final AppCompatSeekBar overlaySeekbar;

  @NonNull
  public final TextView labelEraser;

  @NonNull
  public final TextView labelRestore;

  /**
   * Seven parameters are AppCompatImageView and four are View or TextView, all positional, so
   * swapping two icons compiles and binds each one to the other's field. bind() passes its lookups
   * in exactly this order; any reordering must be made in both places.
   */
  public SeekBarPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull AppCompatImageView iconClose, @NonNull AppCompatImageView iconCompare,
      @NonNull AppCompatImageView iconEraser, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView iconRestore, @NonNull AppCompatImageView iconEnd,
      @NonNull LinearLayoutCompat lnEraser, @NonNull LinearLayoutCompat lnRestore,
      @NonNull AppCompatSeekBar overlaySeekbar, @NonNull TextView labelEraser,
      @NonNull AppCompatTextView label, @NonNull TextView labelRestore, @NonNull View footerDivider) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.lnEraser = lnEraser;
    this.lnRestore = lnRestore;
    this.label = label;
    this.footerDivider = footerDivider;
    this.iconClose = iconClose;
    this.iconCompare = iconCompare;
    this.iconEraser = iconEraser;
    this.iconRestore = iconRestore;
    this.overlaySeekbar = overlaySeekbar;
    this.labelEraser = labelEraser;
    this.labelRestore = labelRestore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SeekBarPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // id is recorded before each lookup, so the break leaves it at the first absent view. For
    // example, with icon_close found but icon_compare absent, the message names icon_compare and
    // nothing after it is searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon_close;
      AppCompatImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_compare;
      AppCompatImageView iconCompare = ViewBindings.findChildViewById(rootView, id);
      if (iconCompare == null) {
        break missingId;
      }

      id = R.id.icon_eraser;
      AppCompatImageView iconEraser = ViewBindings.findChildViewById(rootView, id);
      if (iconEraser == null) {
        break missingId;
      }

      id = R.id.icon_start;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_restore;
      AppCompatImageView iconRestore = ViewBindings.findChildViewById(rootView, id);
      if (iconRestore == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.ln_eraser;
      LinearLayoutCompat lnEraser = ViewBindings.findChildViewById(rootView, id);
      if (lnEraser == null) {
        break missingId;
      }

      id = R.id.ln_restore;
      LinearLayoutCompat lnRestore = ViewBindings.findChildViewById(rootView, id);
      if (lnRestore == null) {
        break missingId;
      }

      id = R.id.overlay_seekbar;
      AppCompatSeekBar overlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (overlaySeekbar == null) {
        break missingId;
      }

      id = R.id.label_eraser;
      TextView labelEraser = ViewBindings.findChildViewById(rootView, id);
      if (labelEraser == null) {
        break missingId;
      }

      // label is looked up as AppCompatTextView, while label_eraser and label_restore are only
      // required to be TextView.
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_restore;
      TextView labelRestore = ViewBindings.findChildViewById(rootView, id);
      if (labelRestore == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException after every
      // child was found.
      return new SeekBarPanelBinding((ConstraintLayout) rootView, divider, iconClose, iconCompare,
          iconEraser, iconStart, iconRestore, iconEnd, lnEraser, lnRestore, overlaySeekbar, labelEraser, label,
          labelRestore, footerDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
