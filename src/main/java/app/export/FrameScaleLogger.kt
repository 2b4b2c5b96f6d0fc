/*
 * Logs a frame sticker scale to analytics as a string parameter of the frame event.
 */
package app.export

import android.os.Bundle
import com.valdaza.minebex.CollageAnalytics
import kotlin.jvm.internal.Lambda

object FrameScaleLogger : Lambda<Unit>(1), (Float) -> Unit
{
    override fun invoke(scale: Float) {
        // Any exception from analytics is swallowed so it does not reach the caller.
        try {
            val analytics = CollageAnalytics.analytics
            val bundle = Bundle()
            bundle.putString("v2_pr_frame_sticker_scale", scale.toString())
            analytics.logEvent("v2_event_frame", bundle)
        } catch (_: Exception) { }
    }
}
