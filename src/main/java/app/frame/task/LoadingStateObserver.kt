/*
 * Handles playback callbacks by asking the view model to check this frame's validity, but only
 * while an interstitial ad is showing.
 */
package app.frame.task

import app.frame4.FrameItem
import app.util3.launchIO
class LoadingStateObserver(
    private val fragment: FrameItemFragment,
    private val frameItem: FrameItem
) : Function2<Boolean, Boolean, Unit> {

    /**
     * isPlaying is never read. The check runs inside launchIO, so invoke returns without waiting
     * for it.
     */
    override fun invoke(isPlaying: Boolean, isShowingInterstitialAd: Boolean) {
        if (!isShowingInterstitialAd) return

        launchIO { fragment.viewModel.checkFrameValid(frameItem) }

    }
}
