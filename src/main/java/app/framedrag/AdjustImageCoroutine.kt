/*
 * Applies the filter sample to each frame view of the collage, then hands the success callback to
 * launchMain.
 */
package app.framedrag

import app.filter.FilterSample
import app.util3.launchMain

suspend fun adjustImageCoroutine(
    frameLayout: FrameCollageView, onSaveSuccess: () -> Unit, adjustBrightness: FilterSample
) {
    for (frame in frameLayout.frameViews) {
        frame.applyAdjust(adjustBrightness)
    }
    launchMain(onSaveSuccess)
}
