package app.colorpicker

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import app.ui.click.ClickDispatcher
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ColorPickTouchListener
import com.valdaza.minebex.R

/**
 * A dialog that picks any colour: a hue bar and a square of saturation (left to right) and
 * brightness (bottom to top), starting from color. OK hands the colour to callback.
 */
class ColorPickerDialog(
    context: Context,
    color: Int,
    var callback: ColorPickCallback?
) {
    /** Hue, saturation and brightness of the colour being picked. */
    val hsv = FloatArray(3).also { Color.colorToHSV(color, it) }

    val dialog: AlertDialog
    val satValView: View
    val newColorView: View

    /** The colour as picked so far. */
    val resultColor: Int
        get() = Color.HSVToColor(hsv)

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null)
        satValView = root.findViewById<View>(R.id.colorPickerSatVal)!!
        newColorView = root.findViewById<View>(R.id.colorPickerNewColor)!!
        satValView.setOnTouchListener(ColorPickTouchListener(this, 1))
        root.findViewById<SeekBar>(R.id.colorPickerHue)!!.apply {
            progress = hsv[0].toInt()
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    hsv[0] = progress.toFloat()
                    updateColor()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        root.findViewById<View>(R.id.colorPickerOk)!!.setOnClickListener(ActionClickListener(this, 4))
        root.findViewById<View>(R.id.colorPickerCancel)!!.setOnClickListener(ClickDispatcher(this, 5))
        dialog = AlertDialog.Builder(context).setView(root).create()
        updateColor()
    }

    /** Shows the square in the current hue and the picked colour. */
    fun updateColor() {
        val hue = Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f))
        satValView.background = LayerDrawable(
            arrayOf(
                GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.WHITE, hue)),
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, Color.BLACK))
            )
        )
        newColorView.setBackgroundColor(resultColor)
    }

    fun interface ColorPickCallback {
        fun onColorSelected(color: Int)
    }
}
