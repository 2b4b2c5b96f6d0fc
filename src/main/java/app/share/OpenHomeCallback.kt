/*
 * Opens MainActivity from the share screen with CLEAR_TOP and REORDER_TO_FRONT. ShareFragment
 * passes it to showInterstitial as the callback for the home button.
 */
package app.share

import android.content.Intent
import com.valdaza.minebex.ui.main.MainActivity

class OpenHomeCallback(private val fragment: ShareFragment) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    val appContext = fragment.context
    // A detached fragment has no context, so the call does nothing in that case.
    if (appContext != null) {
      val intent = Intent(fragment.context, MainActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      }
      appContext.startActivity(intent)
    }
  }
}
