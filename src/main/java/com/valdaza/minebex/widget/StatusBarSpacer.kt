package com.valdaza.minebex.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.InsetsListener

class StatusBarSpacer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Fallback height used until window insets are applied.
     */
    var h = 60

    init {

        if (context is Activity) {
            val act = context

            // The insets listener is attached to this view. The decor view's requestApplyInsets
            // makes the system dispatch insets down to it once it is in the activity window.
            setOnApplyWindowInsetsListener(InsetsListener(this))
            act.window.decorView.requestApplyInsets()
        } else {
            // Without an activity window, fall back to the system status bar height
            val res = resources
            // Reads the platform status bar height when there is no Activity window to listen on.
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            h = res.getDimensionPixelSize(resourceId)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored. The measured size is always WIDTH by h.
        setMeasuredDimension(WIDTH, h)
    }

    companion object {
        const val WIDTH = 0
    }
}
