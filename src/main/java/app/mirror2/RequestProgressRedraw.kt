package app.mirror2

import ads.fragment.BaseActivity

/** Function with no arguments and no return value. */
class RequestProgressRedraw(private val view: MirrorView): () -> Unit {
    /**
     * Does nothing unless the view's context is a BaseActivity.
     */
    override fun invoke() {
        (view.context as? BaseActivity)?.showProgress(
            BaseActivity.ProgressMode.ONLY_PROGRESS)
    }
}
