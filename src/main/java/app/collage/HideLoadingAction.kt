/*
 * Shows progress-only loading and turns off touch on viewTouch; RevealEditorAction undoes both.
 */
package app.collage

import ads.fragment.BaseActivity

class HideLoadingAction(val editor: CollageImageFragment) : () -> Unit {
    override fun invoke() {
        editor.requestProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        editor.binding.viewTouch.setEnableTouch(false)
    }
}
