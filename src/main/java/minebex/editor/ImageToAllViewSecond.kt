package minebex.editor

import unnamed.ViewUtils
import com.valdaza.minebex.widget.controlleredit.ViewControllerEditImage

/** Switches the image editor back to the all-view controller. */
internal class ImageToAllViewSecond(private val image: ViewControllerEditImage) : () -> Unit {
    override fun invoke() {
        // Only allViewController stays attached; the refresh runs after the removal.
        ViewUtils.removeViewsExcept(image, image.allViewController)
        image.refreshAllViewController()
    }
}
