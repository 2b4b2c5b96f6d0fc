/*
 * A full-size tutorial overlay that starts hidden and is shown through updateVisibility, either
 * when forced or while the image-picker tutorial flag in SharedPrefs still reads true, which is
 * its default. After each decision the flag is written as false, so the overlay appears at most
 * once unless forced. The close text hides it again, and it consumes every touch that reaches it.
 */
package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.valdaza.minebex.SharedPrefs
import app.util3.TextSpanUtils.setVisibleOr

class ViewPickImageTutorial @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
  LinearLayout(context, attr) {

  init {
    val root = LayoutInflater.from(context).inflate(2131558849, this, false)
    addView(root)
    // Only checked for presence; the animation view is not kept.
    ViewBindings.findChildViewById<LottieAnimationView>(root, 2131362468)
      ?: throw NullPointerException(
        "Missing required view with ID: " + root.resources.getResourceName(2131362468)
      )
    val vClose = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131362950)
      ?: throw NullPointerException(
        "Missing required view with ID: " + root.resources.getResourceName(2131362950)
      )
    vClose.setOnClickListener {
      this@ViewPickImageTutorial.setVisibleOr(View.GONE, false)
    }
    setVisibleOr(View.GONE, false)
  }

  fun updateVisibility(forceShow: Boolean) {
    // With forceShow true the stored flag is not read; otherwise a missing flag reads as true, so
    // the first call shows the overlay.
    val isVisible = if (!forceShow) SharedPrefs.getInstance()
      .getValueOrDefault(true, Boolean::class.java, "KEY_TUTORIAL_IMAGE_PICKER")!! else true
    setVisibleOr(View.GONE, isVisible)
    // No need to show again after this flow
    SharedPrefs.getInstance().putValue(false, "KEY_TUTORIAL_IMAGE_PICKER")
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Consume irrelevant event
    return true
  }
}
