package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareImageView;

/**
 * firstSquare and secondSquare share a type, so swapping them at a call still compiles. getRoot returns
 * only firstSquare.
 */
public final class SquareImagePairBinding implements ViewBinding {
  @NonNull
  public final SquareImageView firstSquare;

  @NonNull
  public final SquareImageView secondSquare;

  public SquareImagePairBinding(@NonNull SquareImageView firstSquare,
      @NonNull SquareImageView secondSquare) {
    this.firstSquare = firstSquare;
    this.secondSquare = secondSquare;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return firstSquare;
  }
}
