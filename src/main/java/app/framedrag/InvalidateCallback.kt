/*
 * Redraws the collage container by invalidating it when invoked.
 */
package app.framedrag

class InvalidateCallback(private val container: FrameCollageView) :
    Function0<Unit> {
    override fun invoke() {
        container.invalidate()
    }
}
