/*
 * Holds a SquareCardView root with a second card, an image, a text view, a badge image and a click
 * overlay, all given to the constructor; no lookup or inflate code exists here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareCardView;

public final class SquareCardBinding implements ViewBinding {
  @NonNull
  public final SquareCardView leftCard;

  @NonNull
  public final SquareCardView rightCard;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView ivVip;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final View viewClick;

  /**
   * Two parameters are SquareCardView and two AppCompatImageView, so their order matters; the text
   * view is stored as ivVip and the overlay as viewClick.
   */
  public SquareCardBinding(@NonNull SquareCardView leftCard, @NonNull SquareCardView rightCard,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView,
      @NonNull AppCompatImageView badgeImage, @NonNull View overlay) {
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.imageView = imageView;
    this.ivVip = textView;
    this.badgeImage = badgeImage;
    this.viewClick = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return leftCard;
  }
}
