/*
 * Ends the loading state that HideLoadingAction starts. It hides progress, turns touch back on,
 * and, when a ratio is set, decides whether collage items accept touch.
 */
package app.collage

import app.ratio.RatioInfo
import app.util3.postOnMainDelayed
import ads.fragment.BaseActivity
import app.binding.CollageEditorBinding
import collage.view.CollageView

class RevealEditorAction(val editor: CollageImageFragment) : () -> Unit {
    override fun invoke() {
        editor.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        editor.binding.viewTouch.setEnableTouch(true)
        if (editor.editState.hasRatio) {
            // Item touch stays on unless the ratio is FILL; removeBackground keeps it on even for
            // FILL.
            editor.collageView?.setEnableItemTouch(editor.removeBackground || editor.editState.ratioInfo.type != RatioInfo.RatioType.FILL)
            if (editor.editState.ratioInfo.type == RatioInfo.RatioType.FILL) {
                // After 100 ms on the main thread, the images are rescaled, the collage is moved
                // to the left/top from the scale result and redrawn.
                postOnMainDelayed(100) {
                    editor.binding.collageView.scaleImages {
                        editor.binding.collageView.position = it.left to it.top
                        editor.binding.collageView.invalidate()
                    }
                }
            }
        }
    }
}

/** The collage that the screen builds into frameImages, its only child. */
val CollageEditorBinding.collageView get() = frameImages.getChildAt(0) as CollageView
