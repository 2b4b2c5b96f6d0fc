package ads.interstitial

/**
 * Texts shown on the ad dialogs (set by each screen from its resources) and the kinds of ad.
 */
class AdFormat {
    var label: String = ""
    var description: String = ""

    enum class AdType { INTER }
}
