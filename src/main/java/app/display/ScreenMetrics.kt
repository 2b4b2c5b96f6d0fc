package app.display

import android.app.Activity
import android.util.Size
import kotlin.math.roundToInt

/**
 * The size in dp of the anchored banner that fits this activity's screen: the full width, and a
 * height of 15% of the screen height kept between 50 and 90 dp.
 */
fun Activity.getScreenMetrics(): Size {
    val metrics = resources.displayMetrics
    val widthDp = (metrics.widthPixels / metrics.density).roundToInt()
    val heightDp = metrics.heightPixels / metrics.density
    return Size(widthDp, (heightDp * 0.15f).roundToInt().coerceIn(50, 90))
}
