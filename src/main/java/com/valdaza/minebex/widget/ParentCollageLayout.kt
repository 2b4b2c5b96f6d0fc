package com.valdaza.minebex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * Holds the collage of an editor. Setting isEnabled to false locks the collage: touches no longer
 * reach its children (while text or a filter is being edited), and true unlocks it.
 */
class ParentCollageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !isEnabled || super.onInterceptTouchEvent(ev)
    }
}
