/*
 * Provides the text shadow panel: a palette row picks the shadow color, and two seek bars set the
 * shadow's alpha and offset. Every change is reported to onChangeShadowText together with the
 * sticker id that TextStickerEditorView reports at that moment. The panel's state is oldColor.
 * When it is null there is no shadow, both bars are disabled, and they are reset to 50.
 * setup(sticker) loads a sticker's shadow into the bars and the palette selection, and setOldColor
 * keeps the bars' enabled state in step with the chosen color.
 */
package app.textstyle

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.background3.ColorPalettes
import app.background3.ColorModel
import unnamed.ViewUtils.setOnSeekBarListener
import app.binding.SeekBarPanelBinding3
import app.collage.picker.PaletteAdapter
import app.colorpicker.ColorPickerDialog
import app.model.TextStickerModel
import app.sticker.ui.OnShadowChangeListener
import app.sticker.ui.TextStickerEditorView

class TextShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyle) {


    /**
     * Each event is reported through a safe call, so while this is null the user's changes are
     * simply not reported.
     */
    var onChangeShadowText: OnShadowChangeListener? = null
    /**
     * Holds the last chosen shadow color, or null for no shadow. It decides whether the bars are
     * enabled, and it is the starting color of the picker dialog, which gets -1 when this is null.
     */
    private var oldColor: Int? = null
    val adapter: PaletteAdapter
    /**
     * Read again on every access, so each event goes to whichever sticker is current when it
     * fires, not the one current when the panel was built.
     */
    private val stickerId: Int
        get() = TextStickerEditorView.Companion.currentViewId
    private lateinit var binding: SeekBarPanelBinding3

    init {
        adapter = PaletteAdapter()
        SeekBarPanelBinding3.inflate(LayoutInflater.from(context), this, true).also {
            // This must be assigned before setOldColor(null) below, because setOldColor reads the
            // lateinit binding.
            binding = it
            //初始化oldcolor
            setOldColor(null)
            it.recyclerView.adapter = adapter
            adapter.setItems(ColorPalettes.buildNoneList(false))
            // The listeners act only when fromUser is true, so setting progress in code (setup,
            // setOldColor) is not reported back. Progress is scaled to a fraction: 35 becomes
            // 0.35.
            setOnSeekBarListener(it.seekBarFirst) { _, progress, fromUser ->
                if (fromUser) {
                    it.valueText.text = progress.toString()
                    onChangeShadowText?.onShadowAlphaChanged(progress.toFloat()/100, stickerId)
                }
            }
            setOnSeekBarListener(it.seekBarSecond) { _, progress, fromUser ->
                if (fromUser) {
                    it.labelText.text = progress.toString()
                    onChangeShadowText?.onShadowOffsetChanged(progress.toFloat()/100, stickerId)
                }
            }
            // The chosen palette entry decides the action: NONE removes the shadow and locks the
            // bars, PICKER opens a color dialog, NORMAL applies the entry and unlocks the bars.
            adapter.onItemAddedListener = { _, d ->
                when (d.modelType) {
                    ColorModel.ColorType.NONE -> {
                        //清除阴影
                        onChangeShadowText?.onTextChanged(stickerId, null)
                        setOldColor(null)
                    }

                    ColorModel.ColorType.PICKER -> {
                        // The result of the dialog is handled by ColorPickDelegate, which is given
                        // this view.
                        ColorPickerDialog(
                            context,
                            oldColor ?: -1,
                            ColorPickDelegate(this@TextShadowView)
                        ).dialog.show()
                    }

                    ColorModel.ColorType.NORMAL -> {
                        onChangeShadowText?.onTextChanged(stickerId, d)
                        // A non-null color enables both bars, so alpha and offset can only be
                        // changed after a color is chosen.
                        setOldColor(d.primaryColor)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //滚动到选中的颜色
        val index = adapter.items.indexOfFirst { it?.isSelected() == true }
        if (index >= 0) {
            binding.recyclerView.scrollToPosition(index)
        }
    }

    /**
     * Bars are enabled exactly when value is non-null. Only null also resets both bars and their
     * labels to 50, so a real color keeps the current slider positions.
     */
    fun setOldColor(value: Int?) {
        binding.seekBarFirst.isEnabled = value != null
        binding.seekBarSecond.isEnabled = value != null
        if (value == null) {
            binding.seekBarFirst.progress = 50
            binding.seekBarSecond.progress = 50
            binding.valueText.text = binding.seekBarFirst.progress.toString()
            binding.labelText.text = binding.seekBarSecond.progress.toString()
        }
        oldColor = value
    }

    @SuppressLint("SetTextI18n")
    fun setup(sticker: TextStickerModel?) {
        val shadowColor = sticker?.shadowColor
        // With no sticker or no shadow color, the selection is cleared and the bars go back to the
        // disabled, 50/50 state.
        if (sticker == null || shadowColor == null) {
            adapter.clearSelection()
            binding.seekBarFirst.progress = 50
            binding.seekBarSecond.progress = 50
            binding.valueText.text = binding.seekBarFirst.progress.toString()
            binding.labelText.text = binding.seekBarSecond.progress.toString()
            adapter.clearSelection()
            setOldColor(null)
            return
        }
        // Any non-null value enables the bars. -1 is used here because only the enabled state
        // matters before the real values are loaded.
        setOldColor(-1)
        // The model's fractions become slider positions, so 0.35 gives 35. The second bar is
        // loaded from shadowOpacity.
        binding.seekBarFirst.progress = (sticker.shadowAlphaPercent * 100).toInt()
        binding.seekBarSecond.progress = (sticker.shadowOpacity * 100).toInt()
        binding.valueText.text = binding.seekBarFirst.progress.toString()
        binding.labelText.text = binding.seekBarSecond.progress.toString()
        var index = -1
        // Finds the first palette entry whose displayColor equals the sticker's shadow color,
        // ignoring case. The `index < 0` check keeps the earliest match when there are duplicates.
        adapter.items.forEachIndexed { i, d ->
            if (index < 0 && d?.displayColor?.lowercase() == sticker.shadowColor?.lowercase()) {
                index = i
            }
        }
        if (index >= 0) {
            binding.recyclerView.scrollToPosition(index)
            adapter.selectByName(sticker.shadowColor!!)
        } else {
            // A color that is not in the palette leaves nothing selected and scrolls the list back
            // to the start.
            adapter.clearSelection()
            binding.recyclerView.scrollToPosition(0)
        }
    }

}
