/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package app.ads5

class DismissCallbackAdapter(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
