/*
 * Hosts a brush settings bar: it inflates its icon layout into itself, and each of five tool icons
 * swaps one lazily built settings panel into a shared container, then asks that panel to re-send
 * its current values. Every panel forwards its changes to onBrushChangeListener. The cancel and OK
 * icons end with onCancel or onApply, followed by onDismiss, and two other icons pass the clicked
 * view to onApplyPendingAction. While attached to a window, the view is subscribed to the default
 * EventBus, whose BrushActionEvent enables or disables the sixth and seventh icons.
 */
package drabenia

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SevenIconBinding
import app.brush.BrushType
import app.brush3.EraserSizeView
import app.di2.BrushActionEvent
import app.ui.SelectionManager
import app.util3.postOnMainDelayed
import brush.BrushPenView
import brush.BrushPenView2
import brush.ColorPickerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.valdaza.minebex.R
import minebex.editor.DrabeNiaContract
import unnamed.setClickListener

class DrabeNiaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DrabeNiaContract {

    /**
     * The inflate call passes attachToRoot false, so the root is added to this view by hand before
     * binding; without addView the icons would never appear.
     */
    private val binding = SevenIconBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_pattern_brush_view, this, false)
            .also { addView(it) }
    )

    /**
     * Holds this view's y position, captured once by the delayed post in init; it stays 0 until
     * that post runs.
     */
    var startPoint = 0f
    private val minSwipeDistance =
        binding.root.context.resources.getDimension(R.dimen.speed_measure_unit)

    var onApplyPendingAction: ((Any) -> Unit)? = null
    var onBrushChangeListener: BrushChangeListener? = null
    val listener get() = onBrushChangeListener

    companion object {
        const val DEFAULT_STATE = 0
    }

   /**
    * Each panel is built only on first access. refreshActiveController reads the id of every panel
    * it checks before the matching one, so finding the eraser forces all four other panels to be
    * created.
    */
   private val patternViewController: BrushPenView by lazy {
        BrushPenView(context).apply {
            // A fresh id lets attachPanel and refreshActiveController find this panel inside the
            // container by id.
            id = generateViewId()
            // The pattern brush reports no colour, so -1 is passed in the colour slot.
            onBrushPenPattern = { sequential, type, size, drawable ->
                onBrushChangeListener?.onBrushChanged(sequential, type, -1, size, drawable)
            }
        }
    }
    private val normalPenViewController: BrushPenView2 by lazy {
        BrushPenView2(context).apply {
            setPenType(BrushType.NORMAL)
            onBrushPenPattern = { type, color, size, drawable ->
                onBrushChangeListener?.onBrushChanged(
                    false, type, color, size, drawable
                )
            }
            // Sends this panel's own id, so the listener can tell which pen asked for the colour
            // picker.
            onShowPickerColor = {
                onBrushChangeListener?.onColorPicked(this.id)
            }
        }
    }
    private val dashPenViewController: BrushPenView2 by lazy {
        BrushPenView2(context).apply {
            setPenType(BrushType.DASH)
            onBrushPenPattern = { type, color, size, drawable ->
                onBrushChangeListener?.onBrushChanged(
                    false, type, color, size, drawable
                )
            }
            onShowPickerColor = {
                onBrushChangeListener?.onColorPicked(this.id)
            }
        }
    }
    private val neonPenViewController: ColorPickerView by lazy {
        ColorPickerView(context).apply {
            setPenType(BrushType.NEON)
            onBrushPenPattern = { type, color, size, drawable ->
                onBrushChangeListener?.onBrushChanged(
                    false, type, color, size, drawable
                )
            }
            onShowPickerColor = {
                onBrushChangeListener?.onColorPicked(this.id)
            }
        }
    }
    private val eraserViewController: EraserSizeView by lazy {
        EraserSizeView(context).apply {
            id = generateViewId()
            // The eraser callback carries only type and size, so the colour slot gets -1 and the
            // drawable gets null.
            onBrushPenPattern = { type, size ->
                onBrushChangeListener?.onBrushChanged(
                    isNormalPen = false,
                    brushType = type,
                    brushColor = -1,
                    sizeBrush = size,
                    drawable = null
                )
            }
        }
    }

    override fun clearState() {

    }

    init {
        val selectionManager = SelectionManager()

        // --- Map 5 nút cho selection manager ---
        with(selectionManager) {
            groups += SelectionManager.SelectionGroup()
                .also { it.anchorView = binding.fifthIcon }   // pattern
            groups += SelectionManager.SelectionGroup()
                .also { it.anchorView = binding.fourthIcon }  // normal
            groups += SelectionManager.SelectionGroup()
                .also { it.anchorView = binding.firstIcon }   // dash
            groups += SelectionManager.SelectionGroup()
                .also { it.anchorView = binding.thirdIcon }   // neon
            groups += SelectionManager.SelectionGroup()
                .also { it.anchorView = binding.secondIcon }  // eraser

            // Every branch keeps the same order: swap in the panel, clear any vertical offset,
            // notify onDismiss, and only then call refreshActiveController, so the values sent
            // again come from the panel just attached. A click on a view not listed here changes
            // no panel but still runs the refresh.
            setClickListener(300L) { v ->
                when (v) {
                    binding.fifthIcon -> {
                        attachPanel(patternViewController)
                        translationY = 0f
                        onBrushChangeListener?.onDismiss()
                    }

                    binding.fourthIcon -> {
                        attachPanel(normalPenViewController)
                        translationY = 0f
                        onBrushChangeListener?.onDismiss()
                    }

                    binding.firstIcon -> {
                        attachPanel(dashPenViewController)
                        translationY = 0f
                        onBrushChangeListener?.onDismiss()
                    }

                    binding.thirdIcon -> {
                        attachPanel(neonPenViewController)
                        translationY = 0f
                        onBrushChangeListener?.onDismiss()
                    }

                    binding.secondIcon -> {
                        attachPanel(eraserViewController)
                        translationY = 0f
                        onBrushChangeListener?.onDismiss()
                    }
                }
                refreshActiveController()
            }
        }

        // Read after a 100 ms delay rather than directly in init, because the view has not been
        // laid out at that point and y would be 0.
        postOnMainDelayed(100L) {
            startPoint = y
        }

        // Chọn sẵn nút pattern
        selectionManager.setSelectedView(binding.fifthIcon, true)

        // Cancel notifies onCancel before onDismiss, matching the order the OK icon uses below.
        binding.sixthIcon.setClickListener {
            setPendingAction(false)
            onBrushChangeListener?.onCancel()
            onBrushChangeListener?.onDismiss()
        }
        binding.seventhIcon.setOnClickListener {
            onApplyPendingAction?.invoke(it)
        }
        binding.ninthIcon.setOnClickListener {
            onApplyPendingAction?.invoke(it)
        }

        // OK/Apply
        binding.eighthIcon.setClickListener {
            setPendingAction(false)
            onBrushChangeListener?.onApply()
            onBrushChangeListener?.onDismiss()
        }
    }

    fun setPendingAction(isPending: Boolean) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both icons start disabled on every attach and stay that way until a BrushActionEvent
        // enables them.
        binding.seventhIcon.isEnabled = false
        binding.sixthIcon.isEnabled = false
        // Registration here is paired with unregister in onDetachedFromWindow. EventBus throws if
        // the same subscriber registers twice, so this pairing keeps one registration per attach.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so the enabled flags can be set directly even when the event
     * is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrushAction(event: BrushActionEvent) {
        binding.seventhIcon.isEnabled = event.seventhEnabled
        binding.sixthIcon.isEnabled = event.sixthEnabled
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /** Gắn/đổi panel điều khiển vào container */
    private fun attachPanel(target: ViewGroup) {
        val container = binding.container
        // If a view with the target's id is already in the container, nothing changes, so tapping
        // the active icon again keeps its panel in place instead of re-adding it.
        if (container.findViewById<View>(target.id) != null) return
        // Only one panel is shown at a time. Clearing the container also releases the previous
        // panel from its parent, so that panel can be added again later.
        container.removeAllViews()
        container.addView(
            target, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

/**
 * Gọi callback “mới” của controller đang được attach (không tạo mới, không reinflate).
 */

    fun refreshActiveController() {
        val container = binding.container
        // The checks run in a fixed order and the first panel found wins. For example, with the
        // eraser attached, all four earlier checks fail before it re-sends BrushType.ERASER with
        // its current size. The pattern panel re-sends through dispatchChange, while the pens use
        // dispatchBrushPenPattern.
        when {
            container.findViewById<View>(patternViewController.id) != null -> {
                patternViewController.dispatchChange()
            }

            container.findViewById<View>(dashPenViewController.id) != null -> {
                dashPenViewController.dispatchBrushPenPattern()
            }

            container.findViewById<View>(neonPenViewController.id) != null -> {
                neonPenViewController.dispatchBrushPenPattern()
            }

            container.findViewById<View>(normalPenViewController.id) != null -> {
                normalPenViewController.dispatchBrushPenPattern()
            }

            container.findViewById<View>(eraserViewController.id) != null -> {
                // currentSize must be set whenever the eraser is attached; otherwise the !! throws
                // NullPointerException.
                eraserViewController.onBrushPenPattern?.invoke(
                    BrushType.ERASER, eraserViewController.currentSize!!
                )
            }
        }
    }

}
