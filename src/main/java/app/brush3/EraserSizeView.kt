/*
 * Builds an eraser-size control from an inflated layout of a seek bar and a label, wraps both in a
 * SeekLabelBinding, and keeps currentSize in step with the bar. The first seek bar callback stores
 * the progress as currentSize and passes it to onBrushPenPattern with BrushType.ERASER. The second
 * callback only refreshes the label text.
 */
package app.brush3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.binding.SeekLabelBinding
import app.brush.BrushType
import com.valdaza.minebex.R
import kotlin.math.max
import unnamed.setOnSeekBarTouchListener

class EraserSizeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: SeekLabelBinding
    var currentSize: Float? = null
    var onBrushPenPattern: ((BrushType, Float) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflating against this parent without attaching lets the layout root get this
        // FrameLayout's layout params, and addView then attaches it once.
        val view = inflater.inflate(R.layout.view_brush_eraser_setting, this, false)
        addView(view)
        val root = view as LinearLayoutCompat
        // Both children are required; report the first one that is missing
        val seekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.seekBar)
        val label = if (seekBar != null) ViewBindings.findChildViewById<TextView>(view, R.id.label) else null
        if (seekBar == null || label == null) {
            val missingId = if (seekBar == null) R.id.seekBar else R.id.label
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = SeekLabelBinding(root, seekBar, label)

        // Seeded from the bar's starting progress, so currentSize is non-null once init finishes.
        currentSize = binding.seekBar.progress.toFloat()
        binding.seekBar.setOnSeekBarTouchListener({ seekbar: SeekBar ->
            val size = seekbar.progress.toFloat()
            currentSize = size
            onBrushPenPattern?.invoke(BrushType.ERASER, size)
        }, { _: SeekBar?, progress: Int, _: Boolean ->
            binding.label.text = max(1, progress).toString()
        })
        // The label never shows less than 1: a progress of 0 shows "1" while currentSize stays 0f.
        binding.label.text = max(1, binding.seekBar.progress).toString()
    }
}
