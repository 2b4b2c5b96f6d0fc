/*
 * A plain View that reports each touch as a click and consumes touches while touch is disabled,
 * which is its initial state. After setEnableTouch(true), touches go unconsumed and the touch
 * dispatch continues.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class ViewTouch @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyle: Int = 0
) :
  View(context, attr, defStyle) {
  private var touchDisabled = true

  override fun onTouchEvent(event: MotionEvent): Boolean {
    performClick()

    // Consume touch event
    return touchDisabled
  }

  fun setEnableTouch(enabled: Boolean) {
    touchDisabled = !enabled
  }
}
