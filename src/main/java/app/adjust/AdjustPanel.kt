/*
 * Lets the user pick an image adjustment from a list and set its strength with one of two seek
 * bars, reporting each change to an AdjustChangeListener tagged with the index given to setup. A
 * list tap reaches the panel through the adapter's onItemLongClickListener, which records the
 * chosen AdjustStyle and calls showSeekBar to place the matching bar in the frame and restore its
 * value; a NONE item instead resets every stored value. Releasing a bar writes the value into the
 * selected style and its FilterSample before notifying. Confirm or cancel clears pendingAction, so
 * applyPendingAction stops forwarding until setup runs again.
 */
package app.adjust

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintTextBinding
import app.filter.AdjustmentType
import app.filter.FilterSample
import app.sticker.StickerUtils
import app.ui.SeekBarView
import app.util3.TimestampCache
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.SeekBarCustomView
import minebex.editor.DrabeNiaContract
import unnamed.containsView
import unnamed.setClickListener

class AdjustPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DrabeNiaContract {

    /**
     * Receives filterIndex from applyPendingAction, and only while neither confirm nor cancel has
     * been pressed since the last setup.
     */
    var onApplyPendingAction: ((Int) -> Unit)? = null

    private val binding: ConstraintTextBinding

    private val adjustAdapter by lazy { AdjustAdapter().apply { setItems(StickerUtils.createAdjustmentList()) } }
    /**
     * Used for SHARPEN and TINT; its integer progress, capped by maxProgress 100, is what gets
     * stored in progressValue.
     */
    private val seekBarNormal by lazy {
        SeekBarView(context).apply {
            id = View.generateViewId()
            progress = 0
            setSizeRangeProgress(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt())
            setSizeThumb(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, context.resources.displayMetrics))
            maxProgress = 100
            setSeekBGColor(ContextCompat.getColor(context, R.color.gray))
            setSeekProgressColor(ContextCompat.getColor(context, R.color.colorAccent))
        }
    }
    /**
     * Used for BRIGHTNESS, CONTRAST, SATURATION and WARMTH. It is driven through
     * setProgressPercent and read back as the percent from onSeekEnded, so progressValue holds a
     * percent for these types.
     */
    private val seekBarSpecial by lazy {
        SeekBarCustomView(context).apply {
            id = View.generateViewId()
            maxProgress = 100
            seekBGColor = ContextCompat.getColor(context, R.color.gray)
            seekProgressColor = ContextCompat.getColor(context, R.color.colorAccent)
            setSizeRangeProgress(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt())
        }
    }

    var onAdjustFilterChange: AdjustChangeListener? = null
    /**
     * Last picked style whose type is not NONE; picking a NONE item leaves it pointing at the
     * earlier choice.
     */
    private var selectedItem: AdjustStyle? = null
    var pendingAction = true // Click confirm or cancel

    /**
     * Stays -1 until setup supplies an index; every listener callback passes it through unchanged.
     */
    private var filterIndex: Int = -1

    companion object {
        private fun showSeekBar(panel: AdjustPanel, view: View) {
            val container = panel.binding.frameSeekBar
            // The frame holds one bar at a time and is rebuilt only when the requested bar is not
            // already inside. Switching between two styles that use the same bar therefore keeps
            // that bar attached.
            if (!container.containsView(view)) {
                container.removeAllViews()
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, panel.context.resources.displayMetrics).toInt()
                    marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, panel.context.resources.displayMetrics).toInt()
                }
                container.addView(view, params)
            }

            // Restores the bar from the selected style. The unset marker -1 becomes 0 on
            // SeekBarView through coerceAtLeast, while SeekBarCustomView receives the raw value
            // through setProgressPercent.
            val listener = panel.selectedItem
            listener?.run {
                when (view) {
                    is SeekBarView -> view.progress = progressValue.coerceAtLeast(0f).toInt()
                    is SeekBarCustomView -> view.setProgressPercent(progressValue)
                }
            }
            // Reads the bar back after restoring it, so the title shows what the bar actually
            // holds; the null branch only applies to a view of neither type.
            val value = when (view) {
                is SeekBarView -> view.progress
                is SeekBarCustomView -> view.progress
                else -> null
            }

            if (value != null) {
                panel.binding.title.text = value.toString()
            }
        }
    }

    init {
        // region Constructor
        val rootView = LayoutInflater.from(context).inflate(R.layout.adjustlayout, this, false).also { addView(it) }
        // Each lookup sets missingId before searching, so the exception below names the first view
        // that was not found.
        binding = run {
            var missingId = R.id.container
            val frameSeekBar = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId)
            if (frameSeekBar != null) {
                missingId = R.id.cancelImgButton
                val cancelImgButton = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId)
                if (cancelImgButton != null) {
                    missingId = R.id.confirmImgButton
                    val confirmImgButton = ViewBindings.findChildViewById<AppCompatImageView>(rootView, missingId)
                    if (confirmImgButton != null) {
                        missingId = R.id.adjust_adjust_list
                        val adjustList = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId)
                        if (adjustList != null) {
                            missingId = R.id.filter_current_title
                            val title = ViewBindings.findChildViewById<TextView>(rootView, missingId)
                            if (title != null) {
                                return@run ConstraintTextBinding(
                                    rootView as ConstraintLayout,
                                    frameSeekBar,
                                    cancelImgButton,
                                    confirmImgButton,
                                    adjustList,
                                    title
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }

        binding.adjustAdjustList.adapter = adjustAdapter
        // Also fired by selectFirst, so it runs for the first row whenever setup is called.
        adjustAdapter.onItemLongClickListener = { position, style ->
            val type = style.filterType

            if (type.filterType != AdjustmentType.NONE) {
                selectedItem = style
            }
            when (type.filterType) {
                AdjustmentType.BRIGHTNESS -> showSeekBar(this, seekBarSpecial)
                AdjustmentType.CONTRAST -> showSeekBar(this, seekBarSpecial)
                AdjustmentType.SHARPEN -> showSeekBar(this, seekBarNormal)
                AdjustmentType.SATURATION -> showSeekBar(this, seekBarSpecial)
                AdjustmentType.WARMTH -> showSeekBar(this, seekBarSpecial)
                AdjustmentType.TINT -> showSeekBar(this, seekBarNormal)
                else -> {
                    // NONE wipes every stored value: both bars return to their start, each style's
                    // progressValue goes back to -1, and the listener receives the NONE
                    // FilterSample itself.
                    seekBarNormal.progress = 0
                    seekBarSpecial.setProgressPercent(-1f)

                    adjustAdapter.items.forEach {
                        it?.progressValue = -1f
                    }

                    onAdjustFilterChange?.onFilterChanged(filterIndex, type)

                    // The title follows whichever bar is currently in the frame; if neither is
                    // there, the title keeps its old text.
                    val container = binding.frameSeekBar
                    if (container.containsView(seekBarNormal)) {
                        binding.title.text = seekBarNormal.progress.toString()
                    } else if (container.containsView(seekBarSpecial)) {
                        binding.title.text = seekBarSpecial.progress.toString()
                    }
                }
            }
        }

        // The title tracks the drag live, but the style and listener are only updated when the
        // drag ends.
        seekBarSpecial.onSeekChangeListener = object : SeekBarCustomView.OnSeekChangeListener {
            override fun onSeekChanged(seekBarCustomView: SeekBarCustomView, progress: Int) {
                binding.title.text = progress.toString()
            }

            override fun onSeekStarted(seekBarCustomView: SeekBarCustomView) {
            }

            override fun onSeekEnded(seekBarCustomView: SeekBarCustomView, progress: Int, percent: Float) {
                // Both the list entry and its FilterSample take the percent, so reselecting this
                // style later restores the bar through showSeekBar.
                selectedItem?.progressValue = percent
                selectedItem?.filterType?.filterProgress = percent

                selectedItem?.filterType?.let { onAdjustFilterChange?.onFilterChanged(filterIndex, it) }
                TimestampCache.trace()
            }

        }

        seekBarNormal.setOnSeekChangeListener(object : SeekBarView.SeekListenerAdapter() {
            override fun onProgressChanged(seekBarCustomView: SeekBarView, progress: Int) {
                binding.title.text = progress.toString()
            }

            override fun onStopTracking(seekBarCustomView: SeekBarView, progress: Int) {
                // Integer progress is stored as a float; for example, a release at 40 stores 40f
                // in both progressValue and filterProgress.
                selectedItem?.progressValue = progress.toFloat()
                selectedItem?.filterType?.filterProgress = progress.toFloat()

                selectedItem?.filterType?.let { onAdjustFilterChange?.onFilterChanged(filterIndex, it) }
            }
        })

        // Clearing pendingAction before the callback turns any later applyPendingAction into a
        // no-op until setup runs again.
        binding.confirmImgButton.setClickListener {
            pendingAction = false
            onAdjustFilterChange?.onConfirm(filterIndex)
        }

        binding.cancelImgButton.setClickListener {
            pendingAction = false
            onAdjustFilterChange?.onCancel(filterIndex)
        }
        // endregion
    }

    /**
     * Part of DrabeNiaContract; it forwards filterIndex only while pendingAction is still true.
     */
    override fun applyPendingAction() {
        if (pendingAction) onApplyPendingAction?.invoke(filterIndex)
    }

    /**
     * Order matters here. filterIndex is set before selectFirst because the listener it triggers
     * may call onFilterChanged with that index. The resets that follow then override whatever
     * showSeekBar restored from the styles' old values, leaving both bars and the title at 0.
     */
    fun setup(index: Int) {
        pendingAction = true
        filterIndex = index
        adjustAdapter.selectFirst()
        seekBarNormal.progress = 0
        seekBarSpecial.setProgressPercent(0f)
        adjustAdapter.items.forEach {
            it?.progressValue = -1f
        }
        binding.title.text = "0"
    }

    /**
     * Every callback carries the filterIndex that setup received.
     */
    interface AdjustChangeListener {
        fun onFilterChanged(index: Int, type: FilterSample)
        fun onConfirm(index: Int)
        fun onCancel(index: Int)
    }


}
