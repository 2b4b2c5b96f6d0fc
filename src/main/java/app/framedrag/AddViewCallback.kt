/*
 * Tells onAddView how many frames have a valid bitmap, out of all frames.
 */
package app.framedrag

class AddViewCallback(private val container: FrameCollageView) :
    Function0<Unit> {
    override fun invoke() {
        container.onAddView?.invoke(
            container.frameViews.count(ImageFrameView::hasValidBitmap),
            container.frameViews.size
        )
    }
}
