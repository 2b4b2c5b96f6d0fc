/*
 * Runs as a callback that receives the available area. It stores the square side on the fragment,
 * creates a new MirrorView, and applies the first bundled mirror session to it. On the main thread
 * the loading view is toggled on, and the first image path is then decoded on an IO coroutine. A
 * main-thread step afterwards applies the layout and the bitmap and toggles the loading view off.
 */
package app.mirror

import android.util.Size
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import app.mirror2.MirrorView
import app.util3.getTargetWidth
import app.util3.launchIO
import app.util3.launchMain
import app.util3.setVisibleOr as setVisible
import assets.assetsMirrors
import collage.editor.menu.MenuItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat

/**
 * Sizes the square canvas to the smaller side of the available area,
 * then builds the mirror view and loads the first image into it.
 */
class MirrorSizeListener(private val fragment: MirrorFragment) : (Size) -> Unit {

    override fun invoke(size: Size) {
        // Example: an area of 1080x1400 gives a square of 1080.
        val finalSize = size.width.coerceAtMost(size.height)
        fragment.pendingHeight = finalSize

        fragment.binding.canvasLayout.updateLayoutParams {
            width = finalSize
            height = finalSize
        }

        fragment.binding.frameImages.updateLayoutParams {
            width = finalSize
            height = finalSize
        }

        val layoutParams = RelativeLayout.LayoutParams(finalSize, finalSize).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        fragment.mirrorView = MirrorView(fragment.requireContext())
        fragment.binding.viewController.configFrameInfo = fragment.editState
        fragment.binding.viewController.selectController(MenuItem.ItemType.MIRROR)
        fragment.binding.frameImages.addView(fragment.mirrorView, layoutParams)

        // first() throws if no mirror assets are found.
        val mirrorSession =
            fragment.requireContext().assetsMirrors().first()

        fragment.binding.viewLoading.setVisible(View.GONE, true)
        launchIO {
            val targetWidth = fragment.requireActivity().getTargetWidth()
            // Decodes only when the view has no bitmap yet. A failed decode becomes null, so the
            // layout is still set up and the loading view still gets hidden.
            val mirrorBitmap = if (fragment.mirrorView?.mirrorBitmap == null) {
                val context = fragment.requireContext()
                // Throws if the fragment has no image paths.
                val path = fragment.imagePaths[0]
                val bitmap = try {
                    // submit().get() blocks until decoding ends, which is why this runs on the IO
                    // coroutine. The single-argument override uses targetWidth for both
                    // dimensions.
                    Glide.with(context)
                        .asBitmap()
                        .override(targetWidth)
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .load(path)
                        .submit()
                        .get()
                } catch (e: Exception) {
                    null
                }
                bitmap
            } else null
            // View changes must happen on the main thread.
            launchMain {
                fragment.mirrorView?.setupMirrorLayout(mirrorSession)
                if (mirrorBitmap != null) {
                    fragment.mirrorView?.apply {
                        imagePath = fragment.imagePaths[0]
                        this.mirrorBitmap = mirrorBitmap
                        // Every piece shares the same bitmap instance.
                        pieces.forEach { it.setBitmap(mirrorBitmap, false) }
                        invalidate()
                    }
                }
                fragment.binding.viewLoading.setVisible(View.GONE, false)
            }
        }
    }
}
