/*
 * Completes a reset: redraws the view, lowers isResetPending so touches work again, and posts the
 * stack's done and redo flags.
 */
package app.brush

import app.di2.BrushActionEvent
import org.greenrobot.eventbus.EventBus as EventDispatcher

internal class FinishPreviewAction(private val view: BrushView) : () -> Unit {
    override fun invoke() {
        view.invalidate()
        view.isResetPending = false
        EventDispatcher.getDefault().post(
            BrushActionEvent(
                view.getActionBrushStack().isDoneHas(),
                view.getActionBrushStack().isRedoPossible()
            )
        )
    }
}
