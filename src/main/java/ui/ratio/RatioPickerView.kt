/*
 * Provides a frame layout that shows the ratio options in a RecyclerView and tracks the chosen
 * one. init inflates the layout, builds the binding, fills the adapter from RatioOptions.all() and
 * selects the default ratio. When a choice reaches the adapter's onItemAddedListener, it becomes
 * selectedRatio and is passed to onChangeRatioOption with ConfigOption.PREVIEW. The secondary
 * constructor can place one extra ratio at the front of the list. setRatio sets selectedRatio
 * directly and scrolls to the matching item.
 */
package ui.ratio

import app.binding.FrameListBinding
import app.ratio.RatioAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ratio.RatioInfo
import app.ratio.RatioInfo.RatioType
import app.ratio.RatioOptions
import com.valdaza.minebex.R
import minebex.editor.ConfigOption

class RatioPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: FrameListBinding
    /**
     * This list and the adapter's items are kept in step, so the secondary constructor inserts
     * into both.
     */
    val ratios = RatioOptions.all()
    val ratioAdapter = RatioAdapter()
    /**
     * Starts as the default ratio and is replaced by adapter selections or by setRatio.
     */
    var selectedRatio: RatioInfo
    var onChangeRatioOption: ((RatioInfo, ConfigOption) -> Unit)? = null

    constructor(context: Context, ratio: RatioInfo?)
            : this(context) {
        // Put a ratio that is not among the options at the front of the list
        if (ratio != null && ratios.all { it?.type != ratio.type }) {
            // init has already run at this point, so the inserted ratio goes in front of the
            // filled option list.
            ratios.add(0, ratio)
            ratioAdapter.items.add(0, ratio)
            ratioAdapter.onItemsInsertedListener?.invoke(arrayListOf(ratio))
            ratioAdapter.notifyDataSetChanged()
            ratioAdapter.selectByRatioType(ratio.type)
        }
    }

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.ins_list_item, this, false)
        addView(root)
        val listView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.list_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.list_view))
        binding = FrameListBinding(root as FrameLayout, listView)
        selectedRatio = RatioOptions.defaultRatio()
        RatioOptions.defaultRatio()
        binding.listView.run {
            adapter = ratioAdapter
            ratioAdapter.setItems(ratios)
            ratioAdapter.selectByRatioType(selectedRatio.type)
            // selectedRatio is assigned before the outside callback runs, so the callback can read
            // the new value.
            ratioAdapter.onItemAddedListener = { _, item ->
                selectedRatio = item
                onChangeRatioOption?.invoke(item, ConfigOption.PREVIEW)
            }
        }
    }

    fun setRatio(ratioId: RatioType) {
        // Fall back to the 1:1 ratio when the id is not among the options
        selectedRatio = ratios.find { it?.type == ratioId } ?: RatioInfo(
            R.string.ins_ratio_1_1,
            R.drawable.ins_ratio_1_1,
            RatioType.RATIO_INS_1_1,
            ratioW = RatioType.RATIO_INS_1_1.ratioW,
            ratioH = RatioType.RATIO_INS_1_1.ratioH
        )
        ratios.find { it?.type == ratioId } ?: RatioInfo(
            R.string.ins_ratio_1_1,
            R.drawable.ins_ratio_1_1,
            RatioType.RATIO_INS_1_1,
            ratioW = RatioType.RATIO_INS_1_1.ratioW,
            ratioH = RatioType.RATIO_INS_1_1.ratioH
        )
        ratioAdapter.selectByRatioType(ratioId)
        // indexOfFirst returns -1 for an unknown ID, which takeIf filters out, so the list scrolls
        // only to an existing item.
        ratioAdapter.items.indexOfFirst { it?.type == ratioId }.takeIf { it >= 0 }?.let { index ->
            binding.listView.smoothScrollToPosition(index)
        }
    }
}
