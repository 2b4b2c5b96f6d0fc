/*
 * Forwards each invocation to onIgnoreRate unchanged.
 */
package app.rating

class IgnoreRateAction(
    private val onIgnoreRate: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onIgnoreRate()
    }

}
