/*
 * Shows a colour swatch list and a seek bar for a text background, and reports choices to a
 * TextBackgroundListener. The swatch adapter starts with the none entry selected, and each tapped
 * entry is routed by its colour type. The picker entry opens a ColorPickerDialog, whose
 * CustomColorListener writes the chosen colour back into selectedColor and colorAdapter.
 * selectedColor is shared with that listener and also seeds the dialog's starting colour.
 */
package app.textstyle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.binding.SeekBarRowBinding
import app.collage.picker.ColorAdapter2
import app.colorpicker.ColorPickerDialog
import app.model.TextStickerModel
import com.valdaza.minebex.R
import app.sticker.ui.TextBackgroundListener
import unnamed.setOnProgressChangedListener
import app.sticker.ui.TextStickerEditorView

@SuppressLint("SetTextI18n")
class TextBackgroundPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    // State
    var onTextBackgroundChange: TextBackgroundListener? = null
    private val binding: SeekBarRowBinding

    /**
     * This is public so that CustomColorListener can insert picked colours into it and update its
     * selection.
     */
    val colorAdapter = ColorAdapter2()
    /**
     * Holds the last chosen model, including a NONE entry, even though the listener gets null for
     * NONE.
     */
    var selectedColor: ColorModel? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.seek_bar_row, this, false)
        addView(root)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // These two views are only checked for presence
        requireView<TableRow>(R.id.tableRow)
        requireView<AppCompatImageView>(R.id.imageView)

        // Initialize binding with view references
        binding = SeekBarRowBinding(
            root as LinearLayoutCompat,
            requireView<RecyclerView>(R.id.rv),
            requireView<AppCompatSeekBar>(R.id.seekBar),
            requireView<TextView>(R.id.valueText),
        )

        colorAdapter.setItems(ColorPalettes.buildNoneList(isSelected = true))
        binding.rv.adapter = colorAdapter

        // Shows the bar's starting progress before any user change.
        binding.valueText.text = binding.seekBar.progress.toString()
        binding.seekBar.setOnProgressChangedListener { progress, _ ->
            binding.valueText.text = progress.toString()
            // Each reported progress change updates the label and calls onEditorReset; the
            // progress value itself is not passed to the listener.
            onTextBackgroundChange?.onEditorReset()
        }
        colorAdapter.onItemAddedListener = { _, colorModel ->
            when (colorModel.modelType) {
                ColorModel.ColorType.PICKER -> {
                    // With nothing chosen yet, the dialog opens on black.
                    val currentColor = selectedColor?.primaryColor?: Color.BLACK
                    val callback = CustomColorListener(this)
                    ColorPickerDialog(context, currentColor, callback).dialog.show()
                }

                ColorModel.ColorType.NORMAL -> {
                    selectedColor = colorModel
                    onTextBackgroundChange?.onTextPresetChanged(selectedColor)
                }

                ColorModel.ColorType.NONE -> {
                    selectedColor = colorModel
                    // The NONE model is kept as the selection, but the listener receives null.
                    onTextBackgroundChange?.onTextPresetChanged(null)
                }

                else -> {
                }
            }
        }
    }

    private val currentStickerId get() =  TextStickerEditorView.currentViewId
    /**
     * The label is read back from the bar, so it shows the value after the bar clamps it to its
     * range; for example, a value above the maximum shows the maximum.
     */
    fun setAlphaText(value:Int){
        binding.seekBar.progress = value
        binding.valueText.text = binding.seekBar.progress.toString()
    }

    fun setup(textStickerInfo: TextStickerModel?) {

    }

}
