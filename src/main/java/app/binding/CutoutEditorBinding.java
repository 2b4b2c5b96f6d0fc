/*
 * Binds the cut-out editor layout. inflate builds the view tree from R.layout.cutout_editor,
 * attaches it to parent if asked, and passes the root to bind. bind looks up 56 child views by ID
 * through find and hands them, together with the root, to the constructor. find turns a failed
 * lookup into an exception that names the missing ID, so a binding is either complete or never
 * built. The constructor stores each view once in a final field and also exposes cutoutView,
 * toolIcon4 and toolIcon3 under the short names c, g and h.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valdaza.minebex.R;

import com.valdaza.minebex.ui.cutoutimage.CutoutImageView;
import com.valdaza.minebex.ui.share.ShareView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.simple.libads.FrameAds;

public final class CutoutEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameAds adContainer;

  /**
   * cutoutView is also stored in c; both fields are final, so they refer to the same
   * CutoutImageView for the life of the binding.
   */
  @NonNull
  public final CutoutImageView cutoutView;

  @NonNull
  public final AppCompatImageView toolIcon1;

  @NonNull
  public final AppCompatImageView toolIcon2;

  @NonNull
  public final AppCompatImageView toolIcon3;

  @NonNull
  public final AppCompatImageView toolIcon4;

  /**
   * roundedPhoto sits between toolIcon4 and toolIcon5 in both the field list and the constructor,
   * so the fourteen icons are not one contiguous run of parameters.
   */
  @NonNull
  public final RoundedImageView roundedPhoto;

  @NonNull
  public final AppCompatImageView toolIcon5;

  @NonNull
  public final AppCompatImageView toolIcon6;

  @NonNull
  public final AppCompatImageView toolIcon7;

  @NonNull
  public final AppCompatImageView toolIcon8;

  @NonNull
  public final AppCompatImageView toolIcon9;

  @NonNull
  public final AppCompatImageView toolIcon10;

  @NonNull
  public final AppCompatImageView toolIcon11;

  @NonNull
  public final AppCompatImageView toolIcon12;

  @NonNull
  public final AppCompatImageView toolIcon13;

  @NonNull
  public final AppCompatImageView toolIcon14;

  @NonNull
  public final LinearLayoutCompat rowLayout1;

  @NonNull
  public final LinearLayoutCompat rowLayout2;

  @NonNull
  public final LinearLayoutCompat rowLayout3;

  @NonNull
  public final LinearLayoutCompat rowLayout4;

  @NonNull
  public final LinearLayoutCompat rowLayout5;

  @NonNull
  public final LinearLayoutCompat rowLayout6;

  @NonNull
  public final LinearLayoutCompat rowLayout7;

  @NonNull
  public final LinearLayoutCompat rowLayout8;

  @NonNull
  public final LinearLayoutCompat rowLayout9;

  @NonNull
  public final LinearLayoutCompat rowLayout10;

  /**
   * bottomLayout, a ConstraintLayout, interrupts the row sequence: rowLayout11 and rowLayout12
   * come after it in the argument list and in bind's lookups.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayoutCompat rowLayout11;

  @NonNull
  public final LinearLayoutCompat rowLayout12;

  /**
   * The three seek bars share a type, so only their position in the constructor and their IDs in
   * bind tie each field to its widget.
   */
  @NonNull
  public final AppCompatSeekBar seekBar1;

  @NonNull
  public final AppCompatSeekBar seekBar2;

  @NonNull
  public final AppCompatSeekBar seekBar3;

  @NonNull
  public final ShareView shareView;

  /**
   * label1 through label21 are 21 TextViews passed one after another, so an off-by-one in the
   * argument list shifts every later label without a compile error.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  @NonNull
  public final TextView label15;

  @NonNull
  public final TextView label16;

  @NonNull
  public final TextView label17;

  @NonNull
  public final TextView label18;

  @NonNull
  public final TextView label19;

  @NonNull
  public final TextView label20;

  @NonNull
  public final TextView label21;

  /**
   * divider is the last argument and the last ID bind searches, so it is reported as missing only
   * when every earlier view was found.
   */
  @NonNull
  public final View divider;

  /**
   * The names that the compare listener (c, the cut-out view) and the undo/redo icon toggler
   * (h, undo: toolIcon3; g, redo: toolIcon4) read.
   */
  @NonNull
  public final CutoutImageView c;

  @NonNull
  public final AppCompatImageView g;

  @NonNull
  public final AppCompatImageView h;

  /**
   * Each argument is stored exactly as given, with no checks, and the three short-name fields are
   * filled from the same arguments rather than from separate lookups.
   */
  public CutoutEditorBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameAds adContainer,
      @NonNull CutoutImageView cutoutView, @NonNull AppCompatImageView toolIcon1,
      @NonNull AppCompatImageView toolIcon2, @NonNull AppCompatImageView toolIcon3,
      @NonNull AppCompatImageView toolIcon4, @NonNull RoundedImageView roundedPhoto,
      @NonNull AppCompatImageView toolIcon5, @NonNull AppCompatImageView toolIcon6,
      @NonNull AppCompatImageView toolIcon7, @NonNull AppCompatImageView toolIcon8,
      @NonNull AppCompatImageView toolIcon9, @NonNull AppCompatImageView toolIcon10,
      @NonNull AppCompatImageView toolIcon11, @NonNull AppCompatImageView toolIcon12,
      @NonNull AppCompatImageView toolIcon13, @NonNull AppCompatImageView toolIcon14,
      @NonNull LinearLayoutCompat rowLayout1, @NonNull LinearLayoutCompat rowLayout2,
      @NonNull LinearLayoutCompat rowLayout3, @NonNull LinearLayoutCompat rowLayout4,
      @NonNull LinearLayoutCompat rowLayout5, @NonNull LinearLayoutCompat rowLayout6,
      @NonNull LinearLayoutCompat rowLayout7, @NonNull LinearLayoutCompat rowLayout8,
      @NonNull LinearLayoutCompat rowLayout9, @NonNull LinearLayoutCompat rowLayout10,
      @NonNull ConstraintLayout bottomLayout, @NonNull LinearLayoutCompat rowLayout11,
      @NonNull LinearLayoutCompat rowLayout12, @NonNull AppCompatSeekBar seekBar1,
      @NonNull AppCompatSeekBar seekBar2, @NonNull AppCompatSeekBar seekBar3,
      @NonNull ShareView shareView, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
      @NonNull TextView label6, @NonNull TextView label7, @NonNull TextView label8,
      @NonNull TextView label9, @NonNull TextView label10, @NonNull TextView label11,
      @NonNull TextView label12, @NonNull TextView label13, @NonNull TextView label14,
      @NonNull TextView label15, @NonNull TextView label16, @NonNull TextView label17,
      @NonNull TextView label18, @NonNull TextView label19, @NonNull TextView label20,
      @NonNull TextView label21, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.cutoutView = cutoutView;
    this.toolIcon1 = toolIcon1;
    this.toolIcon2 = toolIcon2;
    this.toolIcon3 = toolIcon3;
    this.toolIcon4 = toolIcon4;
    this.roundedPhoto = roundedPhoto;
    this.toolIcon5 = toolIcon5;
    this.toolIcon6 = toolIcon6;
    this.toolIcon7 = toolIcon7;
    this.toolIcon8 = toolIcon8;
    this.toolIcon9 = toolIcon9;
    this.toolIcon10 = toolIcon10;
    this.toolIcon11 = toolIcon11;
    this.toolIcon12 = toolIcon12;
    this.toolIcon13 = toolIcon13;
    this.toolIcon14 = toolIcon14;
    this.rowLayout1 = rowLayout1;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.rowLayout10 = rowLayout10;
    this.bottomLayout = bottomLayout;
    this.rowLayout11 = rowLayout11;
    this.rowLayout12 = rowLayout12;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.shareView = shareView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.label18 = label18;
    this.label19 = label19;
    this.label20 = label20;
    this.label21 = label21;
    this.divider = divider;
    // Because c, g and h are copies of the same references, they cannot drift from cutoutView,
    // toolIcon4 and toolIcon3; pointing one at another view means changing both assignments.
    this.c = cutoutView;
    this.g = toolIcon4;
    this.h = toolIcon3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same ConstraintLayout that bind received and cast as rootView.
    return rootLayout;
  }

  @NonNull
  public static CutoutEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent fixed to false lets the inflater size the root with
    // parent's layout params while leaving attachment to the explicit addView below, so root is
    // always the inflated layout's own root and not parent.
    View root = inflater.inflate(R.layout.cutout_editor, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the lookups work on the same root whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static CutoutEditorBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the cast of the root runs first and the finds run
    // in parameter order. A root that is not a ConstraintLayout fails with ClassCastException
    // before any lookup. If, say, label3 and divider were both absent, find throws for label3 and
    // divider is never searched. Each find result is checked against its parameter type at this
    // call, so a view of the wrong class under an ID throws ClassCastException here.
    return new CutoutEditorBinding((ConstraintLayout) rootView, find(rootView, R.id.ad_container),
        find(rootView, R.id.cutout_view), find(rootView, R.id.tool_icon1),
        find(rootView, R.id.tool_icon2), find(rootView, R.id.tool_icon3),
        find(rootView, R.id.tool_icon4), find(rootView, R.id.rounded_photo),
        find(rootView, R.id.tool_icon5), find(rootView, R.id.tool_icon6),
        find(rootView, R.id.tool_icon7), find(rootView, R.id.tool_icon8),
        find(rootView, R.id.tool_icon9), find(rootView, R.id.tool_icon10),
        find(rootView, R.id.tool_icon11), find(rootView, R.id.tool_icon12),
        find(rootView, R.id.tool_icon13), find(rootView, R.id.tool_icon14),
        find(rootView, R.id.row_layout1), find(rootView, R.id.row_layout2),
        find(rootView, R.id.row_layout3), find(rootView, R.id.row_layout4),
        find(rootView, R.id.row_layout5), find(rootView, R.id.row_layout6),
        find(rootView, R.id.row_layout7), find(rootView, R.id.row_layout8),
        find(rootView, R.id.row_layout9), find(rootView, R.id.row_layout10),
        find(rootView, R.id.bottom_layout), find(rootView, R.id.row_layout11),
        find(rootView, R.id.row_layout12), find(rootView, R.id.seek_bar1),
        find(rootView, R.id.seek_bar2), find(rootView, R.id.seek_bar3),
        find(rootView, R.id.share_view), find(rootView, R.id.label1), find(rootView, R.id.label2),
        find(rootView, R.id.label3), find(rootView, R.id.label4), find(rootView, R.id.label5),
        find(rootView, R.id.label6), find(rootView, R.id.label7), find(rootView, R.id.label8),
        find(rootView, R.id.label9), find(rootView, R.id.label10), find(rootView, R.id.label11),
        find(rootView, R.id.label12), find(rootView, R.id.label13), find(rootView, R.id.label14),
        find(rootView, R.id.label15), find(rootView, R.id.label16), find(rootView, R.id.label17),
        find(rootView, R.id.label18), find(rootView, R.id.label19), find(rootView, R.id.label20),
        find(rootView, R.id.label21), find(rootView, R.id.divider));
  }

  /** A required child view that is absent is reported by its resource name. */
  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches the descendants of rootView for id and returns null when none
    // matches.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName yields the package:type/entry form, so a missing divider produces a
      // message ending in id/divider.
      String missingId = rootView.getResources().getResourceName(id);
      // The failure is a NullPointerException rather than a dedicated type, so a caller that wants
      // to handle a missing view has to catch that.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
