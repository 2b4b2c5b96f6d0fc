/*
 * Binds a FrameLayout root holding an image, a set of rows, a horizontal scroll strip and a title,
 * plus twelve action views found separately. bind() first checks thirteen fixed children in order
 * and builds the binding through the constructor, then looks up the action ids in a loop and
 * writes them into mutable public fields. A binding built straight from the constructor leaves
 * those action fields null until something assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class ImageFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * All fourteen parameters are positional and nine of them are LinearLayoutCompat, so swapping
   * two row arguments still compiles and silently binds the wrong rows.
   */
  public ImageFrameBinding(@NonNull FrameLayout rootFrame, @NonNull AppCompatImageView extraImage,
      @NonNull AppCompatImageView image, @NonNull LinearLayoutCompat extraRowA,
      @NonNull LinearLayoutCompat firstRow, @NonNull LinearLayoutCompat extraRowB,
      @NonNull LinearLayoutCompat secondRow, @NonNull LinearLayoutCompat extraRowC,
      @NonNull LinearLayoutCompat thirdRow, @NonNull LinearLayoutCompat extraRowD,
      @NonNull LinearLayoutCompat extraRowE, @NonNull LinearLayoutCompat extraRowF,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView titleText) {
    this.rootFrame = rootFrame;
    this.image = image;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  /** The single-photo toolbar's actions and their rows (CollageToolbar), found by bind(). */
  public View replaceItem, flipItem, translateItem, filterItem, cropItem, swapItem, enhanceItem,
      rotateItem, eraseItem;

  public LinearLayoutCompat lnContainerSwap, lnContainerEraser, lnDeleteImage;

  /** The toolbar's strip scrolls as one view, under both names. */
  @NonNull
  public HorizontalScrollView getScrollParentView() {
    return scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ImageFrameBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each lookup stores its id first, so the break leaves id at the first absent view; with
    // extra_row_b missing, for instance, the message names extra_row_b and the rest are not
    // searched.
    missingId: {
      id = R.id.extra_image;
      AppCompatImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.extra_row_a;
      LinearLayoutCompat extraRowA = ViewBindings.findChildViewById(rootView, id);
      if (extraRowA == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayoutCompat firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.extra_row_b;
      LinearLayoutCompat extraRowB = ViewBindings.findChildViewById(rootView, id);
      if (extraRowB == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayoutCompat secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.extra_row_c;
      LinearLayoutCompat extraRowC = ViewBindings.findChildViewById(rootView, id);
      if (extraRowC == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayoutCompat thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.extra_row_d;
      LinearLayoutCompat extraRowD = ViewBindings.findChildViewById(rootView, id);
      if (extraRowD == null) {
        break missingId;
      }

      id = R.id.extra_row_e;
      LinearLayoutCompat extraRowE = ViewBindings.findChildViewById(rootView, id);
      if (extraRowE == null) {
        break missingId;
      }

      id = R.id.extra_row_f;
      LinearLayoutCompat extraRowF = ViewBindings.findChildViewById(rootView, id);
      if (extraRowF == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The binding is built before the action views are checked, but it is only returned when the
      // loop below finds every action id.
      ImageFrameBinding binding = new ImageFrameBinding((FrameLayout) rootView, extraImage, image, extraRowA, firstRow,
          extraRowB, secondRow, extraRowC, thirdRow, extraRowD, extraRowE, extraRowF, scrollView,
          titleText);
      // The position of each id in this array is what the assignments below rely on: index 0 is
      // replace_item, index 4 crop_item, index 9 ln_container_swap. Adding or reordering ids means
      // changing the assignments to match.
      int[] actionIds = {R.id.replace_item, R.id.flip_item, R.id.translate_item, R.id.filter_item,
          R.id.crop_item, R.id.swap_item, R.id.enhance_item, R.id.rotate_item, R.id.erase_item,
          R.id.ln_container_swap, R.id.ln_container_eraser, R.id.ln_delete_image};
      View[] actions = new View[actionIds.length];
      // The loop reuses the outer id, so a missing action breaks out with its own id; if crop_item
      // is absent, the loop stops at i = 4 and the exception names crop_item.
      for (int i = 0; i < actionIds.length; i++) {
        id = actionIds[i];
        actions[i] = ViewBindings.findChildViewById(rootView, id);
        if (actions[i] == null) {
          break missingId;
        }
      }
      // Indices 0 to 8 are stored as plain View, so any view type is accepted for these actions.
      binding.replaceItem = actions[0];
      binding.flipItem = actions[1];
      binding.translateItem = actions[2];
      binding.filterItem = actions[3];
      binding.cropItem = actions[4];
      binding.swapItem = actions[5];
      binding.enhanceItem = actions[6];
      binding.rotateItem = actions[7];
      binding.eraseItem = actions[8];
      // Indices 9 to 11 are cast to LinearLayoutCompat; a view of another type with those ids
      // throws ClassCastException here.
      binding.lnContainerSwap = (LinearLayoutCompat) actions[9];
      binding.lnContainerEraser = (LinearLayoutCompat) actions[10];
      binding.lnDeleteImage = (LinearLayoutCompat) actions[11];
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
