/*
 * Callback that, when its second flag is true, runs CheckFrameValidJob for the held frame with the
 * fragment's view model inside launchIO.
 */
package app.main.tasks

import app.frame4.FrameItem
import com.valdaza.minebex.ui.main.MainFragment
import app.util3.launchIO
class FrameSelectCallback(
    private val frameItem: FrameItem,
    private val viewModel: MainFragment
) : Function2<Boolean, Boolean, Unit> {

    override operator fun invoke(isPro: Boolean, isRemotePro: Boolean) {
        // isPro is not read, and a false isRemotePro does nothing.
        if (isRemotePro) {
            val mainViewModel = viewModel.viewModel
            launchIO {
                CheckFrameValidJob(
                    frameItem,
                    mainViewModel
                )
            }
        }
    }
}
