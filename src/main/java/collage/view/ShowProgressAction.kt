/*
 * Callable that shows the progress-only indicator if the frame's context is a BaseActivity.
 */
package collage.view

import ads.fragment.BaseActivity

class ShowProgressAction(private val imageView: CollageFrameView) : () -> Unit {
    override fun invoke() {
        (imageView.context as? BaseActivity)?.showProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
    }
}
