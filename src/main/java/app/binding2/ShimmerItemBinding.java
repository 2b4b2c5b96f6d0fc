/*
 * Wraps the shimmer layout. The binding holds only its ShimmerFrameLayout root and no child views.
 * Both inflate forms end in bind, which casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valdaza.minebex.R;

/**
 * Binding for R.layout.shimmer_item: the shimmer shown while a share item loads.
 */
public final class ShimmerItemBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  public ShimmerItemBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException.
    return new ShimmerItemBinding((ShimmerFrameLayout) rootView);
  }
}
