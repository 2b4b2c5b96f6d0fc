package minebex.editor

import unnamed.ViewUtils
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditImage

/** Switches the image editor back to the all-view controller. */
internal class ImageToAllViewFirst(private val image: ViewControllerEditImage) : () -> Unit {
    override fun invoke() {
        // Drops every child but allViewController, then refreshes that remaining controller.
        ViewUtils.removeViewsExcept(image, image.allViewController)
        image.refreshAllViewController()
    }
}
