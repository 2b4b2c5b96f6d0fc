/*
 * A no-argument callable that asks the wrapped frame view to redraw.
 */
package app.framedrag

internal class InvalidateLambda(private val target: ImageFrameView) :

    Function0<Unit> {
    override fun invoke() {
        target.invalidate()
    }

}
