/*
 * Shows a color list and a size seek bar and reports the brush choice through one callback.
 * Long-pressing a color sets selectedColorId, a seek bar click sets sizeValue, and both call
 * dispatchBrushPenPattern, which fires onBrushPenPattern only once pen type, color and size are
 * all known. While attached, it registers with its BaseActivity under its own view id so a picked
 * color fills the first list item.
 */
package brush

import ads.fragment.BaseActivity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.binding.SeekListBinding2
import app.brush.BrushType
import minebex.photopicker.PhotoPickerAdapter
import unnamed.setOnSeekBarTouchListener

open class BrushPenView2  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val binding = SeekListBinding2.inflate(LayoutInflater.from(context), this)

    val brushPenColorAdapter by lazy { PhotoPickerAdapter() }

    var onShowPickerColor: (() -> Unit)? = null

    var mPenType: BrushType? = null
    /**
     * Setting the type alone does not dispatch; it is used on the next color or size change.
     */
    fun setPenType(penType: BrushType) {
        mPenType = penType
    }

    var onBrushPenPattern: ((BrushType, Int, Float, List<String>?) -> Unit)? = null

    /**
     * Called from init, so an override runs before the subclass's own fields are initialized.
     */
    open fun getColors(): ArrayList<ColorModel> {
        return ColorPalettes.buildPickerList()
    }

    private var sizeValue: Float? = null

    /**
     * Fires only when size, pen type and color are all non-null; the pattern list is always null
     * from here.
     */
    fun dispatchBrushPenPattern() {
        sizeValue?.let { value ->
            mPenType?.let { type ->
                selectedColorId?.let { colorId ->
                    onBrushPenPattern?.invoke(type, colorId, value, null)
                }
            }
        }
    }


    private var selectedColorId: Int? = null

    init {
        id = View.generateViewId()
        binding.list.adapter = brushPenColorAdapter
        brushPenColorAdapter.setItems(getColors())
        // A long press, not a tap, selects the color; the position is ignored.
        brushPenColorAdapter.onItemLongClickListener = { position, item ->
            selectedColorId = item.primaryColor
            dispatchBrushPenPattern()
        }
        // When the adapter reports an item of type PICKER, onShowPickerColor is invoked.
        brushPenColorAdapter.onItemAddedListener = {position, item ->
            if (item.modelType == ColorModel.ColorType.PICKER) {
                onShowPickerColor?.invoke()
            }
        }
        binding.seekBar.setOnSeekBarTouchListener(
            onClick = {
                sizeValue = it.progress.toFloat()
                dispatchBrushPenPattern()
            },
            onChange = { seekBar, progress, fromUser ->
                val rawValue = progress.coerceAtLeast(1)
                binding.label.text = rawValue.toString()
            }
        )
        // Preselects index 1 through the long-press handler, marks it selected and clears other
        // active items; mPenType and sizeValue are still null, so nothing dispatches. With fewer
        // than two items only active items are cleared.
        val colors = brushPenColorAdapter.items
        colors.getOrNull(1)?.let { color1 ->
            brushPenColorAdapter.onItemLongClickListener?.invoke(1, color1)
            color1.setSelectedState(true)
            colors.forEachIndexed { index, photoPickerMedia ->
                if (color1 == photoPickerMedia) {
                    brushPenColorAdapter.notifyItemChanged(index, Unit)
                } else if (photoPickerMedia != null && photoPickerMedia.isActive) {
                    photoPickerMedia.setSelectedState(false)
                    brushPenColorAdapter.notifyItemChanged(index, Unit)
                }
            }
        } ?: colors.forEachIndexed { index, photoPickerMedia ->
            if (photoPickerMedia != null && photoPickerMedia.isActive) {
                photoPickerMedia.setSelectedState(false)
                brushPenColorAdapter.notifyItemChanged(index, Unit)
            }

        }
        // Seeds size from the bar's starting progress so a later color long-press can dispatch
        // without touching the bar.
        sizeValue = binding.seekBar.progress.toFloat()
        binding.label.text = "${binding.seekBar.progress}"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = this.context as? BaseActivity
        // Keyed by this view's generated id, so each instance replaces only its own entry; the id
        // check ignores calls meant for another view.
        activity?.progressListeners?.set(id) { id, color ->
            if (id == getId()) {
                // The first list item takes the picked color and becomes the selection.
                brushPenColorAdapter.items.getOrNull(0)?.apply {
                    setColorInt(color)
                    brushPenColorAdapter.selectPhoto(this)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity = this.context as? BaseActivity
        // Removing the entry on detach stops the activity from calling back into a detached view.
        activity?.progressListeners?.remove(id)
    }
}
