package minebex.editor

/** Clears all child views, resets the editor and notifies the add/remove listener. */
internal class ClearAllViewsAction(
    private val view: CollageEditorView,
    private val showNewAdded: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The unselect callback runs while the children are still attached, before they are
        // removed.
        view.onUnselectedAllView?.invoke()
        view.removeAllViews()
        view.resetToAllView()
        // The flag picks which single listener call is made.
        if (showNewAdded) {
            view.onAddOrRemoveView?.onFilterAttached()
        } else {
            view.onAddOrRemoveView?.onFilterDetached()
        }
    }
}
