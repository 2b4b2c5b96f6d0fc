/*
 * Provides a callback that does nothing, passed where an action argument is required.
 */
package ads.fragment

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
