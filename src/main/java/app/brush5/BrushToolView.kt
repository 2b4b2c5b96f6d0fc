/*
 * Hosts a brush toolbar that keeps the current color, brush type and pixel size, and reports every
 * change to an optional BrushChangeListener. Construction inflates the layout, then init() wires a
 * color adapter and two SelectionManagers: one picks a size from the icons' tags, the other
 * switches between the color list and the size container and sets the brush type. Each path writes
 * the shared fields and then calls notifyBrushChanged, which reads all three. While attached to a
 * window, the view also listens on the default EventBus and enables sixthIcon and extraIconD from
 * each BrushActionEvent.
 */
package app.brush5

import ads.fragment.ClickHandler
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.background3.ColorPalettes
import app.binding.IconGridBinding
import app.brush.BrushType
import app.click.FinalOnClickListener
import app.collage.picker.ColorAdapter
import app.di2.BrushActionEvent
import app.ui.SelectionManager
import app.ui.click.ClickDispatcher
import app.ui.listeners.ToggleClickListener
import app.util3.setVisibleOr
import com.valdaza.minebex.R
import drabenia.BrushChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BrushToolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    var onBrushChangeListener: BrushChangeListener? = null
    /**
     * Both getters return the same object as onBrushChangeListener, so assigning that property
     * changes all three.
     */
    val brushChangeListener get() = onBrushChangeListener
    val listener get() = onBrushChangeListener

    /**
     * Assigned in init() before its listener or items are set, so it is never read uninitialized.
     */
    private lateinit var colorAdapter: ColorAdapter

    /**
     * Width in pixels, taken from a size icon's Int tag; it stays 0 only until init() runs.
     */
    private var brushSize: Int = 0
    private var pendType: BrushType = BrushType.NORMAL
    private var selectedColor: Int = 0

    private val binding: IconGridBinding

    /**
     * The binding must be assigned before init() is called, because init() reads it throughout.
     */
    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.icon_grid, this, false)
        addView(view)
        binding = IconGridBinding.bind(view)
        init()
    }

    private fun init() {
        val sizeSelectionManager = SelectionManager()
        val toolSelectionManager = SelectionManager()

        colorAdapter = ColorAdapter()
        binding.rcvColor.adapter = colorAdapter

        // These defaults match the views marked selected below: width_5x is the sizeLargeIcon tag
        // and fifthIcon is the brush tool.
        brushSize = resources.getDimensionPixelSize(R.dimen.width_5x)
        pendType = BrushType.NORMAL
        selectedColor = Color.parseColor("#D50000")

        // Picking a color always switches the type back to NORMAL, so choosing a color while
        // erasing leaves the eraser.
        colorAdapter.onItemAddedListener = { _, colorModel ->
            selectedColor = colorModel.primaryColor
            setMPendType(BrushType.NORMAL)
            notifyBrushChanged()
        }

        colorAdapter.setItems(
            ColorPalettes.loadColors(
                "#D50000",
                true
            )
        )

        val selectedBrush = binding.fifthIcon
        selectedBrush.isSelected = true

        // Each size icon carries its brush size in pixels as its tag.
        val sizeSmall = SelectionManager.SelectionGroup().apply {
            binding.sizeSmallIcon.tag = binding.sizeSmallIcon.resources.getDimensionPixelSize(R.dimen.width_3x)
            anchorView = binding.sizeSmallIcon
        }
        val sizeMedium = SelectionManager.SelectionGroup().apply {
            binding.sizeMediumIcon.tag = binding.sizeMediumIcon.resources.getDimensionPixelSize(R.dimen.width_4x)
            anchorView = binding.sizeMediumIcon
        }
        val sizeLarge = SelectionManager.SelectionGroup().apply {
            binding.sizeLargeIcon.tag = binding.sizeLargeIcon.resources.getDimensionPixelSize(R.dimen.width_5x)
            anchorView = binding.sizeLargeIcon
        }
        val exWidth = SelectionManager.SelectionGroup().apply {
            binding.extraIconA.tag = binding.extraIconA.resources.getDimensionPixelSize(R.dimen.width_20x)
            anchorView = binding.extraIconA
        }
        val exHeight = SelectionManager.SelectionGroup().apply {
            binding.extraIconB.tag = binding.extraIconB.resources.getDimensionPixelSize(R.dimen.base_width)
            anchorView = binding.extraIconB
        }

        sizeSelectionManager.apply {
            groups.add(sizeSmall)
            groups.add(sizeMedium)
            groups.add(sizeLarge)
            groups.add(exWidth)
            groups.add(exHeight)
            // A clicked view whose tag is not an Int falls back to width_5x, the same size used at
            // start-up.
            setClickListener(300L) { view ->
                brushSize = (view.tag as? Int) ?: resources.getDimensionPixelSize(
                    R.dimen.width_5x
                )
                notifyBrushChanged()
            }
            setSelectedView(binding.sizeLargeIcon, true)
        }

        // Tool selection: color palette, brush or eraser.
        val brushSelected = SelectionManager.SelectionGroup().apply {
            anchorView = selectedBrush
        }
        val selectedEraser = SelectionManager.SelectionGroup().apply {
            anchorView = binding.extraIconC
        }
        val selectedImage = SelectionManager.SelectionGroup().apply {
            anchorView = binding.thirdIcon
        }

        toolSelectionManager.apply {
            groups.add(brushSelected)
            groups.add(selectedEraser)
            groups.add(selectedImage)
            setClickListener(10L) { view ->
                binding.rcvColor.setVisibleOr(View.GONE, view == binding.thirdIcon)
                binding.containerBrushSize.setVisibleOr(View.GONE, view != binding.thirdIcon)

                if (view == binding.thirdIcon) {
                    // indexOfFirst gives -1 when no item is active, and the check below then skips
                    // scrolling.
                    val position = colorAdapter.items.indexOfFirst {
                        it?.isActive == true
                    }
                    if (position >= 0) {
                        binding.rcvColor.scrollToPosition(position)
                    }
                    // A click on a view that is not one of the three tool icons leaves pendType
                    // unchanged but still sends a notification.
                    setMPendType(BrushType.NORMAL)
                } else if (view == binding.fifthIcon) {
                    setMPendType(BrushType.NORMAL)
                } else if (view == binding.extraIconC) {
                    setMPendType(BrushType.ERASER)
                }

                notifyBrushChanged()
            }
        }

        binding.buttonsHolder.setOnClickListener(BooleanCallback())
        binding.secondIcon.setOnClickListener(ClickHandler(this, 7))
        binding.firstIcon.setOnClickListener(ToggleClickListener(this, 4))
        binding.extraIconD.setOnClickListener(FinalOnClickListener(this, 13))
        binding.sixthIcon.setOnClickListener(ClickDispatcher(this, 9))

        // Disabled until a BrushActionEvent enables them.
        binding.extraIconD.isEnabled = false
        binding.sixthIcon.isEnabled = false
    }

    private fun setMPendType(x: BrushType) {
        // firstIcon is marked selected for any non-NORMAL type, which here means ERASER.
        binding.firstIcon.isSelected = x != BrushType.NORMAL

        pendType = x
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keeps the bus from delivering events
        // to, or holding, a detached view.
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode is needed because the handler changes view state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrushAction(event: BrushActionEvent) = with(binding){
        sixthIcon.isEnabled = event.canUndo

       extraIconD.isEnabled = event.canRedo
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    // The eraser is reported with the color -1.
    private fun notifyBrushChanged() {
        // With no listener set, nothing is sent. For example, an eraser at a 40-pixel size sends
        // (false, ERASER, -1, 40.0f, null), while a NORMAL brush sends selectedColor instead of
        // -1.
        onBrushChangeListener?.onBrushChanged(
            false,
            pendType,
            if (pendType == BrushType.ERASER) -1 else selectedColor,
            brushSize.toFloat(),
            null
        )
    }
}
