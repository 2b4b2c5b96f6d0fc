/*
 * Combines a brush-size seek bar with a list of glitter brushes. Seek-bar touches and long-clicks
 * on a glitter update the stored choice and call dispatchChange. dispatchChange reports the
 * sequential flag, brush type, size and glitter paths to onBrushPenPattern, but only when a size
 * and a brush are both set.
 */
package brush

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.SeekListBinding2
import app.brush.BrushType
import kotlin.math.max
import unnamed.setOnSeekBarTouchListener

class BrushPenView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attributeSet, defStyleAttr) {
    private val binding: SeekListBinding2 = SeekListBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter is built from assets on first access, which happens in init.
     */
    private val brushGlitterAdapter by lazy(GlitterAdapterFactory.instance)
    private var selectedBrush: BrushType? = null
    private var selectedFlag: Boolean = false
    private var selectedPaths: ArrayList<String> = arrayListOf()
    private var brushSize:Float? = null

    var onBrushPenPattern:((sequential:Boolean,brush:BrushType, size:Float,glitters:List<String>) -> Unit)? = null

    init {
        binding.list.adapter = brushGlitterAdapter
        binding.seekBar.apply{
            progress = 50
            // Size starts at 50, so dispatchChange's size check already passes before any touch.
            brushSize = progress.toFloat()
            setOnSeekBarTouchListener({ seekbar: SeekBar ->
                brushSize = seekbar.progress.toFloat()
                dispatchChange()
            },{ _, progress, _ ->
                binding.label.text = max(1,progress).toString()
            })
        }
        brushGlitterAdapter.onItemLongClickListener = { _, glitterModel ->
            selectedBrush = glitterModel.penType
            selectedFlag = glitterModel.sequential
            selectedPaths = glitterModel.glittersUri.let(::ArrayList)
            dispatchChange()
        }

        // preselect the first glitter and report it as if it had been clicked
        brushGlitterAdapter.run {
            items.getOrNull(0)?.let{
                selectExclusively(it)
                onItemLongClickListener?.let{ click ->
                    click(0,it)
                }
            }
        }
        binding.label.text = binding.seekBar.progress.toString()
    }

    /**
     * Does nothing until a brush has been chosen and a listener is set.
     */
    fun dispatchChange() {
        if(brushSize != null && selectedBrush != null){
            onBrushPenPattern?.also {
                it(selectedFlag,selectedBrush!!,brushSize!!,selectedPaths)
            }
        }
    }
}
