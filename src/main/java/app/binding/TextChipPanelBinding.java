package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextChipPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootRow;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order: titleText comes first, while rootRow, the view
   * getRoot returns, is the third argument.
   */
  public TextChipPanelBinding(@NonNull TextView titleText, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat rootRow, @NonNull LinearLayoutCompat buttonRow) {
    this.rootRow = rootRow;
    this.imageView = imageView;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootRow;
  }
}
