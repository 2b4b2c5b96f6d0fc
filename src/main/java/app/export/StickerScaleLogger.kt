/*
 * Holds a function that logs a sticker scale as a string analytics parameter and ignores any
 * exception thrown while logging.
 */
package app.export

import android.os.Bundle
import com.valdaza.minebex.CollageAnalytics as AppAnalytics

val StickerScaleLogger: (Float) -> Unit = { scale: Float ->
    try {
        AppAnalytics.analytics.logEvent(
            "v2_event_free_style",
            Bundle().apply {
                this.putString("v2_pr_free_style_sticker_scale", scale.toString())
            }
        )
    } catch (e: Exception) {
    }
}
