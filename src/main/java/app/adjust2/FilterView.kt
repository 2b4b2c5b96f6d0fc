/*
 * Shows a strip of filter samples with a seek bar for the strength of the chosen one, and reports
 * choices through onFilterChange. The init block fills the strip adapter and wires two handlers: a
 * long-click that makes the selection, and a seek bar listener that writes progress back. setImage
 * later loads a preview bitmap and marks a filter as chosen. selectedFilter is the state both
 * paths share: a long-click replaces it with a fresh copy of the item, while setImage stores the
 * caller's object as given, so later drags write into that object.
 */
package app.adjust2

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdaza.minebex.R
import app.binding.RecyclerSeekBinding
import app.filter.AdjustmentType
import app.filter.FilterItems
import app.filter.FilterSample
import app.mirrorlist.ImageStripAdapter
import app.util3.setVisibleOr

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with this view as parent; every later step reaches the recycler, seek bar and
     * percent label through this binding.
     */
    private val binding = RecyclerSeekBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Passes the preview image and its key to the adapter, then highlights filterSelected, or a
     * NONE-type sample when it is null, and reacts to the position the adapter reports back.
     */
    fun setImage(image: Bitmap?, key: String?, filterSelected: FilterSample?){
        filterAdapter.setPreviewImage(image, key)
        selectedFilter = filterSelected
        filterAdapter.selectItem(filterSelected?: FilterSample(filterType = AdjustmentType.NONE)) { position ->
            if (position != 0 && filterSelected?.filterType in FilterItems.adjustableTypes) {
                // For any item other than the first (the None entry) whose type is adjustable, it
                // only scrolls, leaving the seek bar and label as they are.
                binding.recyclerView.smoothScrollToPosition(position)
                return@selectItem
            }
            // Otherwise the seek bar is hidden, and the label is shown only if the seek bar still
            // counts as VISIBLE afterwards.
            binding.seekBar.setVisibleOr(visible = false)
            binding.tvPercentSeekBar.setVisibleOr(binding.seekBar.visibility == View.VISIBLE)
            binding.recyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * Lazy, so it is created on first use in the init block below, and setImage works on that same
     * instance.
     */
    private val filterAdapter: ImageStripAdapter by lazy { ImageStripAdapter(context) }
    /**
     * Null until a long-click or setImage sets it; each seek bar release writes progress into it
     * and passes it, even when null, to onFilterChange.
     */
    var selectedFilter : FilterSample? = null

    var onFilterChange : ((FilterSample?) -> Unit)? = null
    init {
        // Position 0 is the None entry, which the setImage callback treats differently; only it
        // sets progress and default progress of 50 explicitly.
        val items = arrayListOf(
            FilterSample("None", AdjustmentType.NONE, sampleRes = R.drawable.none, filterProgress = 50f, defaultProgress = 50f),
            FilterSample("Anaglyph", R.drawable.anaglyph, AdjustmentType.ANAGLYPH),
            FilterSample("Wisp", R.drawable.rainbow, AdjustmentType.WISP),
            FilterSample("Wavy", R.drawable.rainbow_shiver, AdjustmentType.WAVY),
            FilterSample("Dispersion", R.drawable.dispersion, AdjustmentType.DISPERSION),
            FilterSample("Droste", R.drawable.droste, AdjustmentType.DROSTE),
            FilterSample("Fire", R.drawable.fire, AdjustmentType.FIRE),
            FilterSample("Frosted", R.drawable.frosted_glass, AdjustmentType.FROSTED),
            FilterSample("Glitch", R.drawable.glitch, AdjustmentType.GLITCH),
            FilterSample("LowQuality", R.drawable.lowquality, AdjustmentType.LOW_QUALITY),
            FilterSample("Mirror1", R.drawable.mirror1, AdjustmentType.MIRROR_1),
            FilterSample("Mirror2", R.drawable.mirror2, AdjustmentType.MIRROR_2),
            FilterSample("Mirror3", R.drawable.mirror3, AdjustmentType.MIRROR_3),
            FilterSample("Mirror4", R.drawable.mirror4, AdjustmentType.MIRROR_4),
            FilterSample("MoltenGold", R.drawable.molten_gold, AdjustmentType.MOLTEN_GOLD),
            FilterSample("NightVision", R.drawable.night_vision, AdjustmentType.NIGHT_VISION),
            FilterSample("OldMovie", R.drawable.old_movie, AdjustmentType.OLD_MOVIE),
            FilterSample("OrangeTeal", R.drawable.orange_teal, AdjustmentType.ORANGE_TEAL),
            FilterSample("Polygons", R.drawable.polygones, AdjustmentType.POLYGONS),
            FilterSample("RadialBlur", R.drawable.radial_blur, AdjustmentType.RADIAL_BLUR),
            FilterSample("Seventy", R.drawable.seventies, AdjustmentType.SEVENTY),
            FilterSample("Spirals", R.drawable.spiral, AdjustmentType.SPIRALS),
            FilterSample("SplitColor", R.drawable.split_color, AdjustmentType.SPLIT_COLOR),
            FilterSample("Titles", R.drawable.title, AdjustmentType.TITLES),
            FilterSample("BwStrobe", R.drawable.bw_strobe, AdjustmentType.BW_STROBE),
            FilterSample("CrossHatching", R.drawable.crosshatch, AdjustmentType.CROSS_HATCHING),
            FilterSample("CrossStitching", R.drawable.crossstitching, AdjustmentType.CROSS_STITCHING),
            FilterSample("Asciart", R.drawable.ascii_art, AdjustmentType.ASCIART),
            FilterSample("BackBody", R.drawable.binaural_beats, AdjustmentType.BACK_BODY),
            FilterSample("Beveled", R.drawable.bevel, AdjustmentType.BEVELED),
            FilterSample("Bleach", R.drawable.bleach, AdjustmentType.BLEACH),
            FilterSample("Blue", R.drawable.blue, AdjustmentType.BLUE),
        )
        // every item remembers its place in the strip
        items.forEachIndexed { index, item ->
            item.index = index
            // Every sample gets order 1 and its list position as index; both are copied into the
            // selection a long-click makes.
            item.order = 1
        }
        filterAdapter.setItems(items)
        // Switching to a different filter type resets that item's progress to its default, while
        // long-clicking the current type keeps the item's stored progress. The selection is a new
        // FilterSample built from the item's fields, so seek bar drags change that copy, not the
        // strip item.
        filterAdapter.onItemLongClickListener = { position, item ->
            if(selectedFilter?.filterType != item.filterType)
                item.filterProgress = item.defaultProgress
            selectedFilter = FilterSample(
                item.name,
                item.filterType,
                item.order,
                item.index,
                item.filterProgress,
                item.defaultProgress,
                item.sampleRes,
                item.sampleAsset,
                item.path
            )
            binding.run {
                // The label first copies the seek bar's current visibility. Setting progress fires
                // onProgressChanged, which writes the label text. Both views are set again from
                // the adjustable check below.
                tvPercentSeekBar.setVisibleOr(seekBar.visibility == View.VISIBLE)
                seekBar.progress = item.filterProgress.toInt()
            }
            onFilterChange?.invoke(selectedFilter)
            binding.tvPercentSeekBar.text = binding.seekBar.progress.toString()
            val enable = item.filterType in FilterItems.adjustableTypes
            binding.seekBar.setVisibleOr(enable)
            binding.tvPercentSeekBar.setVisibleOr(enable)
        }
        // Keeps up to 100 off-screen item views, more than the 32 samples, so scrolled-away rows
        // can be reattached without rebinding.
        binding.recyclerView.setItemViewCacheSize(100)
        binding.recyclerView.adapter = filterAdapter
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for programmatic changes too, so the label follows progress set by a
                // long-click as well as by drags.
                binding.tvPercentSeekBar.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only a finished drag commits: progress becomes the selection's filterProgress,
                // and the listener is called once per release, not on every step.
                selectedFilter?.filterProgress = binding.seekBar.progress.toFloat()
                onFilterChange?.invoke(selectedFilter)
            }
        })
    }

}
