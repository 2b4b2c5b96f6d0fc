package ads.interstitial

/**
 * When the last interstitial was closed, in milliseconds since the epoch.
 */
object InterstitialTimer {
    @JvmStatic
    var lastShownTime: Long = 0L
}
