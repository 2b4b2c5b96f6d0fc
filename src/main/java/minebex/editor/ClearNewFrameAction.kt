package minebex.editor

/** Removes the new-frame controller and refreshes the view. */
internal class ClearNewFrameAction(private val view: CollageEditorView) : () -> Unit {
    /**
     * Removal comes first so the refresh runs without the frame controller.
     */
    override fun invoke() {
        view.removeView(view.frameNewController)
        view.refreshAllViewController()
    }
}
