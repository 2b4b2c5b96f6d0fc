/*
 * Binds a CardView root that holds one required image child. bind() only finds the child and casts
 * the root; there is no inflate step here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valdaza.minebex.R;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  public CardImageBinding(@NonNull CardView cardView, @NonNull AppCompatImageView imageView) {
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return cardView;
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // A required child view that is absent is reported by its resource name.
    int id;
    // Setting id before the lookup lets the fallthrough below report image_view by resource name
    // when it is absent.
    missingId: {
      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // A root that is not a CardView fails this cast with ClassCastException.
      return new CardImageBinding((CardView) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
