package frameimage

import android.util.Size

/**
 * The banner's result: its size in pixels (height 0 when no banner shows). Lays the frame out
 * above the editor panel and the banner, with the banner's size in dp.
 */
class AdCallbacks(private val fragment: FrameImageFragment) : (Size) -> Unit {
    override fun invoke(size: Size) {
        val density = fragment.resources.displayMetrics.density
        PinImagesSizeAction(fragment).invoke(Size((size.width / density).toInt(), (size.height / density).toInt()))
    }
}
