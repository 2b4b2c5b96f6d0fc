/*
 * Snaps the frame editor's image picker to either its default peek height or an expanded height
 * when a height change is reported, and resizes it during a drag. Each snap animates
 * frameImagePicker and stores the chosen height in the fragment's pickerOffset. The next
 * onHeightChanged call reads pickerOffset to tell whether the picker started at the peek.
 */
package frameimage

import android.util.TypedValue
import app.binding.FrameEditorBinding
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import unnamed.ViewUtils

/**
 * Listener for image picker height change and drag interactions.
 */
class DraraLioListener(
    private val fragment: FrameImageFragment,
    private val containerHeight: Int
) : ViewImagePicker.ScrollListener {

    override fun onHeightChanged(height: Int) {
        val defaultPickerPeek = fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
        val collapsedHeight = fragment.resources.getDimensionPixelSize(R.dimen.picker_collapsed_height)
        // Expanded height: for example, a container of 2000 minus a collapsed height of 400 gives
        // 1600 px.
        var targetHeight = containerHeight - collapsedHeight
        val isAtDefaultHeight =
            fragment.pickerOffset == fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
        // 100 dp in pixels, for example 300 px at density 3; a move must exceed it to switch
        // state.
        val snapThresholdPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 100f, fragment.requireContext().resources.displayMetrics
        )
        // A reported height below the expanded height always sends the picker back to the peek,
        // before any threshold check.
        if (targetHeight > height) {
            ViewUtils.animateHeight(
                (fragment.binding as FrameEditorBinding).frameImagePicker,
                fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
            )
            fragment.pickerOffset =
                fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
            return
        }

        if (isAtDefaultHeight) {
            // Starting from the peek with a peek of 600: a picker now at 1000 px has moved 400 >
            // 300 and expands; at 800 px it returns to the peek.
            val distance = (fragment.binding as FrameEditorBinding).frameImagePicker.height - defaultPickerPeek
            if (distance > snapThresholdPx) {
                ViewUtils.animateHeight((fragment.binding as FrameEditorBinding).frameImagePicker, targetHeight) { }
            } else {
                ViewUtils.animateHeight(
                    (fragment.binding as FrameEditorBinding).frameImagePicker,
                    fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
                )
                targetHeight = fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
            }
            fragment.pickerOffset = targetHeight
            return
        }

        // Starting expanded with a target of 1600: a picker at 1200 sits 400 below it and
        // collapses to the peek; at 1400 it returns to 1600.
        val distance = targetHeight - (fragment.binding as FrameEditorBinding).frameImagePicker.height
        if (distance > snapThresholdPx) {
            ViewUtils.animateHeight(
                (fragment.binding as FrameEditorBinding).frameImagePicker,
                fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
            )
            targetHeight = fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
        } else {
            ViewUtils.animateHeight((fragment.binding as FrameEditorBinding).frameImagePicker, targetHeight) { }
        }
        fragment.pickerOffset = targetHeight
    }

    private var pendingDelta = 0f

    override fun onDragged(delta: Float) {
        // The delta is applied in whole pixels; the fractional rest carries over to the next move.
        pendingDelta += delta
        // toInt truncates toward zero, so 0.4 then 0.7 gives a step of 1 and leaves 0.1, while
        // -1.6 gives -1 and leaves -0.6.
        val step = pendingDelta.toInt()
        pendingDelta -= step
        ViewUtils.adjustHeight(
            (fragment.binding as FrameEditorBinding).frameImagePicker,
            step,
            fragment.resources.getDimensionPixelSize(R.dimen.picker_default_peek)
        )
    }
}
