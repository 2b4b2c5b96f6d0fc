/*
 * FrameLayout container whose overrides only forward to the superclass.
 */
package com.simple.libads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FrameAds @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Marked final, so subclasses cannot override the one-argument addView.
     */
    final override fun addView(child: View?) {
        super.addView(child)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }
}
