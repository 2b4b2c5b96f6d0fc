/*
 * Shared singleton callback that accepts an Int and does nothing with it.
 */
package app.gallery

class IgnoreResultCallback : (Int) -> Unit {
    companion object {
        val instance = IgnoreResultCallback()
    }

    override fun invoke(p1: Int) {
        // ignore
    }
}
