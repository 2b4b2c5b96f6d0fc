/*
 * Forwards an animation update for one view to one of two static handlers on
 * MultiViewUpdateListener, picked by the int given at construction.
 */
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

public final class b_2 implements MultiViewUpdateListener.Listener {
  // Selects which of the two updates is applied.
  public final int a;

  public b_2(final int a) {
    this.a = a;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator valueAnimator, final View view) {
    // Only 0 selects d; every other value, negatives included, falls through to c.
    switch (this.a) {
      case 0:
        MultiViewUpdateListener.d(valueAnimator, view);
        return;
      default:
        MultiViewUpdateListener.c(valueAnimator, view);
        return;
    }
  }
}
