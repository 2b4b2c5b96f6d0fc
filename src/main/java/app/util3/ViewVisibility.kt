package app.util3

import android.view.View

/**
 * Shows the view when visible is true, else gives it elseVisibility; with no arguments the view
 * is hidden (GONE).
 */
fun View.setVisibleOr(elseVisibility: Int = View.GONE, visible: Boolean = false) {
    visibility = if (visible) View.VISIBLE else elseVisibility
}

/** VISIBLE when visible is true, else GONE. */
fun View.setVisibleOr(visible: Boolean) = setVisibleOr(View.GONE, visible)

/** VISIBLE when visible is true, else GONE. */
fun View.setVisible(visible: Boolean) = setVisibleOr(View.GONE, visible)
