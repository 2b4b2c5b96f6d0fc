/*
 * Builds a text colour panel with a slider and a palette list made of a leading picker list
 * followed by colour groups; two tabs are tied to those two sections. Palette taps and slider
 * moves go out through onChangeTextColor, tagged with the sticker id current at that moment.
 * selectedColor remembers the last tapped entry so the picker dialog can start from it. setup
 * copies a sticker's opacity and colour into the panel, or resets the panel when there is no
 * sticker.
 */
package app.textstyle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.binding.SeekListBinding
import app.collage.picker.PaletteAdapter
import app.model.TextStickerModel
import app.sticker.ui.TextColorChangeListener
import app.sticker.ui.TextStickerEditorView
import app.ui.SelectionManager
import app.colorpicker.ColorPickerDialog
import unnamed.setOnProgressChangedListener

@SuppressLint("SetTextI18n")
class TextColorPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): LinearLayoutCompat(context, attrs, defStyle) {

    var onChangeTextColor: TextColorChangeListener? = null

    /**
     * Last NORMAL or NONE entry tapped; its primary colour seeds the picker dialog, which uses
     * black while this is unset.
     */
    var selectedColor: ColorModel? = null
    private val mStickerId get() = TextStickerEditorView.currentViewId

    val colorAdapter = PaletteAdapter(maxSelectable = 1)
    val binding: SeekListBinding
    val visibilityAnimator = SelectionManager()
    /**
     * Size of the leading picker list, which is also the index of the first colour-group entry; it
     * is set by getAllColor.
     */
    var normalStartIndex: Int = 0

    private fun getAllColor(): MutableList<ColorModel> {
        val collection = ColorPalettes.buildPickerList()
        normalStartIndex = collection.size
        collection.addAll(ColorPalettes.splitColorGroups(collection.size))
        return collection
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        colorAdapter.items.indexOfFirst { it?.isActive == true }.takeIf { it >= 0 }?.apply {
            binding.recyclerView.scrollToPosition(this)
        }
    }

    init {
        binding = SeekListBinding.inflate(LayoutInflater.from(context), this, true)
        colorAdapter.setItems(getAllColor())
        binding.recyclerView.adapter = colorAdapter

        visibilityAnimator.groups.add(
            SelectionManager.SelectionGroup().apply {
                anchorView = binding.tvTabColor
                views.add(binding.tabColorIndicator)
            }
        )
        visibilityAnimator.groups.add(
            SelectionManager.SelectionGroup().apply {
                anchorView = binding.tvTabGradient
                views.add(binding.tabGradientIndicator)
            }
        )
        visibilityAnimator.setClickListener(300,TabClickScroller(this))
        binding.recyclerView.addOnScrollListener(TabIndicatorScrollListener(this))
        binding.labelOne.text = "${binding.seekBar.progress}"
        binding.seekBar.apply {
            // Every progress change is shown in the label and forwarded as a fraction, so 75
            // becomes 0.75.
            this.setOnProgressChangedListener { progress, _ ->
                binding.labelOne.text = "$progress"
                onChangeTextColor?.onSpacingChanged( progress / 100F, mStickerId)
            }
        }
        colorAdapter.onItemClickListener = { _, item ->
            when (item.modelType) {
                // NORMAL and NONE are handled the same way: the entry is remembered and passed on
                // unchanged.
                ColorModel.ColorType.NORMAL ->{
                    selectedColor = item
                    onChangeTextColor?.onTypefaceChanged(mStickerId, item)
                }
                ColorModel.ColorType.NONE ->{
                    selectedColor = item
                    onChangeTextColor?.onTypefaceChanged(mStickerId, item)
                }
                // The dialog's result returns through ColorItemSelector, not through this click
                // listener.
                ColorModel.ColorType.PICKER -> {
                    ColorPickerDialog(
                        context,
                        selectedColor?.primaryColor ?: Color.BLACK,
                        ColorItemSelector(this@TextColorPicker)
                    ).dialog.show()
                }
                else -> Unit
            }
        }

    }

    fun setup(item: TextStickerModel?){
        if(item != null){
            // Opacity is stored as a fraction, so 0.8 shows as 80.
            binding.seekBar.progress = (item.textOpacity * 100).toInt()
            binding.labelOne.text = "${binding.seekBar.progress}"

            // matches near the start of the list (or none) scroll to the top
            val scrollPosition = colorAdapter.items.indexOfFirst {
                it?.primaryHex == item.textColor.color
            }.let {
                // indexOfFirst returns -1 when nothing matches, so -1, 0, 1 and 2 all become 0,
                // while 5 stays 5.
                if (it < 3) 0 else it
            }
            if(scrollPosition >= 0){
                binding.recyclerView.scrollToPosition(scrollPosition)
            }
            // With no plain colour, the gradient list's string form is used as the name to select.
            colorAdapter.selectByName(item.textColor.color ?: item.textColor.gradients?.toString())
        }
        else{
            colorAdapter.clearSelection()
            // Without a sticker the slider goes to 100, which maps to an opacity of 1.0 under the
            // scaling used above.
            binding.seekBar.progress = 100
            binding.labelOne.text = "${binding.seekBar.progress}"
        }
    }

}
