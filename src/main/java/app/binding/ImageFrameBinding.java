package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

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
}
