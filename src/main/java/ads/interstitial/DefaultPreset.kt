package ads.interstitial

import app.ads3.EmptyUnitAction

/** The impression callback a screen passes when it has nothing to do on impression. */
val DefaultPreset: () -> Unit = EmptyUnitAction

object InterstitialCallbackNoOp {
    @JvmField
    val NO_OP: () -> Unit = EmptyUnitAction
}

/** Impression callback of a rewarded ad that needs no action. */
val ImpressedCallBack: () -> Unit = EmptyUnitAction
