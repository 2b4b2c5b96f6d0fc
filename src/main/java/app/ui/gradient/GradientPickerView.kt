package app.ui.gradient

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.RecyclerListBinding
import app.collage.picker.FrameListAdapter
import app.background3.GradientModel
import app.background3.GradientRepository
import app.background3.gradientId
import app.background3.selectedState
import com.valdaza.minebex.R

class GradientPickerView : LinearLayoutCompat {

    private lateinit var binding: RecyclerListBinding
    private lateinit var adapter: FrameListAdapter

    var onChangeGradient: GradientSelectionListener? = null
    /** The list and the listener under the names that the shared click listener reads. */
    val gradientAdapter get() = adapter
    val listener get() = onChangeGradient

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The view is not attached during inflation, so it is added by hand and then bound.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_list, this, false)
        addView(view)
        binding = RecyclerListBinding.bind(view)

        adapter = FrameListAdapter()
        binding.recyclerView.adapter = adapter

        adapter.setItems(GradientRepository.getGradients())

        adapter.onItemClickListener = { position: Int, item: GradientModel ->
            onChangeGradient?.onItemSelected(item)
        }

        binding.buttonConfirm.setOnClickListener {
            onChangeGradient?.onConfirm()
        }

        binding.buttonCancel.setOnClickListener {
            onChangeGradient?.onCancel()
        }
    }

    /**
     * selectedItem is set only while items are marked and redrawn, then cleared again.
     */
    fun setGradient(model: GradientModel?) {
        adapter.selectedItem = model
        var position: Int? = null
        adapter.items.forEachIndexed { index, item ->
            item?.selectedState = item?.gradientId == model?.gradientId
            // Reads isChecked rather than selectedState, and if several items are checked the last
            // index wins.
            if (item?.isChecked == true) {
                position = index
            }
        }
        adapter.notifyDataSetChanged()
        adapter.selectedItem = null

        // Nothing scrolls when no item is checked.
        position?.let {
            binding.recyclerView.scrollToPosition(it)
        }
    }

    interface GradientSelectionListener {
        fun onItemSelected(frame: GradientModel)

        fun onConfirm()

        fun onApply() = onConfirm()

        fun onCancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
