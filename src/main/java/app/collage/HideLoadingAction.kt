package app.collage

import app.util3.setVisibilityVisibleOrGone

/**
 * Shows the loading overlay and turns off touch on the editor.
 */
class HideLoadingAction(val editor: CollageImageFragment) : () -> Unit {
    override fun invoke() {
        editor.binding.viewLoading.setVisibilityVisibleOrGone(isVisible = true)
        editor.binding.touchView.setEnableTouch(false)
    }
}
