/*
 * Logs each collage adjustment as a v2_event_collage analytics event whose bundle carries the
 * adjustment's enum constant name.
 */
package app.di2

import android.os.Bundle
import app.filter.AdjustmentType
import com.valdaza.minebex.CollageAnalytics

object CollageAdjustEventLogger : Function2<AdjustmentType, Float, Unit> {
  override fun invoke(name: AdjustmentType, u: Float) {
    CollageAnalytics.analytics.logEvent(
      "v2_event_collage",
      Bundle().apply {
        putString("v2_pr_collage_adjust_name", name.name)
      },
    )
  }
}
