/*
 * Runs once the pinned-images frame has a laid-out size. It fits the image's aspect ratio inside
 * that frame, then sizes the image and capture frames to the fitted size. It recreates or clears
 * the photo sticker layout and loads the image into it asynchronously. The fragment's scaleX and
 * scaleY keep the frame size, while stickerCount and stickerIndex keep the fitted width and height
 * that DoubleTapResetListener reads later.
 */
package ralsalor

import android.util.Size
import android.widget.RelativeLayout
import app.binding.CollageEditorBinding2
import app.stickerlayout.PhotoStickerLayout
import app.stickerlayout.PhotoStickerLoader
import app.util3.TimestampCache
import app.util3.VisibilityUtils
import app.util3.launchIO
import kotlin.math.roundToInt
import unnamed.ViewUtils

internal class FramePinImagesHandler(
    private val fragment: RalsaLorFragment
) : (Size) -> Unit {

    override fun invoke(size: Size) {

        val binding = this.fragment.binding as CollageEditorBinding2

        this.fragment.scaleX = binding.framePinImages.width.toFloat()
        this.fragment.scaleY = binding.framePinImages.height.toFloat()
        // These frame dimensions are provisional; they are replaced by the fitted size below.
        this.fragment.stickerCount = binding.framePinImages.width
        this.fragment.stickerIndex = binding.framePinImages.height

        // Fit the image's aspect ratio into the available frame.
        val min = Math.min(
            this.fragment.scaleX / this.fragment.imageWidth,
            this.fragment.scaleY / this.fragment.imageHeight
        )
        // Example: a 1080×1500 frame and a 2000×1000 image give min(0.54, 1.5) = 0.54, so the
        // fitted size is 1080×540.
        this.fragment.stickerCount = (this.fragment.imageWidth * min).roundToInt()
        this.fragment.stickerIndex = (this.fragment.imageHeight * min).roundToInt()

        VisibilityUtils.applyVisibility(binding.ivBackgroundFrame, 8, false)
        val frameImages = binding.frameImages
        val layoutParams = frameImages.layoutParams
        layoutParams.width = this.fragment.stickerCount
        layoutParams.height = this.fragment.stickerIndex
        frameImages.setLayoutParams(layoutParams)
        VisibilityUtils.applyVisibility(binding.ivBackgroundFrame, 8, true)

        val string: String = this.fragment.imagePath
        val n: Int = this.fragment.stickerCount
        val n2: Int = this.fragment.stickerIndex

        // The existing container is detached from frameImages before it is reused.
        binding.frameImages.removeView(this.fragment.stickerContainer)
        // The container is created on the first run only; later runs reuse it.
        if (this.fragment.stickerContainer == null) {
            this.fragment.stickerContainer =
                    PhotoStickerLayout(this.fragment.requireContext())
            this.fragment.stickerContainer?.setHandleTouchViewOnCollage(this.fragment.stateHolder)
        }

        val photoStickerLayout1 = this.fragment.stickerContainer
        if (photoStickerLayout1 != null) {
            val c = StickerLoadedCallback(this.fragment)
            // If an earlier photo sticker is still attached, it is removed from the selection
            // manager and the touch listeners are reattached before the layout is cleared, so the
            // loader fills an empty layout.
            if (ViewUtils.containsView(
                    photoStickerLayout1,
                    photoStickerLayout1.photoStickerView
                )
            ) {
                val selectionManager = photoStickerLayout1.selectionManager
                if (selectionManager != null) {
                    val photoStickerView = photoStickerLayout1.photoStickerView!!
                    selectionManager.stickers.remove(photoStickerView)
                    selectionManager.attachTouchListeners()
                }
                photoStickerLayout1.removeAllViews()
            }
            // Loading runs on an IO coroutine at the fitted size; touch setup waits for
            // StickerLoadedCallback.
            launchIO(PhotoStickerLoader(string, photoStickerLayout1, c, n, n2, null))
        }

        val timestamps = TimestampCache.timestamps
        val stickerLayoutParams = RelativeLayout.LayoutParams(n, n2)
            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

        // The container is re-added centered in frameImages at the fitted size.
        binding.frameImages.removeAllViews()
        binding.frameImages.addView(this.fragment.stickerContainer, stickerLayoutParams)

        // The capture frame matches the fitted size, so captured output keeps the image's aspect
        // ratio.
        val frameCapture = binding.frameCapture
        val captureLayoutParams = frameCapture.layoutParams
        captureLayoutParams.width = this.fragment.stickerCount
        captureLayoutParams.height = this.fragment.stickerIndex
        frameCapture.setLayoutParams(captureLayoutParams)
    }
}
