package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeCardPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayoutCompat firstRow;

  @NonNull
  public final LinearLayoutCompat secondRow;

  @NonNull
  public final LinearLayoutCompat thirdRow;

  /**
   * Positional constructor. The three dividers are all plain View and the three rows all
   * LinearLayoutCompat, so a swapped argument still compiles but binds the wrong view.
   */
  public ThreeCardPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull View topDivider,
      @NonNull View middleDivider, @NonNull View bottomDivider,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView extraIcon,
      @NonNull LinearLayoutCompat firstRow, @NonNull LinearLayoutCompat secondRow,
      @NonNull LinearLayoutCompat thirdRow, @NonNull TextView extraTextA,
      @NonNull TextView extraTextB, @NonNull TextView extraTextC) {
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.contentFrame = contentFrame;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  /**
   * getRoot returns rootLayout, the first argument, which is what a host attaches.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
