/*
 * A slider view that turns each slider value into an angle. It passes the angle, together with
 * currentValue, to the FontSizeListener's onShadowChanged. The reset button puts the slider back
 * at 50.
 */
package app.template2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.SeekBarBinding
import app.sticker.ui.FontSizeListener
import com.valdaza.minebex.widget.SeekBarCustomView

class FontSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
    var callback: FontSizeListener? = null
    var currentValue: Int = 0
    val MAX_ANGLE = 180

    /**
     * The binding is inflated without attaching to this view, then added in init.
     */
    val binding = SeekBarBinding.inflate(LayoutInflater.from(context), this, false)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        addView(binding.root)
        binding.seekBar.setOnSeekChangeListener(object : SeekBarCustomView.OnSeekChangeListener {
            override fun onSeekStarted(seekBar: SeekBarCustomView) {}
            override fun onSeekChanged(
                seekBar: SeekBarCustomView,
                value: Int
            ) {
                // The value is divided by 50 and scaled by MAX_ANGLE, so 25 gives 90, 50 gives 180
                // and 100 gives 360. Nothing in this class changes currentValue, so it stays 0
                // unless a caller sets it.
                val progress = value / 50f
                val currentDegree = (MAX_ANGLE * progress)
                callback?.onShadowChanged(
                    currentDegree,
                    currentValue
                )
            }

            override fun onSeekEnded(
                seekBar: SeekBarCustomView,
                value: Int,
                progress: Float
            ) {
            }
        })

        binding.tvReset.setOnClickListener {
            binding.seekBar.value = 50
        }
    }
}
