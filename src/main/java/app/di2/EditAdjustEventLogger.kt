/*
 * Logs each edit-screen adjustment as a v2_event_edit analytics event whose bundle carries the
 * adjustment's enum constant name.
 */
package app.di2

import android.os.Bundle
import app.filter.AdjustmentType
import com.valdaza.minebex.CollageAnalytics

object EditAdjustEventLogger : Function2<AdjustmentType, Float, Unit> {
  override fun invoke(name: AdjustmentType, u: Float) {
    CollageAnalytics.analytics.logEvent(
      "v2_event_edit",
      Bundle().apply {
        putString("v2_pr_edit_adjust_name", name.name)
      },
    )
  }
}
