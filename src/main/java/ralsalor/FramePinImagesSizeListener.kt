package ralsalor

import android.util.Size
import app.binding.CollageEditorBinding2
import unnamed.ViewUtils

/**
 * Waits for the pinned-images frame to be laid out before sizing the collage.
 */
internal class FramePinImagesSizeListener(
    private val fragment: RalsaLorFragment
) : (Size) -> Unit {

    /**
     * The size argument is ignored; sizing waits for framePinImages to be laid out.
     */
    override fun invoke(size: Size) {
        val framePinImages = (fragment.binding as CollageEditorBinding2).framePinImages
        ViewUtils.onLayoutReady(framePinImages, FramePinImagesHandler(fragment), true)
    }
}
