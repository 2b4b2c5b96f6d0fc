package app.frame.task

import app.frame4.FrameItem
import app.util3.launchIO

/**
 * The answer of the dialog before a pro frame is downloaded: once the user has watched the ad or
 * is premium, the frame is checked and downloaded.
 */
class FrameDownloadCallback(
    private val fragment: FrameItemFragment,
    private val item: FrameItem
) : (Boolean, Boolean) -> Unit {
    override fun invoke(adWatched: Boolean, isPremium: Boolean) {
        if (adWatched || isPremium) {
            launchIO { fragment.viewModel.checkFrameValid(item) }
        }
    }
}
