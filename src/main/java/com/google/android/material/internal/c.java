/*
 * Adapts the static MultiViewUpdateListener.a to the Listener interface, passing each animator and
 * view straight through.
 */
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.view.View;

public final class c implements MultiViewUpdateListener.Listener {
  @Override
  public final void onAnimationUpdate(ValueAnimator animator, View view) {
    MultiViewUpdateListener.a(animator, view);
  }
}
