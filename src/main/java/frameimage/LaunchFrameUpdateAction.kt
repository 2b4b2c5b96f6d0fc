package frameimage

import app.framedrag.ImageFrameView
import app.util3.launchMain

/**
 * Queues ShowFirstEmptyFrameAction with launchMain, so it can be called from launchIO work.
 */
class LaunchFrameUpdateAction(
    private val fragment: FrameImageFragment, private val frameItem: ImageFrameView
) {

    operator fun invoke() {
        launchMain {
            ShowFirstEmptyFrameAction(fragment, frameItem).invoke()
        }
    }
}
