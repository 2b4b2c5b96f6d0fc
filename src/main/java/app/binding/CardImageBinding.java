package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card layout. getRoot returns cardView, so the card is what a host attaches.
 */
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
}
