package minebex.editor

import unnamed.ViewUtils
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditCollage

/** Switches the collage editor back to the all-view controller. */
internal class CollageToAllViewFourth(private val collage: ViewControllerEditCollage) : () -> Unit {
    override fun invoke() {
        // Only allViewController stays as a child; the refresh follows the removal.
        ViewUtils.removeViewsExcept(collage, collage.allViewController)
        collage.refreshAllViewController()
    }
}
