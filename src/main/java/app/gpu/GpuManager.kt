package app.gpu

import android.content.Context
import android.graphics.Bitmap
import app.bitmap.loadAssetBitmap
import app.filter.AdjustmentType
import app.filter.FilterSample
import app.nortarex.DuoToneFilter
import app.nortarex.LutFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/**
 * The filter state of one picture and its rendering through GPUImage. A picture carries one
 * filter of the filter or glitter strip (filterSample) and the values of the adjust panel
 * (adjustParams.hueMap, by adjustment type); rendering applies the filter first, then the
 * adjustments, to a copy of the bitmap given.
 */
class GpuManager(private val context: Context) {

    /** The adjust panel's values: brightness, contrast, saturation and warmth from -100 to 100,
     * sharpen and tint from 0 to 100. */
    class AdjustParams {
        val hueMap = HashMap<AdjustmentType, Float>()
    }

    var filterSample: FilterSample? = null
    val adjustParams = AdjustParams()
    val adjustment: HashMap<AdjustmentType, Float> get() = adjustParams.hueMap
    val currentFilter: FilterSample? get() = filterSample

    /** The filter to apply again to a reloaded picture: the current one, else none. */
    val defaultFilterInfo: FilterSample get() = filterSample ?: FilterSample(filterType = AdjustmentType.NONE)

    private val hasFilter: Boolean
        get() = (filterSample?.filterType ?: AdjustmentType.NONE) != AdjustmentType.NONE || adjustment.isNotEmpty()

    /** This manager when it changes a picture at all, else null. */
    fun currentFilter(): GpuManager? = if (hasFilter) this else null

    fun getFilter(): GpuManager? = currentFilter()

    /**
     * Takes the sample as the picture's filter (an adjustment type sets that adjustment, NONE
     * clears the filter) and renders the bitmap with the whole state.
     */
    fun applyFilter(bitmap: Bitmap, sample: FilterSample?): Bitmap {
        store(sample)
        return render(bitmap, false)
    }

    fun processFilter(bitmap: Bitmap, sample: FilterSample?): Bitmap = applyFilter(bitmap, sample)

    /** Renders the bitmap as it would look with the sample, without keeping it. */
    fun previewFilter(bitmap: Bitmap, sample: FilterSample?): Bitmap {
        val saved = b()
        store(sample)
        val result = render(bitmap, false)
        filterSample = saved.filterSample
        adjustment.clear()
        adjustment.putAll(saved.adjustment)
        return result
    }

    /** An adjustment of the adjust panel; a null or NONE sample clears all adjustments. */
    fun applySubFilter(bitmap: Bitmap, sample: FilterSample?): Bitmap {
        if (sample == null || sample.filterType == AdjustmentType.NONE) adjustment.clear() else store(sample)
        return render(bitmap, false)
    }

    /** Renders the bitmap with the current state; recycle frees the bitmap given afterwards. */
    fun render(bitmap: Bitmap, recycle: Boolean): Bitmap {
        val filters = ArrayList<GPUImageFilter>()
        filterSample?.let { sample -> createFilter(sample)?.let(filters::add) }
        for ((type, value) in adjustment) createAdjustment(type, value)?.let(filters::add)
        val result = if (filters.isEmpty()) {
            bitmap.copy(Bitmap.Config.ARGB_8888, true)
        } else {
            val gpuImage = GPUImage(context)
            gpuImage.setFilter(if (filters.size == 1) filters[0] else GPUImageFilterGroup(filters))
            gpuImage.getBitmapWithFilterApplied(bitmap)
        }
        if (recycle && result !== bitmap) bitmap.recycle()
        return result
    }

    fun applyFilter(bitmap: Bitmap, recycle: Boolean): Bitmap = render(bitmap, recycle)

    fun clearFilter() {
        filterSample = null
        adjustment.clear()
    }

    fun reset() = clearFilter()

    /** A copy of this state, which later changes here leave alone. */
    fun b(): GpuManager = GpuManager(context).also {
        it.filterSample = filterSample?.copy()
        it.adjustment.putAll(adjustment)
    }

    private fun store(sample: FilterSample?) {
        val type = sample?.filterType ?: AdjustmentType.NONE
        if (type in ADJUSTMENTS) {
            adjustment[type] = sample!!.filterProgress
        } else {
            filterSample = if (type == AdjustmentType.NONE) null else sample
        }
    }

    private fun createFilter(sample: FilterSample): GPUImageFilter? {
        val strength = (sample.filterProgress / 100f).coerceIn(0f, 1f)
        val path = sample.path
        return when {
            sample.filterType == AdjustmentType.NONE -> null
            sample.filterType in ADJUSTMENTS -> null
            // A duotone filter names its light and dark colours, e.g. "-9896449;-4063232".
            path != null && path.contains(';') -> {
                val (light, dark) = path.split(';').map { it.trim().toInt() }
                DuoToneFilter(light, dark, strength)
            }
            path != null -> {
                val lut = loadAssetBitmap(path, null, null) ?: return null
                LutFilter(strength).apply { setBitmap(lut) }
            }
            else -> GlitterFilters.create(sample.filterType, strength)
        }
    }

    private fun createAdjustment(type: AdjustmentType, value: Float): GPUImageFilter? {
        val centred = (value / 100f).coerceIn(-1f, 1f)
        return when (type) {
            AdjustmentType.BRIGHTNESS -> GPUImageBrightnessFilter(centred * 0.5f)
            AdjustmentType.CONTRAST -> GPUImageContrastFilter(1f + centred * 0.5f)
            AdjustmentType.SATURATION -> GPUImageSaturationFilter(1f + centred)
            AdjustmentType.WARMTH -> GPUImageWhiteBalanceFilter(5000f + centred * 2000f, 0f)
            AdjustmentType.SHARPEN -> GPUImageSharpenFilter(centred.coerceAtLeast(0f) * 2f)
            AdjustmentType.TINT -> GPUImageWhiteBalanceFilter(5000f, centred.coerceAtLeast(0f) * 100f)
            else -> null
        }
    }

    private companion object {
        val ADJUSTMENTS = setOf(
            AdjustmentType.BRIGHTNESS, AdjustmentType.CONTRAST, AdjustmentType.SHARPEN,
            AdjustmentType.SATURATION, AdjustmentType.TINT, AdjustmentType.WARMTH,
        )
    }
}
