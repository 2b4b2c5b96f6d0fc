/*
 * Wraps a view that is itself a TextView, with no child lookups; the root fills both text fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valdaza.minebex.R;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TextPairBinding(@NonNull TextView firstText, @NonNull TextView secondText) {
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstText;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same view becomes firstText and secondText; a view that is not a TextView throws
    // ClassCastException.
    return new TextPairBinding((TextView) rootView, (TextView) rootView);
  }
}
