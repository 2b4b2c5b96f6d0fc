/*
 * Forwards an unselected frame to the container's onUnselectedFrame listener when one is set.
 */
package app.framedrag

class UnselectedFrameHandler(private val container: FrameCollageView) :
    Function1<ImageFrameView, Unit> {
    override fun invoke(frame: ImageFrameView) {
        container.onUnselectedFrame?.invoke(frame)
    }
}
