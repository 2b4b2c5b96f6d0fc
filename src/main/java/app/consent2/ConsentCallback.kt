package app.consent2

class ConsentCallback constructor(
    val consentManager: ConsentManager,
    val onCanShowAds: () -> Unit,
    val onDisableAds: () -> Unit
) : y1.b_2.a_2 {
    /**
     * Exactly one of the two callbacks runs on each call.
     */
    override fun a() {
        if (consentManager.canShowAds()) {
            onCanShowAds()
        } else {
            onDisableAds()
        }
    }
}
