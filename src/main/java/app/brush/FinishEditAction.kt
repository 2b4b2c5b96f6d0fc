/*
 * Completes a clear: redraws the view, lowers isClearPending so touches work again, and posts the
 * stack's done and redo flags.
 */
package app.brush

import app.di2.BrushActionEvent
import org.greenrobot.eventbus.EventBus as EventDispatcher

internal class FinishEditAction(private val view: BrushView) : () -> Unit {
    override fun invoke() {
        view.invalidate()
        view.isClearPending = false
        EventDispatcher.getDefault().post(
            BrushActionEvent(
                view.getActionBrushStack().isDoneHas(),
                view.getActionBrushStack().isRedoPossible()
            )
        )
    }
}
