package minebex.editor

import unnamed.ViewUtils
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditCollage

/** Switches the collage editor back to the all-view controller. */
internal class CollageToAllViewThird(private val collage: ViewControllerEditCollage) : () -> Unit {
    override fun invoke() {
        // Every child except allViewController is removed before the refresh runs on it.
        ViewUtils.removeViewsExcept(collage, collage.allViewController)
        collage.refreshAllViewController()
    }
}
