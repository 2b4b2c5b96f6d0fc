/*
 * Stores a delivered collage size on the fragment, then, once framePinImages is ready, hides the
 * action bar and sizes and lays out the frame from that view. After the next laid-out callback it
 * opens the image picker on a chosen frame and installs a keyboard hook on the view controller.
 */
package frameimage

import android.util.Size
import android.view.View
import app.binding.FrameEditorBinding
import app.util3.TextSpanUtils
import unnamed.ViewUtils

/**
 * Collage size delivered — fill pinHeight/Width/frameHeight/Width for pin view,
 * calls layoutFrame(), and fires the image picker once the layout pass is complete.
 */
class PinImagesSizeAction(private val fragment: FrameImageFragment) : (Size) -> Unit {

    override fun invoke(size: Size) {
        fragment.collageSize = size

        ViewUtils.onLayoutReady((fragment.binding as FrameEditorBinding).framePinImages, {
            TextSpanUtils.setViewVisibility((fragment.binding as FrameEditorBinding).actionBar, View.GONE, false)
            fragment.pinWidth = (fragment.binding as FrameEditorBinding).framePinImages.width
            fragment.pinHeight = (fragment.binding as FrameEditorBinding).framePinImages.height

            fragment.frameWidthPx = (fragment.binding as FrameEditorBinding).framePinImages.width
            fragment.frameHeightPx = (fragment.binding as FrameEditorBinding).framePinImages.height
            // Called only after all four size fields are set from the same view, so pin and frame
            // sizes start out equal.
            fragment.layoutFrame()

            fragment.runWhenLaidOut {
                // Open the picker on the first empty frame, else on the first frame with an image
                val focusFrame =
                    fragment.frameCollageView?.firstFrameEmpty ?: fragment.frameCollageView?.firstFrameImage
                // When no frame exists, -1 is passed as the frame id.
                fragment.showImagePicker(
                    focusFrame?.id ?: -1,
                    ArrayList(),
                    false
                )

                // The state holder, collage view and picker selection are synced only when a frame
                // was found.
                if (focusFrame != null) {
                    fragment.stateHolder.selectSticker(focusFrame)
                    fragment.frameCollageView?.updateFrameSelection(focusFrame, true)
                    (fragment.binding as FrameEditorBinding).imagePicker.setPickViewId(focusFrame.id)
                }

                (fragment.binding as FrameEditorBinding).viewController.onRequestHideActionBar = { _, minus, _ ->
                    if ((fragment.binding as FrameEditorBinding).frameImagePicker.visibility != View.VISIBLE) {
                        // Keyboard adjustment applies only while frameImagePicker is not visible;
                        // otherwise the request does nothing.
                        fragment.adjustForKeyboard(minus)
                    }
                }
            }
        }, true)
    }
}
