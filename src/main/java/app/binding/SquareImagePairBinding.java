package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valdaza.minebex.widget.SquareImageView;

/**
 * rootView and ivSquare share a type, so swapping them at a call still compiles. getRoot returns
 * only rootView.
 */
public final class SquareImagePairBinding implements ViewBinding {
  @NonNull
  public final SquareImageView rootView;

  @NonNull
  public final SquareImageView ivSquare;

  public SquareImagePairBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivSquare) {
    this.rootView = rootView;
    this.ivSquare = ivSquare;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
