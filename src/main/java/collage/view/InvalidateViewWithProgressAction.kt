/*
 * Callable that redraws a frame, then dismisses the progress-only indicator when withProgress is
 * set and the context is a BaseActivity.
 */
package collage.view

import ads.fragment.BaseActivity

class InvalidateViewWithProgressAction(
    private val view: CollageFrameView,
    private val withProgress: Boolean,
) : () -> Unit {
    override fun invoke() {
        view.invalidate()
        if (withProgress) {
            (view.context as? BaseActivity)?.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        }
    }
}
