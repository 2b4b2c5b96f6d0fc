/*
 * Static helpers for device language, a shared Gson, point distance, JSON array iteration and
 * color formatting.
 */
package app.util3

import android.graphics.PointF
import android.os.LocaleList
import android.util.Log
import com.google.gson.Gson
import org.json.JSONArray
import kotlin.math.hypot

object AppUtils {
    @JvmStatic
    fun getDeviceLanguage(): String {
        // Language code of the first locale in the user's preference list, such as en.
        return LocaleList.getDefault().get(0).language
    }

    @JvmStatic
    fun getGson() = gsonHolder.value

    @JvmStatic
    fun getDistanceTwoPoint(point1: PointF, point2: PointF): Float {
        val point1X = point1.x
        val point1Y = point1.y
        val point2X = point2.x
        val point2Y = point2.y
        val dx = (point1X - point2X)
        val dy = (point1Y - point2Y)
        // Euclidean distance in pixels: points (0,0) and (3,4) give 5; each call also writes a
        // debug log line.
        val distanceInPx = hypot(dx.toDouble(), dy.toDouble()).toFloat()

        Log.d(
            "getDistanceTwoPoint",
            "getDistanceTwoPoint: point1 $point1  point2 $point2 x$distanceInPx"
        )

        return distanceInPx
    }

    @JvmStatic
    fun JSONArray.forEachJsonItem(callback: (index: Int, item: Any) -> Unit) {
        for (i in 0 until length()) {
            callback(i, get(i))
        }
    }


    @JvmStatic
    fun Int.toHexColor(): String {
        // Drops the alpha byte: 0xFF112233 becomes #112233, and -1 becomes #FFFFFF.
        return String.format("#%06X", 0xFFFFFF and this)
    }

    /**
     * Built on the first getGson call, then reused.
     */
    private val gsonHolder = lazy { Gson() }
}
