package app.mirror2

import ads.fragment.BaseActivity

/** Function with no arguments and no return value. */
class InvalidateAndRedraw(private val view: MirrorView, private val onlyOnce: Boolean): () -> Unit {
    override fun invoke() {
        view.invalidate()
        // When onlyOnce is false, the redraw leaves any progress indicator showing.
        if(onlyOnce)
            (view.context as? BaseActivity)?.dismissProgress(
                BaseActivity.ProgressMode.ONLY_PROGRESS)
    }
}
