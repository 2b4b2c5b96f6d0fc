/*
 * Holds a linear row root with a ChipGroup and a title TextView, all supplied through the
 * constructor; the caller is responsible for finding the views, since no bind or inflate method
 * exists here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes four views, including an image view, but keeps only the root, the chip
   * group and the title.
   */
  public ChipGroupBinding(@NonNull LinearLayoutCompat rootRow, @NonNull ChipGroup chipGroup,
      @NonNull AppCompatImageView extraImage, @NonNull TextView titleText) {
    this.rootRow = rootRow;
    this.chipGroup = chipGroup;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }
}
