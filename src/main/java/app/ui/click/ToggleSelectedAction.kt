/*
 * Inverts the selected state of whichever view it is invoked with.
 */
package app.ui.click

import android.view.View

class ToggleSelectedAction : Function1<View, Unit> {
    override fun invoke(view: View) {
        view.isSelected = !view.isSelected
    }
}
