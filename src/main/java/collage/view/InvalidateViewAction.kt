/*
 * Callable that redraws a frame and, if withProgress is set, dismisses a BaseActivity's
 * progress-only indicator.
 */
package collage.view

import ads.fragment.BaseActivity

class InvalidateViewAction(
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
