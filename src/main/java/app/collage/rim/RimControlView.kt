/*
 * Builds a three-slider panel whose sliders set a frame's margin, padding and corner as fractions
 * from 0 to 1, while each label shows the raw 0–100 value. Every change passes all three current
 * values to onChangeRim. When saveToRecent is set, the changed values are also written to
 * SharedPrefs. The secondary constructor sets saveToRecent and the radius row's visibility after
 * init has run, and updateFrom later adapts the panel to a ConfigFrameInfo.
 */
package app.collage.rim

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import app.binding.SliderPanelBinding
import app.ratio.RatioInfo
import app.util3.setVisibleOr
import unnamed.setOnProgressChangedListener
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import minebex.editor.ConfigFrameInfo

@SuppressLint("SetTextI18n")
class RimControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    val binding: SliderPanelBinding

    /**
     * These are held as fractions, so slider progress 35 is stored as 0.35. Their initial 0 values
     * seed the sliders in init.
     */
    var rimMargin = 0.0f
    var rimPadding = 0.0f
    var corner = 0.0f

    /**
     * Only the secondary constructor sets this, and it does so after init; the primary constructor
     * leaves it false, so nothing is saved.
     */
    private var saveToRecent = false
    var onChangeRim: ((corner: Float, rimMargin: Float, rimPadding: Float) -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.slider_panel, this, false)
        addView(root)

        // Looks up a required child of the panel; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // These three images are looked up only so that a missing one fails at construction; the
        // results are not kept.
        requireChild<AppCompatImageView>(2131362285)
        requireChild<AppCompatImageView>(2131362293)
        requireChild<AppCompatImageView>(2131362302)
        val rowRadius = requireChild<TableRow>(2131362681)
        val firstSeekBar = requireChild<AppCompatSeekBar>(2131362717)
        val secondSeekBar = requireChild<AppCompatSeekBar>(2131362719)
        val thirdSeekBar = requireChild<AppCompatSeekBar>(2131362720)
        val firstLabel = requireChild<TextView>(2131362961)
        val secondLabel = requireChild<TextView>(2131362962)
        val thirdLabel = requireChild<TextView>(2131362963)
        // The inflated root must itself be a LinearLayoutCompat, or the cast throws.
        binding = SliderPanelBinding(
            root as LinearLayoutCompat,
            rowRadius,
            firstSeekBar,
            secondSeekBar,
            thirdSeekBar,
            firstLabel,
            secondLabel,
            thirdLabel
        )

        val seekBar1 = binding.firstSeekBar
        val seekBar2 = binding.secondSeekBar
        val seekBar3 = binding.thirdSeekBar

        seekBar1.max = 100
        seekBar2.max = 100
        seekBar3.max = 100
        // Progress is set before any listener is attached, so these initial values trigger no
        // callback and no save.
        seekBar1.progress = rimMargin.toInt()
        seekBar2.progress = rimPadding.toInt()
        seekBar3.progress = corner.toInt()
        binding.firstLabel.text = seekBar1.progress.toString()
        binding.secondLabel.text = seekBar2.progress.toString()
        binding.thirdLabel.text = seekBar3.progress.toString()

        // Whichever slider moves, callbacks always receive (corner, margin, padding) in that
        // order.
        seekBar1.setOnProgressChangedListener { progress, _ ->
            rimMargin = progress / 100f
            binding.firstLabel.text = binding.firstSeekBar.progress.toString()
            if (saveToRecent) {
                SharedPrefs.getInstance().putValue(rimMargin, "KEY_COLLAGE_RECENT_RIM_MARGIN")
            }
            onChangeRim?.invoke(corner, rimMargin, rimPadding)
        }

        // The padding slider leaves the margin as the first slider set it.
        seekBar2.setOnProgressChangedListener { _, _ ->
            rimPadding = seekBar2.progress / 100f
            binding.secondLabel.text = binding.secondSeekBar.progress.toString()

            if (saveToRecent) {
                // Saving here also rewrites the margin with its current value alongside the
                // padding.
                SharedPrefs.getInstance().putValue(rimMargin, "KEY_COLLAGE_RECENT_RIM_MARGIN")
                SharedPrefs.getInstance().putValue(rimPadding, "KEY_COLLAGE_RECENT_RIM_PADDING")
            }

            onChangeRim?.invoke(corner, rimMargin, rimPadding)
        }

        seekBar3.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                corner = seekBar.progress / 100f
                binding.thirdLabel.text = binding.thirdSeekBar.progress.toString()
                // Unlike the other two sliders, this one runs the callback before the corner is
                // saved.
                onChangeRim?.invoke(corner, rimMargin, rimPadding)
                if (saveToRecent) {
                    SharedPrefs.getInstance().putValue(corner, "KEY_COLLAGE_RECENT_RIM_CORNER")
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
    }

    /**
     * The radius row's visibility is passed to setVisibleOr as the negation of toggleOpacity.
     */
    constructor(context: Context, toggleOpacity: Boolean, saveToRecent: Boolean) : this(context) {
        this.saveToRecent = saveToRecent

        binding.rowRadius.setVisibleOr(View.GONE, !toggleOpacity)
    }

    fun updateFrom(config: ConfigFrameInfo) {
        val frame = config.templateFrame
        // The radius row depends on a frame being present, that frame supporting radius, and no
        // ratio being set.
        binding.rowRadius.setVisibleOr(View.GONE, frame != null && frame.supportsRadius() && !config.hasRatio)

        // This reduces to: no ratio, or a ratio whose type is not FILL.
        val fillModeEnabled = !config.hasRatio || (config.hasRatio && config.ratio.type != RatioInfo.RatioType.FILL)
        binding.secondSeekBar.isEnabled = fillModeEnabled
        // When padding is disabled, the margin and padding sliders are reset to 0 and their labels
        // are refreshed; the stored fields are not assigned here directly.
        if (!binding.secondSeekBar.isEnabled) {
            binding.firstSeekBar.progress = 0
            binding.secondSeekBar.progress = 0
            binding.firstLabel.text = binding.firstSeekBar.progress.toString()
            binding.secondLabel.text = binding.secondSeekBar.progress.toString()
        }
    }
}
