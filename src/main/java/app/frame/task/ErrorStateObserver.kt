/*
 * Passes each edit state to the fragment's adapter as a flag for ad placement, true only for
 * STATE_ERROR.
 */
package app.frame.task

import com.valdaza.minebex.state.ImageEditState

class ErrorStateObserver(private val fragment: FrameItemFragment) : Function1<ImageEditState, Unit> {
    override fun invoke(state: ImageEditState) {
        fragment.adapter.updateAdPlacement(state == ImageEditState.STATE_ERROR)
    }
}
