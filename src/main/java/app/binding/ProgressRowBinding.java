/*
 * Holds a linear row root with two frames, a progress bar and a text view, all given to the
 * constructor; no lookup or inflate code exists here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ProgressRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * The second frame and the progress bar come after three other views in the parameter list, so
   * callers must follow this order; two FrameLayout parameters mean a swap still compiles.
   */
  public ProgressRowBinding(@NonNull LinearLayoutCompat rootRow,
      @NonNull FrameLayout firstFrame, @NonNull AppCompatImageView extraImageA,
      @NonNull AppCompatImageView extraImageB, @NonNull RelativeLayout extraLayout,
      @NonNull FrameLayout secondFrame, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootRow = rootRow;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }
}
