/*
 * A single shared boolean callback that ignores every value it receives.
 */
package app.ads5

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
