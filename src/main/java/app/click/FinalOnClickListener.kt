package app.click

import android.view.View
import app.brush5.BrushToolView

/** The redo button of the brush tool panel (action 13): asks the panel's listener to redo. */
class FinalOnClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 13) (target as BrushToolView).onBrushChangeListener?.onRedo()
    }
}
