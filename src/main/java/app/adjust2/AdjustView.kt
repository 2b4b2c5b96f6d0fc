/*
 * A constraint layout with a list of adjustment items, a plain slider, a centered slider and a
 * label showing the current value. Long-pressing an item makes it the selected item and shows the
 * slider that fits its type; other types go straight to applyAdjustment. When a slider is
 * released, its value is written into the selected item and its filter, and the listener gets that
 * filter with currentPosition. currentPosition stays -1 until updateAdjustValues runs, so slider
 * commits before that report -1.
 */
package app.adjust2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adjust.AdjustAdapter
import app.adjust.AdjustStyle
import app.binding.SeekBarListBinding2
import app.filter.AdjustmentType
import app.filter.FilterSample
import app.sticker.StickerUtils
import app.util3.setVisibleOr
import app.util3.TimestampCache
import com.valdaza.minebex.widget.SeekBarCenter
import unnamed.ViewUtils
import kotlin.math.max

class AdjustView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // Inflates the layout and binds its children, failing on the first missing one
    private val binding: SeekBarListBinding2 = run {
        // Inflated without attaching, then added by hand, so the binding can look children up
        // inside this view.
        val view = LayoutInflater.from(context).inflate(2131558780, this, false)
        addView(view)
        // missingId follows each lookup step, so the exception names the first child that was not
        // found.
        var missingId = 2131362119
        val container = ViewBindings.findChildViewById<FrameLayout>(view, 2131362119)
        if (container != null) {
            missingId = 2131362621
            val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362621)
            if (list != null) {
                missingId = 2131362718
                val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, 2131362718)
                if (seekBar != null) {
                    missingId = 2131362727
                    val centerSeekBar = ViewBindings.findChildViewById<SeekBarCenter>(view, 2131362727)
                    if (centerSeekBar != null) {
                        missingId = 2131362964
                        val valueText = ViewBindings.findChildViewById<TextView>(view, 2131362964)
                        if (valueText != null) {
                            return@run SeekBarListBinding2(
                                view as ConstraintLayout,
                                container,
                                list,
                                seekBar,
                                centerSeekBar,
                                valueText
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Built on first access, which happens in init when the adapter is attached to the list.
     */
    private val adjustAdapterLazy = lazy {
        AdjustAdapter().also { it.setItems(StickerUtils.createAdjustmentList()) }
    }
    private val adjustAdapter: AdjustAdapter by adjustAdapterLazy

    /**
     * Holds the last pressed item whose type is not NONE; pressing a NONE item leaves it in place,
     * so later slider commits still go to the earlier item.
     */
    private var selectedItem: AdjustStyle? = null
    private var currentPosition = -1

    var onAdjustFilterChange: OnAdjustFilterChangeListener? = null

    init {
        binding.list.adapter = adjustAdapter
        // Besides user presses, updateAdjustValues calls this handler directly to refresh the
        // slider for the selected item.
        adjustAdapter.onItemLongClickListener = { _, item ->
            val filter = item.filterType
            val type = filter.filterType
            if (type != AdjustmentType.NONE) {
                selectedItem = item
            }
            when (type) {
                // Brightness, contrast, saturation and warmth use the centered slider; sharpen and
                // tint use the plain one.
                AdjustmentType.BRIGHTNESS -> updateSeekBarState(binding.centerSeekBar)
                AdjustmentType.CONTRAST -> updateSeekBarState(binding.centerSeekBar)
                AdjustmentType.SHARPEN -> updateSeekBarState(binding.seekBar)
                AdjustmentType.SATURATION -> updateSeekBarState(binding.centerSeekBar)
                AdjustmentType.TINT -> updateSeekBarState(binding.seekBar)
                AdjustmentType.WARMTH -> updateSeekBarState(binding.centerSeekBar)
                else -> applyAdjustment(filter, true)
            }
        }
        // The label follows the value while it changes; only the commit writes into the item and
        // calls the listener.
        binding.centerSeekBar.setCustomOnSeekBarChangeListener(object : SeekBarCenter.OnCenterChangeListener {
            override fun onValueChanged(i: Int) {
                binding.valueText.text = i.toString()
            }

            override fun onValueCommitted(i: Int) {
                selectedItem?.progressValue = i.toFloat()
                selectedItem?.filterType?.filterProgress = i.toFloat()
                selectedItem?.filterType?.let { onAdjustFilterChange?.onFilterChanged(currentPosition, it) }
                TimestampCache.trace()
            }
        })

        // Same flow as the centered slider, but it commits on touch release and does not call
        // TimestampCache.trace.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Also fires when applyAdjustment resets the progress to 0 in code.
                binding.valueText.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                selectedItem?.progressValue = seekBar.progress.toFloat()
                selectedItem?.filterType?.filterProgress = seekBar.progress.toFloat()
                selectedItem?.filterType?.let { onAdjustFilterChange?.onFilterChanged(currentPosition, it) }
            }
        })
    }

    /**
     * Resets both sliders and marks every item as unset with -1, then the label shows the plain
     * slider's value if the container check finds it, otherwise the centered one's.
     */
    fun applyAdjustment(filter: FilterSample, commit: Boolean) {
        binding.seekBar.progress = 0
        binding.centerSeekBar.setProgressPercent(-1f)
        for (item in adjustAdapter.items) {
            item?.progressValue = -1f
        }
        if (commit) {
            onAdjustFilterChange?.onFilterChanged(currentPosition, filter)
        }
        if (ViewUtils.containsView(binding.container, binding.seekBar)) {
            binding.valueText.text = binding.seekBar.progress.toString()
        } else if (ViewUtils.containsView(binding.container, binding.centerSeekBar)) {
            binding.valueText.text = binding.centerSeekBar.customProgress.toString()
        }
    }

    /**
     * With a null or empty map, only items above 0 go back to -1, so an item at exactly 0f stays.
     * Otherwise each item takes the map value for its type or -1; a map of {BRIGHTNESS: 30f} gives
     * the brightness item 30 and every other item -1.
     */
    fun updateAdjustValues(position: Int, adjustValues: Map<AdjustmentType, Float>?, commit: Boolean) {
        if (adjustValues.isNullOrEmpty()) {
            for ((index, item) in adjustAdapter.items.withIndex()) {
                if ((item?.progressValue ?: 0f) > 0f) {
                    item?.progressValue = -1f
                    adjustAdapter.notifyItemChanged(index)
                    if (item != null && item.selected) {
                        // Re-running the press handler updates the slider from the value just
                        // reset.
                        adjustAdapter.onItemLongClickListener?.invoke(index, item)
                    }
                }
            }
        } else {
            for ((index, item) in adjustAdapter.items.withIndex()) {
                item?.let {
                    val progress = adjustValues[it.filterType.filterType]
                    if (progress != null) {
                        it.progressValue = progress
                    } else {
                        it.progressValue = -1f
                    }
                    if (it.selected) {
                        adjustAdapter.onItemLongClickListener?.invoke(index, it)
                    }
                    adjustAdapter.notifyItemChanged(index)
                }
            }
        }
        // Set after the loops, so a listener call from the re-run handler (the applyAdjustment
        // path) still gets the previous position.
        currentPosition = position
        if (commit) {
            // On commit, the first item is selected and the list scrolls back to the top.
            adjustAdapter.selectFirst()
            binding.list.scrollToPosition(0)
        }
    }

    /**
     * Hides every slider except the one passed in.
     */
    private fun updateSeekBarState(seekBar: AppCompatSeekBar) {
        binding.seekBar.setVisibleOr(View.GONE, seekBar == binding.seekBar)
        binding.centerSeekBar.setVisibleOr(View.GONE, seekBar == binding.centerSeekBar)

        // Update value
        selectedItem?.let {
            if (seekBar is SeekBarCenter) {
                // -1 goes through unchanged, the same value applyAdjustment uses for a reset.
                seekBar.setProgressPercent(it.progressValue)
            } else {
                // An unset -1 is clamped to 0, and toInt truncates, so 42.7 shows as 42.
                seekBar.progress = max(it.progressValue, 0f).toInt()
            }
        }
        // Read back from the slider, so the label shows its value even when no item is selected.
        val valueStr = if (seekBar is SeekBarCenter) {
            seekBar.customProgress.toString()
        } else {
            seekBar.progress.toString()
        }
        binding.valueText.text = valueStr
    }

    interface OnAdjustFilterChangeListener {
        fun onFilterChanged(position: Int, filter: FilterSample)
    }
}
