/*
 * Exposes clearing the owner delegate's cache as a no-argument function value.
 */
package app.callbacks2

class ClearCacheAction(
    val owner: Owner
) : () -> Unit {
    override fun invoke() {
        owner.delegate.clearCache()
    }
}
