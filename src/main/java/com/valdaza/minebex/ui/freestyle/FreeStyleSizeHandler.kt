/*
 * Sizes the free-style editor's frame when a Size callback fires. It copies the divider and
 * pin-image panel dimensions into the owning FreeStyleFragment, derives frameWidth and frameHeight
 * from the frame's ratio, and gives frameImages and frameCapture that same size. Only after the
 * new layout params are set does it update the loading and touch views and ask freeStyleViewModel
 * to add the owner's image paths, reporting through a LoadingCallback on the same owner. The view
 * sizes read here are zero unless the views have already been laid out.
 */
package com.valdaza.minebex.ui.freestyle

import android.util.Size
import android.view.View
import app.binding.MainEditBinding
import app.ratio.RatioInfo
import kotlin.math.roundToInt
import app.util3.setVisibleOr

class FreeStyleSizeHandler(private val owner: FreeStyleFragment) : (Size) -> Unit {
    override fun invoke(size: Size) {
        // The cast throws ClassCastException if the owner's binding is of any other type.
        val binding = owner.binding as MainEditBinding
        owner.dividerHeight = binding.divider.height
        owner.dividerWidth = binding.divider.width
        owner.toolPanelWidth = binding.framePinImages.width.toFloat()
        owner.toolPanelHeight = binding.framePinImages.height.toFloat()
        // The frame defaults to the tool panel size. Each branch below overwrites it so that it
        // matches the size given to the views.
        owner.frameWidth = binding.framePinImages.width
        owner.frameHeight = binding.framePinImages.height
        val ratioInfo = owner.frameInfo.ratioInfo
        // Khi chọn ratio Fill thì thì ratio mặc nhiên sẽ bằng kích thước vùng chứa editor
        if (ratioInfo.ratioType == RatioInfo.RatioType.FILL) {
            owner.frameWidth = owner.dividerWidth
            owner.frameHeight = owner.dividerHeight
            val frameImages = binding.frameImages
            val imagesParams = frameImages.layoutParams
            imagesParams.width = owner.dividerWidth
            imagesParams.height = owner.dividerHeight
            // Setting layoutParams back makes the view request a new layout with the changed size.
            frameImages.layoutParams = imagesParams
            val frameCapture = binding.frameCapture
            val captureParams = frameCapture.layoutParams
            captureParams.width = owner.dividerWidth
            captureParams.height = owner.dividerHeight
            frameCapture.layoutParams = captureParams
        } else {
            // Tính ratio size
            val ratio = minOf(
                owner.toolPanelWidth / ratioInfo.ratioW,
                owner.toolPanelHeight / ratioInfo.ratioH,
            )
            // The ratio scales by the tighter side so the frame fits inside the tool panel: a
            // 1000x800 panel with ratio 4:3 gives min(250, 266.7) = 250, so the frame becomes
            // 1000x750.
            owner.frameWidth = (
                ratio * ratioInfo.ratioW
            ).roundToInt()
            owner.frameHeight = (
                ratio * ratioInfo.ratioH
            ).roundToInt()
            val frameImages = binding.frameImages
            val imagesParams = frameImages.layoutParams
            imagesParams.width = owner.frameWidth
            imagesParams.height = owner.frameHeight
            frameImages.layoutParams = imagesParams
            val frameCapture = binding.frameCapture
            val captureParams = frameCapture.layoutParams
            captureParams.width = owner.frameWidth
            captureParams.height = owner.frameHeight
            frameCapture.layoutParams = captureParams
        }
        val imagePaths = owner.imagePaths
        binding.viewLoading.setVisibleOr(View.GONE, true)
        binding.viewTouch.setVisibleOr(View.GONE, true)
        owner.freeStyleViewModel.addImageToFreeStyle(
            imagePaths,
            LoadingCallback(owner),
        )
    }
}
