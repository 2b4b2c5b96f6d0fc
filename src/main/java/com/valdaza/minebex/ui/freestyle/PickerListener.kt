/*
 * Resizes the background picker panel in response to ViewImagePicker scroll events. Dragging
 * changes its height directly. A height-change event animates it over 200 ms to either one photo
 * item's height or minHeight, depending on how far it is open.
 */
package com.valdaza.minebex.ui.freestyle

import com.valdaza.minebex.R
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import app.binding.MainEditBinding
import unnamed.ViewUtils
import unnamed.animateHeight

class PickerListener(
    private val activity: FreeStyleFragment,
    private val minHeight: Int,
    private val maxHeight: Int,
    private val padding: Int
) : ViewImagePicker.ScrollListener {

    override fun onHeightChanged(value: Int) {
        val itemHeight = activity.resources.getDimensionPixelSize(R.dimen.common_item_photo_height)
        activity.binding.apply {
            // The threshold is half of what remains of maxHeight after removing two thirds of it
            // and the padding. With maxHeight 900 and padding 30: (900 - 600 - 30) / 2 = 135. A
            // panel less than 135 px taller than an item snaps to the item height.
            if (frameBackgroundPicker.height - itemHeight < (maxHeight - (maxHeight / 3f * 2).toInt() - padding) / 2) {
                animateHeight(frameBackgroundPicker,
                    activity.resources.getDimensionPixelSize(R.dimen.common_item_photo_height),
                    duration = 200,
                    onAnimationEnd = null
                )
            } else {
                animateHeight(frameBackgroundPicker, minHeight, duration = 200, onAnimationEnd = null)
            }
        }
    }

    override fun onDragged(offset: Float) {
        activity.binding.apply {
            val height = frameBackgroundPicker.height
            // The step is capped at minHeight minus the current height. With height 400, minHeight
            // 500 and offset 250, the step is 100.
            val dragHeight = Math.min(minHeight - height, offset.toInt())
            ViewUtils.adjustHeight(frameBackgroundPicker,
                dragHeight,
                activity.resources.getDimensionPixelSize(R.dimen.common_item_photo_height)
            )
        }
    }
}
