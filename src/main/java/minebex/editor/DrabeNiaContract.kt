package minebex.editor

/**
 * A tool panel of the editor's bottom host. Before the host removes its panels it dismisses
 * every one of them: the panel reports a change that was made but neither applied nor cancelled,
 * then drops its transient state.
 */
interface DrabeNiaContract {
    fun applyPendingAction() {}

    fun clearState() {}

    fun dismiss() {
        applyPendingAction()
        clearState()
    }
}
