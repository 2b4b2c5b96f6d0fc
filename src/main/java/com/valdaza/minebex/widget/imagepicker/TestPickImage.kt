/*
 * Test screen that resizes the frame holding an image picker from the picker's scroll callbacks.
 * initData fills a list of fixed file paths for the divider's click listener, then registers a
 * listener on the picker. A drag changes the frame height pixel by pixel, and a height-change
 * report animates the frame either to nearly full screen or back to its collapsed size.
 * createBinding builds the binding by hand from three child views that must all exist, and the
 * binding getter casts its result.
 */
package com.valdaza.minebex.widget.imagepicker

import ads.fragment.BaseActivity
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valdaza.minebex.R
import app.binding.ImagePickerBinding
import app.ui.ViewClickListener
import unnamed.adjustHeight
import unnamed.animateHeight

@SuppressLint("ClickableViewAccessibility")
class TestPickImage : BaseActivity() {

    override val binding: ImagePickerBinding get() = viewBinding as ImagePickerBinding

    companion object {
        const val FIRST_INDEX = 0
    }

    override fun initData() {
        val data = mutableListOf<String>()
        data.add("/storage/emulated/0/Android/data/com.example.minebex/cache/CacheBitmap/BitmapTmp1647933457180")
        data.add("/storage/emulated/0/Android/data/com.example.minebex/cache/CacheBitmap/BitmapTmp1647933537234")
        data.add("/storage/emulated/0/DCIM/Camera/20220322_140417.jpg")
        data.add("/storage/emulated/0/DCIM/Camera/20220322_093535.jpg")
        data.add("/storage/emulated/0/DCIM/Camera/20220322_093523.jpg")
        (binding as ImagePickerBinding).divider.setOnClickListener(ViewClickListener(this, data, 1))
        (binding as ImagePickerBinding).picker.onScrollListener = (object : ViewImagePicker.ScrollListener {
            override fun onHeightChanged(height: Int) {
                val heightScreens = resources.displayMetrics.heightPixels
                val marginBot = resources.getDimensionPixelSize(R.dimen._70sdp)
                val headerPadding = resources.getDimensionPixelSize(R.dimen._10sdp)

                val maxHeightOfModel = heightScreens - headerPadding
                val halfPadding = (heightScreens - marginBot - headerPadding) / 2
                val thresholdHeight = (binding as ImagePickerBinding).frameImagePicker.height - marginBot
                // Example with a 2000 px screen, _70sdp at 140 and _10sdp at 20: the full size is
                // 1980 and the half mark is 920. A frame 1100 tall gives a threshold of 960, so a
                // reported height of 1980 or more expands the frame to 1980 over 300 ms, and any
                // other case collapses it to 140.
                if (thresholdHeight >= halfPadding && maxHeightOfModel <= height) {
                    animateHeight((binding as ImagePickerBinding).frameImagePicker, maxHeightOfModel, null, 300L)
                } else {
                    animateHeight(
                        (binding as ImagePickerBinding).frameImagePicker,
                        resources.getDimensionPixelSize(R.dimen._70sdp),
                        null,
                        300L
                    )
                }
            }

            private var pendingOffset = 0f

            // The drag offset is applied in whole pixels; the fractional rest carries over to the next move.
            override fun onDragged(offset: Float) {
                pendingOffset += offset
                // toInt truncates toward zero, so offsets of 0.6 then 0.7 give steps of 0 and then
                // 1, leaving 0.3 pending; small negative rests carry over the same way.
                val step = pendingOffset.toInt()
                pendingOffset -= step
                // The collapsed _70sdp size is passed along with the whole-pixel step.
                adjustHeight(
                    (binding as ImagePickerBinding).frameImagePicker,
                    step,
                    resources.getDimensionPixelSize(R.dimen._70sdp)
                )
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131558435, null, false)
        // id is set before each lookup, so on failure it names the first missing view for the
        // error message.
        var id = 2131362106
        val frameImagePicker = ViewBindings.findChildViewById<FrameLayout>(view, 2131362106)
        if (frameImagePicker != null) {
            id = 2131363071
            val picker = ViewBindings.findChildViewById<ViewImagePicker>(view, 2131363071)
            if (picker != null) {
                id = 2131363079
                val divider = ViewBindings.findChildViewById<View>(view, 2131363079)
                if (divider != null) {
                    // The inflated root is cast to ConstraintLayout only after all three children
                    // are found.
                    return ImagePickerBinding(view as ConstraintLayout, frameImagePicker, picker, divider)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
