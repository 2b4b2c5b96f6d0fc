/*
 * Moves the image picker frame between a collapsed height and an expanded one as the user drags
 * it. Drags change the frame height directly. When the gesture ends, onHeightChanged snaps the
 * frame to one of the two states and stores the target in the fragment's stickerPadding. The next
 * settle reads that value to tell which state the frame started in.
 */
package app.collage

import android.util.TypedValue
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import unnamed.ViewUtils

class ImagePickerScrollListener(
    private val fragment: CollageImageFragment,
    private val maxHeight: Int
) :
    ViewImagePicker.ScrollListener {
    override fun onHeightChanged(finalHeight: Int) {
        fragment.apply {
            val io = resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
            val rvPos = resources.getDimensionPixelSize(R.dimen.rv_item_margin)
            // Upper snap target: for example, 1000 px passed in minus a 20 px item margin gives
            // 980. This local shadows the property.
            val maxHeight = this@ImagePickerScrollListener.maxHeight - rvPos
            val movable = stickerPadding == resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
            // 100 dp in pixels, which is 200 px at density 2; a drag shorter than this springs
            // back.
            val threshold = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                requireContext().resources.displayMetrics
            )
            if (maxHeight > finalHeight) {
                ViewUtils.animateHeight(binding.frameImagePicker, io)
                stickerPadding = resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
            } else if (movable) {
                // Collapsed start: with a minimum of 100 and a threshold of 200, a frame at 301
                // expands and one at 300 springs back.
                if (binding.frameImagePicker.height - io > threshold) {
                    ViewUtils.animateHeight(binding.frameImagePicker, maxHeight, FrameAnimEndNoOp)
                    stickerPadding = maxHeight
                } else {
                    ViewUtils.animateHeight(binding.frameImagePicker, resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
                    )
                    stickerPadding = resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
                }
            } else {
                if (maxHeight - binding.frameImagePicker.height > threshold) {
                    ViewUtils.animateHeight(binding.frameImagePicker, resources.getDimensionPixelSize(R.dimen.sticker_padding_min))
                    stickerPadding = resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
                } else {
                    ViewUtils.animateHeight(binding.frameImagePicker, maxHeight, FrameAnimStartNoOp)
                    stickerPadding = maxHeight
                }
            }
        }
    }

    private var pendingDy = 0f

    override fun onDragged(dy: Float) {
        fragment.apply {
            // dy is applied in whole pixels; the fractional rest carries over to the next move.
            pendingDy += dy
            // toInt truncates toward zero, so -1.7 moves the frame by -1 and keeps -0.7.
            val step = pendingDy.toInt()
            pendingDy -= step
            ViewUtils.adjustHeight(binding.frameImagePicker, step,
                resources.getDimensionPixelSize(R.dimen.sticker_padding_min)
            )
        }
    }

}
