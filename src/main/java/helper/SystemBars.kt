package helper

import android.app.Activity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The system bars' insets of the activity's window (status bar on top, navigation bar at the
 * bottom), in dp; zero before the window has insets.
 */
fun getSystemBarsDp(activity: Activity): Insets {
    val density = activity.resources.displayMetrics.density
    val insets = ViewCompat.getRootWindowInsets(activity.window.decorView)
        ?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: Insets.NONE
    return Insets.of(
        (insets.left / density).toInt(), (insets.top / density).toInt(),
        (insets.right / density).toInt(), (insets.bottom / density).toInt()
    )
}
