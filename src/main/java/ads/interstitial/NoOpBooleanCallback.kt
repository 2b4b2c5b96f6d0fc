/*
 * Callback that accepts any Boolean result and does nothing.
 */
package ads.interstitial

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {

    }
}
