/*
 * Supplies the color list for this BrushPenView2 variant. It starts with a picker entry that has
 * id -1 and a transparent color. Then comes one NORMAL entry per brush_colors string, indexed from
 * 0, with its parsed color. The default palette model comes last.
 */
package brush

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import app.background3.ColorModel
import app.background3.ColorModel.ColorType
import app.background3.ColorPalettes
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R

class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BrushPenView2(context, attributeSet, defStyleAttr) {

    override fun getColors(): ArrayList<ColorModel> {
        val list = ArrayList<ColorModel>()
        list.add(
            ColorModel(
                -1, ColorType.PICKER, arrayListOf("#00000000"), arrayListOf(
                    0
                )
            )
        )
        val colors =
            MyApplication.appContext.resources.getStringArray(R.array.brush_colors)
        colors.forEachIndexed { i, it ->
            list.add(
                ColorModel(
                    i,
                    ColorType.NORMAL,
                    arrayListOf(it),
                    arrayListOf(Color.parseColor(it)), it == "#C62828"
                )
            )
        }
        list.add(ColorPalettes.defaultModel())
        return list
    }
}
