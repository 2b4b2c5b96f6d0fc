/*
 * Shows an image-crop screen built on uCrop's GestureCropImageView and OverlayView, driven by a
 * list of aspect-ratio styles, an angle dial and apply/cancel buttons. The constructor inflates
 * the layout, builds the binding and wires all listeners, so the crop views are ready once
 * construction ends. Long-pressing a ratio item switches the crop mode, and the FULL style resets
 * rotation, zoom and grid. Apply picks PNG or JPEG from usePng, raises onShowDialog(true) and
 * hands the crop to CropSaveCallback. Companion helpers reset the view, expose the adapter, and
 * fetch a remote image into a cached JPEG file.
 */
package com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.CropViewBinding
import crop.CropSaveCallback
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.AngleView
import com.yalantis.ucrop.view.CropImageView
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.UCropView
import app.crop.style.CropStyle
import app.crop.style.CropStyleAdapter
import app.crop.style.RatioFactory
import unnamed.setClickListener
import app.util3.StoragePaths
import app.util3.postOnMainDelayed
import app.util3.setVisibleOr
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutionException

class CropViewController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onCancel: (() -> Unit)? = null
    var onApply: ((Int, Uri) -> Unit)? = null
    var onShowDialog: ((Boolean) -> Unit)? = null

    var usePng: Boolean = false

    var selectedIndex = -1

    lateinit var cropImageView: GestureCropImageView
    lateinit var overlayView: OverlayView

    val binding: CropViewBinding
    /**
     * Created on first use, which happens in init when it is set on the list; hideActionButtons
     * later replaces its items with buildRatios(true).
     */
    private val cropStyleAdapter: CropStyleAdapter by lazy {
        CropStyleAdapter().also {
            val items = RatioFactory.buildRatios(false)
            it.setItems(items)
        }
    }
    private val supportedMimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")

    init {
        // Inflated without attaching and then added by hand; the cast below requires the layout's
        // root to be a ConstraintLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.crop_view, this, false)
        this.addView(root)
        // Only checks that the view exists; a missing ID throws and names the resource.
        ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lottieLogo) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.lottieLogo)}")
        val ivApply = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivApply) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivApply)}")
        val ivCancel = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivCancel) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.ivCancel)}")
        val llOptions = ViewBindings.findChildViewById<FrameLayout>(root, R.id.llOptions) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.llOptions)}")
        val cropStyleList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.cropStyleList) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cropStyleList)}")
        val cropView = ViewBindings.findChildViewById<UCropView>(root, R.id.cropView) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.cropView)}")
        val viewSeekAngle = ViewBindings.findChildViewById<AngleView>(root, R.id.viewSeekAngle) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.viewSeekAngle)}")

        binding = CropViewBinding(root as ConstraintLayout, ivApply, ivCancel, llOptions, cropStyleList, cropView, viewSeekAngle)


        binding.cropStyleList.adapter = cropStyleAdapter

        cropImageView = binding.cropView.cropImageView
        overlayView = binding.cropView.overlayView

        overlayView.setupCropBounds()

        // Styles change on long press; the first argument is ignored and only the ratio's style
        // decides the branch.
        cropStyleAdapter.onItemLongClickListener = { _, ratio ->
            when (ratio.style) {
                CropStyle.RatioStyle.FREE_STYLE -> {
                    // Free style passes the style's own value as the ratio and turns on freestyle
                    // mode, so the user can drag the frame's edges.
                    cropImageView.setTargetAspectRatio(ratio.style.value)
                    cropImageView.setScaleEnabled(true)
                    cropImageView.setRotateEnabled(true)
                    overlayView.setShowCropGrid(true)
                    overlayView.setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE)
                }
                CropStyle.RatioStyle.FULL -> {
                    // Here this is the CropViewController, because the lambda is defined inside
                    // init.
                    resetCropView(this)
                }
                else -> {
                    cropImageView.setTargetAspectRatio(ratio.style.value)
                    overlayView.setShowCropGrid(true)
                    cropImageView.setRotateEnabled(true)
                    cropImageView.setScaleEnabled(true)
                    // Fixed ratios keep the frame in DEFAULT_MODE while rotation and scaling stay
                    // on.
                    overlayView.setFreestyleCropMode(DEFAULT_MODE)
                }
            }
        }

        ivCancel.setClickListener {
            onCancel?.invoke()
        }

        ivApply.setClickListener {
            val compressFormatName = if (usePng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // The dialog flag is raised before cropping starts; cropping at quality 100 reports
            // through CropSaveCallback.
            onShowDialog?.invoke(true)
            cropImageView.cropAndSaveImage(compressFormatName, 100, CropSaveCallback(this, context))
        }

        viewSeekAngle.setScrollChangeListener(object : AngleView.ScrollChangeListener {
            override fun onAngleChanged(angle: Float) {
                // The dial reports an absolute angle, so only the difference is applied: a dial at
                // 30 with the image at 25 rotates by 5.
                cropImageView.postRotate(angle - binding.cropView.cropImageView.currentAngle)
            }

            override fun onScrollEnd() {
                // When the dial stops, the image is refit to cover the crop bounds.
                cropImageView.setImageToWrapCropBounds()
            }
        })
    }

    /**
     * Reloads the ratio list with buildRatios(true) and calls setVisibleOr(View.GONE, false) on
     * cancel, apply and the angle dial.
     */
    fun hideActionButtons() {
        cropStyleAdapter.setItems(RatioFactory.buildRatios(true))
        binding.let {
            it.ivCancel.setVisibleOr(View.GONE, false)
            it.ivApply.setVisibleOr(View.GONE, false)
            it.viewSeekAngle.setVisibleOr(View.GONE, false)
        }
    }

    fun isFullStyleSelected(): Boolean {
        // Returns false when no item is selected, because the null style does not match FULL.
        return cropStyleAdapter.items.firstOrNull { it?.selected == true }?.style === CropStyle.RatioStyle.FULL
    }

    companion object {
        /**
         * Gives outside code the otherwise private adapter.
         */
        fun getStyleAdapter(cropView: CropViewController): CropStyleAdapter {
            return cropView.cropStyleAdapter
        }

        fun applyFullStyle(cropView: CropViewController) {
            cropView.cropImageView.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO)
        }

        const val DEFAULT_MODE: Int = 0
        /**
         * Turns off the grid, rotation and scaling, undoes any rotation, zooms, and then sets the
         * source-image ratio again after a delay.
         */
        private fun resetCropView(cropView: CropViewController) {
            cropView.overlayView.setShowCropGrid(false)
            cropView.cropImageView.setRotateEnabled(false)
            cropView.cropImageView.setScaleEnabled(false)

            cropView.overlayView.setFreestyleCropMode(DEFAULT_MODE)
            cropView.cropImageView.setTargetAspectRatio(CropImageView.SOURCE_IMAGE_ASPECT_RATIO)

            val currentAngle = cropView.binding.cropView.cropImageView.currentAngle
            // Rotating by the negative angle returns the image to zero; an image at 12 degrees
            // gets postRotate(-12).
            if (currentAngle != 0f) {
                cropView.cropImageView.postRotate(-currentAngle)
            }

            if (cropView.cropImageView.viewBitmap != null) {
                val bitmap = cropView.cropImageView.viewBitmap!!
                val rectF = cropView.overlayView.cropViewRect
                // The ratio is bitmap width over crop rect width: a 2000-px bitmap in a 1000-px
                // rect gives 2, so the zoom is 0.5.
                val w = bitmap.width / rectF.width()
                cropView.cropImageView.zoomOutImage(1f / w)
            } else {
                // With no bitmap loaded, the view's minimum scale is used.
                cropView.cropImageView.zoomOutImage(cropView.cropImageView.minScale)
            }

            // The source ratio is applied again 100 ms later, after the rotate and zoom calls
            // above.
            postOnMainDelayed(100L) {
                applyFullStyle(cropView)
            }
        }

        // Falls back to the given url when the image cannot be loaded.
        fun cacheRemoteImage(cropView: CropViewController, url: String): String {
            // Blocks on get(), so it must not run on the main thread. Both Glide caches are
            // skipped, so the image is always loaded fresh. It returns the saved path, or an empty
            // string if saving fails.
            return try {
                val bmp = Glide.with(cropView.context).asBitmap().load(url).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).format(DecodeFormat.PREFER_ARGB_8888)).submit().get()
                // The timestamp gives each call a new file name; no extension is added.
                saveBitmap(("BitmapTmp" + System.currentTimeMillis()), bmp)
            } catch (e: ExecutionException) {
                    e.printStackTrace()
                    url
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    url
                }
        }

        private fun saveBitmap(fileName: String, bm: Bitmap): String {
            val dirPath = "${StoragePaths.cacheBitmapDir}${File.separator}"

            val dir = File(dirPath).apply {
                // This return exits saveBitmap with an empty string when the directory is missing
                // and cannot be created.
                if (!exists() && !mkdirs()) return ""
            }

            val file = File(dirPath, fileName)
            try {
                val out = FileOutputStream(file)
                // Always JPEG at quality 100, whatever usePng is set to.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                return file.absolutePath
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
