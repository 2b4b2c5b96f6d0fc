/*
 * Shows the primary colour palette in a list and passes each pick, OK tap and Cancel tap to the
 * one onChangeBgColor listener; while that listener is null, these events do nothing. setColor
 * marks every item whose primaryHex matches the given colour, ignoring case. It then scrolls to
 * the last item that reports isActive.
 */
package app.colorpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.binding.ColorPickerBinding
import app.collage.picker.ColorAdapter

class ColorPickerView : LinearLayoutCompat {
    private val binding: ColorPickerBinding

    private val adapter = ColorAdapter()
    /** The colour list under the name that the shared click listener reads. */
    val bgDarkColorAdapter get() = adapter

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ColorPickerBinding.inflate(LayoutInflater.from(context), this, true)

        binding.listView.adapter = adapter

        // The palette is loaded once here; the list shows this item set until setItems is called
        // again.
        adapter.setItems(ColorPalettes.getPalette(ColorType.PRIMARY))

        adapter.onItemAddedListener = { _, item ->
            onChangeBgColor?.onColorSelected(item)
        }

        binding.btnOk.setOnClickListener {
            onChangeBgColor?.onApply()
        }

        binding.btnCancel.setOnClickListener {
            onChangeBgColor?.onCancel()
        }
    }

    var onChangeBgColor: ColorChangeListener? = null

    fun setColor(color: ColorModel) {
        // selectedItem is set only so the loop below can compare against it, and it is cleared
        // again before returning.
        adapter.selectedItem = color

        var activeItemIndex: Int? = null

        adapter.items.forEachIndexed { index, item ->
            item?.apply {
                setSelectedState(
                    primaryHex.lowercase()
                            == adapter.selectedItem?.primaryHex?.lowercase()
                )
            }

            // Later indexes overwrite earlier ones, so with several active items the last one is
            // scrolled to.
            if (item?.isActive == true) {
                activeItemIndex = index
            }
        }

        // A full refresh is used because the loop may have changed the state of any number of
        // items.
        adapter.notifyDataSetChanged()
        adapter.selectedItem = null // clear selectedItem

        activeItemIndex?.let { position -> binding.listView.scrollToPosition(position) }
    }

    interface ColorChangeListener {
        fun onColorSelected(item: ColorModel)

        fun onApply()

        fun onCancel()
    }
}
