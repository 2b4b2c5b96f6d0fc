/*
 * Edits per-character text colors for a text sticker. setup fills colorIndices with one color per
 * character and paints each one as a span. Palette picks recolor the cursor selection, group picks
 * recolor every character in a repeating pattern, and the reset entry restores the sticker's own
 * text color. Changes are written to the model's highlight colors and reported through
 * onHighLightChange, and redraws wait until the text view has been laid out.
 */
package app.textstyle

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.background3.ColorGroup
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.binding.ScrollTextBinding
import app.collage.picker.PaletteAdapter
import app.model.TextStickerModel
import app.picker.ColorGroupAdapter
import app.util3.postOnMainDelayed
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import kotlin.math.max
import kotlin.math.min
import unnamed.onLayoutReady

class TextColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    val binding: ScrollTextBinding = ScrollTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val colorAdapter: PaletteAdapter = PaletteAdapter()
    private val groupAdapter: ColorGroupAdapter = ColorGroupAdapter()

    /**
     * Holds one color int per character of the shown text; setup rebuilds it and highlightRange
     * keeps it in step with the spans.
     */
    private var colorIndices: MutableList<Int> = ArrayList()
    /**
     * Set once the text view is laid out; scheduleUpdate does nothing before then.
     */
    private var isReady: Boolean = false
    private var currentData: TextStickerModel? = null
    private var selectedGroup: ColorGroup? = null
    var onHighLightChange: ((List<Int>?, ColorGroup?) -> Unit)? = null

    init {
        colorAdapter.setItems(getAllColor())
        groupAdapter.setItems(getAllColorGroup())
        binding.recyclerView.adapter = colorAdapter
        binding.recyclerViewGroup.adapter = groupAdapter

        binding.text.setDefaultSelectionColor(Color.parseColor("#FF3D3D3D"))

        colorAdapter.onItemAddedListener = onItemAddedListener@{ _, item ->
            val newColor = item.primaryColor
            // Palette picks only apply while text is selected in the text view.
            if (binding.text.cursorSelection == null) {
                return@onItemAddedListener
            }
            // clear group selection, if any
            selectedGroup = null
            groupAdapter.clearSelection()
            // update highlight for selection
            val s1 = binding.text.cursorSelection!!.let { min(it.start, it.end) }
            val s2 = binding.text.cursorSelection!!.let { max(it.start, it.end) }
            highlightRange(newColor, s1, s2)
            currentData?.highlightModel?.colors = colorIndices
            onHighLightChange?.invoke(colorIndices, null)
        }

        colorAdapter.onResetCallback = onResetCallback@{
            groupAdapter.clearSelection()
            onHighLightChange?.invoke(null, null)
            val data = currentData ?: return@onResetCallback
            val textSpanRange = 0 to data.text.length

            // Both branches recolor the whole text; if the model has both a color and gradients,
            // the later white pass wins.
            if (data.textColor.color != null) {
                val colorCode = data.textColor.color
                val color = Color.parseColor(colorCode)
                highlightRange(color, textSpanRange.first, textSpanRange.second)
                scheduleUpdate()
            }
            if (data.textColor.gradients != null) {
                // A gradient fill is shown as plain white here.
                highlightRange(Color.WHITE, textSpanRange.first, textSpanRange.second)
                scheduleUpdate()
            }
        }

        groupAdapter.onItemAddedListener = onItemAddedListener@{ _, item ->
            if (binding.text.cursorSelection == null) {
                return@onItemAddedListener
            }
            // clear color selection, if any
            colorAdapter.clearSelection()
            selectedGroup = item
            // This reaches every character, not only the selection. Character i takes group color
            // i mod 5, so index 7 uses the third color. If the group has fewer than five colors,
            // getOrNull gives null and those characters keep their color.
            colorIndices.forEachIndexed { index, _ ->
                // update highlight for selection
                var color = selectedGroup?.color?.getOrNull(index % 5)
                if (color != null) {
                    colorIndices[index] = color
                    highlightRange(color, index, index + 1)
                }
            }
            currentData?.highlightModel?.colors = colorIndices
            onHighLightChange?.invoke(colorIndices, selectedGroup)
            scheduleUpdate()
        }

        // Once laid out, stores the screen span of the scroll view as the text view's visible Y
        // bounds, then asks for the first redraw.
        onLayoutReady(binding.text, {
            isReady = true
            val location = IntArray(2)
            getLocationOnScreen(location)
            with(binding.text) {
                minVisibleY = location[1]
                maxVisibleY = binding.scrollView.height + location[1]
            }
            scheduleUpdate()
        }, true)
    }

    /**
     * Puts the RESET entry, with id -1 and a transparent color, ahead of the palette colors so it
     * comes first.
     */
    private fun getAllColor(): List<ColorModel> {
        val list = mutableListOf<ColorModel>()
        list.add(
            ColorModel(
                id = -1,
                type = ColorModel.ColorType.RESET,
                colorHex = arrayListOf("#00000000"),
                colorInt = arrayListOf(0),
            )
        )
        list.addAll(ColorPalettes.colorModels(1 + 2))
        return list
    }

    /**
     * Splits the string array into groups at each "------" separator. The name uses the
     * separator's zero-based position, so two entries followed by a separator give colorgroup_2.
     * Entries after the last separator form no group.
     */
    private fun getAllColorGroup(): List<ColorGroup> {
        val groups = mutableListOf<ColorGroup>()
        val file = MyApplication.appContext.resources.getStringArray(R.array.defaultfont)
        var currentGroup = mutableListOf<String>()
        var i = 0
        for (color in file) {
            i++
            if (color == "------") {
                groups.add(
                    ColorGroup(
                        "colorgroup_${i - 1}",
                        ArrayList(currentGroup.map { Color.parseColor(it) })
                    )
                )
                currentGroup = mutableListOf()
                continue
            }
            currentGroup.add(color)
        }
        return groups
    }

    /**
     * Paints color over the characters from from up to to and records it in colorIndices. The span
     * end is clamped to length minus one, so with 5 characters and to 6 the span ends at 4.
     */
    fun highlightRange(color: Int, from: Int, to: Int) {
        val endIndex = if (to > binding.text.text.length)
            binding.text.text.length - 1
        else
            to
        val text = SpannableString.valueOf(binding.text.text)
        text.setSpan(
            ForegroundColorSpan(color),
            from,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (from until to).forEach { index ->
            colorIndices[index] = color
        }
    }

    /**
     * Redraws the text 100 ms later on the main thread; calls made before layout are dropped, and
     * the layout callback issues one itself.
     */
    fun scheduleUpdate() {
        if (isReady) {
            postOnMainDelayed(100) {
                binding.text.invalidate()
            }
        }
    }

    fun clearSelection() {
        binding.text.selectionCallback!!.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearSelection()
    }

    fun setup(data: TextStickerModel?) {
        try {
            // A different model resets the palette selection and selects the group whose id is
            // saved in its highlight.
            if (data != currentData) {
                colorAdapter.clearSelection()
                groupAdapter.selectColor(data?.highlightModel?.colorGroupId)
            }

            var text = data?.text ?: ""
            currentData = data
            binding.text.text = text
            colorIndices = mutableListOf()

            if (data?.highlightModel?.colors == null) {
                colorIndices = mutableListOf()
                // Without a text color, every character starts white. An unparsable color also
                // falls back to white.
                val colorCode = data?.textColor?.color ?: "#ffffff"
                val c = try {
                    Color.parseColor(colorCode)
                } catch (e: IllegalArgumentException) {
                    println(e.message)
                    Color.WHITE
                }
                text.indices.forEach { _ ->
                    colorIndices.add(c)
                }
            } else {
                // Saved highlight colors are read per character; where colorAt gives null, that
                // character is white.
                colorIndices = mutableListOf()
                text.indices.forEach { i ->
                    colorIndices.add(data?.highlightModel?.colorAt(i) ?: Color.WHITE)
                }

            }

            colorIndices.forEachIndexed { index, color ->
                highlightRange(color, index, index + 1)
            }

            // Empty text clears the selection instead of scheduling a redraw.
            if (text.isEmpty()) {
                clearSelection()
            } else {
                scheduleUpdate()
            }
        } catch (e: Exception) {
            // Any exception during setup is printed and swallowed.
            println(e.message)
        }
    }
}
