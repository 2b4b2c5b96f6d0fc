package app.imagepicker

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.util3.highlightSpan
import app.util3.startCollageImageActivity
import com.valdaza.minebex.R

class ClearSelectionCallback(
    private val fragment: ImagePickerFragment3,
    private val selectedImages: ArrayList<String>
) : (Boolean) -> Unit {

    /**
     * The ad outcome is not used. The collage screen opens either way.
     */
    override fun invoke(result: Boolean) {
        // Empty ids become null, so the collage screen receives only ids that are actually set.
        val collageId = fragment.getResultKeyProvider()
            ?.getTransfer()
            ?.collageId
            ?.takeIf { it.isNotEmpty() }
        val stickerId = fragment.getResultKeyProvider()
            ?.getTransfer()
            ?.stickerId
            ?.takeIf { it.isNotEmpty() }
        val backgroundId = fragment.getResultKeyProvider()
            ?.getTransfer()
            ?.backgroundId
            ?.takeIf { it.isNotEmpty() }
        val textId = fragment.getResultKeyProvider()
            ?.getTransfer()
            ?.textFontName
            ?.takeIf { it.isNotEmpty() }
        startCollageImageActivity(
            fragment,
            selectedImages,
            collageId,
            stickerId,
            backgroundId,
            textId,
            ActivityResultListener(fragment)
        )
        // Sticker, background and font are cleared once handed over, so a later launch passes null
        // for them. collageId is kept.
        fragment.getResultKeyProvider()?.getTransfer()?.stickerId = ""
        fragment.getResultKeyProvider()?.getTransfer()?.backgroundId = ""
        fragment.getResultKeyProvider()?.getTransfer()?.textFontName = ""
        fragment.getResultKeyProvider().run {
            this?.getTransfer()?.apply {
                // When a material count was required, the picker falls back to a 15-image cap with
                // no minimum. The count label and the gallery adapter are refreshed to match.
                if (this.maxCollageMaterial > 0) {
                    this.maxCollageMaterial = -1
                    this.maxImage = 15
                    fragment.maxCount = 15
                    val selected = ArrayList(fragment.selectedAdapter?.items?.mapNotNull { it?.model?.imageUri }.orEmpty())
                    val binding = fragment.getBinding()
                    binding.tvCountImagesSelected.text = "${selected.size} ${fragment.getString(R.string.img_selected)} ${fragment.maxCount} ${fragment.getString(R.string.title_image)}"
                    binding.tvCountImagesSelected.highlightSpan(
                        "${selected.size}",
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_tip_ebb335),
                        justOneSpan = true,
                        StyleSpan(Typeface.BOLD)
                    )
                    fragment.getImageGalleryAdapter().itemWidth = fragment.maxCount
                }
            }
        }
    }
}
