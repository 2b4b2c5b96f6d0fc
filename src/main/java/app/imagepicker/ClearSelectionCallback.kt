/*
 * Once invoked, opens the collage screen with the chosen image URIs and the non-empty collage,
 * sticker, background and font ids from the fragment's picker info. It then clears the sticker,
 * background and font ids. If a collage material limit was set, it also lifts that limit and
 * resets the fragment's selection cap to 15. The launched screen's result comes back through
 * ActivityResultListener, which refreshes the fragment's image state, while the counter label and
 * adapter limit are rewritten here directly.
 */
package app.imagepicker

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.util3.ImageActivityLauncher
import app.util3.TextSpanUtils.highlightText
import com.valdaza.minebex.R

class ClearSelectionCallback(
    private val fragment: ImagePickerFragment3,
    private val selectedImages: ArrayList<String>
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is not read, so the same work runs whatever its value.
     */
    override fun invoke(result: Boolean) {
        // An empty id is turned into null, so the launcher gets either a real id or nothing.
        val collageId = fragment.getResultKeyProvider()
            ?.getPickerInfo()
            ?.collageId
            ?.takeIf { it.isNotEmpty() }
        val stickerId = fragment.getResultKeyProvider()
            ?.getPickerInfo()
            ?.stickerId
            ?.takeIf { it.isNotEmpty() }
        val backgroundId = fragment.getResultKeyProvider()
            ?.getPickerInfo()
            ?.backgroundId
            ?.takeIf { it.isNotEmpty() }
        val textId = fragment.getResultKeyProvider()
            ?.getPickerInfo()
            ?.textFontName
            ?.takeIf { it.isNotEmpty() }
        ImageActivityLauncher.startCollageImageActivity(
            fragment,
            selectedImages,
            collageId,
            stickerId,
            backgroundId,
            textId,
            ActivityResultListener(fragment),
            false
        )
        // These are cleared only after the launch has already received them; collageId is left
        // unchanged.
        fragment.getResultKeyProvider()?.getPickerInfo()?.stickerId = ""
        fragment.getResultKeyProvider()?.getPickerInfo()?.backgroundId = ""
        fragment.getResultKeyProvider()?.getPickerInfo()?.textFontName = ""
        fragment.getResultKeyProvider().run {
            this?.getPickerInfo()?.apply {
                // A positive value means a template capped the count. Lifting it turns limit 4
                // into -1, with maxImage, maxCount and the adapter's maxSelection all set to 15.
                if (this.maxCollageMaterial > 0) {
                    this.maxCollageMaterial = -1
                    this.maxImage = 15
                    fragment.maxCount = 15
                    // Counts the URIs still in the selected strip, skipping null items, so 3
                    // picked shows "3 <img_selected> 15 <title_image>" with the 3 highlighted in
                    // bold.
                    val selected = ArrayList(fragment.selectedAdapter?.items?.mapNotNull { it?.model?.imageUri }.orEmpty())
                    val binding = fragment.binding
                    binding.tvCountImagesSelected.text = "${selected.size} ${fragment.getString(R.string.img_selected)} ${fragment.maxCount} ${fragment.getString(R.string.title_image)}"
                    binding.tvCountImagesSelected.highlightText(
                        "${selected.size}",
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_tip_ebb335),
                        true,
                        StyleSpan(Typeface.BOLD)
                    )
                    fragment.imageGalleryAdapter.maxSelection = fragment.maxCount
                }
            }
        }
    }
}
