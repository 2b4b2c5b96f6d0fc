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

/**
 * Holds the views of one inflated layout so callers reach them without lookups. Every field is
 * final, non-null by contract and set only by the constructor.
 */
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
   * Arguments are positional, and nine of them are LinearLayoutCompat, so a swapped pair still
   * compiles but binds the wrong row.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ImageFrameBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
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
      return new ImageFrameBinding((FrameLayout) rootView, extraImage, image, extraRowA, firstRow,
          extraRowB, secondRow, extraRowC, thirdRow, extraRowD, extraRowE, extraRowF, scrollView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
