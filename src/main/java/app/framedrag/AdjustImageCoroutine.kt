package app.framedrag

import app.filter.FilterSample
import app.util3.launchMain

suspend fun adjustImageCoroutine(
    frameLayout: FrameImageLayout, onSaveSuccess: () -> Unit, adjustBrightness: FilterSample
) {
    for (frame in frameLayout.getFrameImageList()) {
        frame.applyNortaRex(adjustBrightness)
    }
    // Runs only after every frame has had the filter applied.
    launchMain(onSaveSuccess)
}
