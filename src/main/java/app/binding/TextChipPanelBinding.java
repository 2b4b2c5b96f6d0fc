/*
 * Binds a linear row root holding a title text, an image view and a button row. bind() finds the
 * three children in order and throws naming the first one absent; the constructor takes the title
 * first and the root third.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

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
   * The root is the third parameter, not the first, and shares its type with buttonRow, so
   * swapping them compiles but getRoot() would then return the button row.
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

  @NonNull
  public static TextChipPanelBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Each id is set before its lookup; with title_text and image_view found but button_row
    // absent, the exception names button_row.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }
      // The root is cast to LinearLayoutCompat and passed third to match the constructor.
      return new TextChipPanelBinding(titleText, imageView, (LinearLayoutCompat) rootView,
          buttonRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
