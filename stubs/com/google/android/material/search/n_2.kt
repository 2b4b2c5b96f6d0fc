/*
 * Stand-in for a renamed internal of Material's search package that the app sets as a touch
 * listener (the eraser panel's compare icon, the frame selector); no served Material version that
 * links here (1.4.0) has it. It takes no touch, so the views' own touch handling runs.
 */
package com.google.android.material.search

import android.view.MotionEvent
import android.view.View

@Suppress("ClassName")
class n_2(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
