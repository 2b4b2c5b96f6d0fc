package ads.interstitial

import android.app.Activity
import android.app.Dialog

/**
 * Builds the dialog shown while an interstitial is about to play.
 */
class AdDialogFactory {
    class Config(val countdownSeconds: Int)

    var countdownSeconds: Int = 1

    val config: Config get() = Config(countdownSeconds)

    fun createDialog(activity: Activity, type: AdFormat.AdType): Dialog = AdDialog(activity, AdsSettings.adFormat)
}
