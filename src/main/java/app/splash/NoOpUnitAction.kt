/*
 * An empty action, used after ad initialization in ShowAdsThenOpenAction.
 */
package app.splash

object NoOpUnitAction : () -> Unit {
    override fun invoke() {
    }
}
