package app.util3

import android.view.View

/** The view visibility helper under the name that Java-style callers use. */
object VisibilityUtils {
    /** Shows the view when visible is true, else gives it elseVisibility (e.g. View.GONE). */
    @JvmStatic
    fun applyVisibility(view: View, elseVisibility: Int, visible: Boolean) = view.setVisibleOr(elseVisibility, visible)
}
