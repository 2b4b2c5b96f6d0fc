/*
 * A shared callback that does nothing when invoked.
 */
package app.ads3

object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
