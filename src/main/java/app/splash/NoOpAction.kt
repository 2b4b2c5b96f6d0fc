/*
 * An empty action for places that need a completion callback.
 */
package app.splash

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
