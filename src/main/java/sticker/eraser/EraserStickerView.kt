/*
 * Shows an eraser/restore panel inflated from a seek bar layout and reports user actions to an
 * optional EraserStickerListener. Seek bar progress is mirrored in a label and, for user drags
 * only, sent as a 0–1 eraser percent. A SelectionManager groups each tab's container, label and
 * icon so the tab is selected as a unit, and its click callback maps the tapped container to
 * onEraserSelected or onRestoreSelected. While attached, the view listens on the default EventBus
 * for BrushActionEvent to enable or disable the start and end icons.
 */
package sticker.eraser

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdaza.minebex.R
import app.binding.SeekBarPanelBinding
import app.di2.BrushActionEvent
import app.rating.ClickDispatcher
import app.transition.MultiClickListener
import app.ui.SelectionManager
import unnamed.ViewUtils
import ads.fragment.ClickHandler
import com.google.android.material.search.n_2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility")
class EraserStickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: SeekBarPanelBinding
    private val controller: SelectionManager

    var eraserListener: EraserStickerListener? = null

    /**
     * Starts at -1 until a caller assigns an id; nothing in this class reads it.
     */
    var stickerId: Int = -1

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the
        // returned view is the layout root that the binding is bound to.
        val inflatedRoot = LayoutInflater.from(context).inflate(R.layout.layout_seekbar_panel, this, false)
        addView(inflatedRoot)
        binding = SeekBarPanelBinding.bind(inflatedRoot)
        controller = SelectionManager()
        binding.iconCompare.setOnTouchListener(n_2(1))
        ViewUtils.setOnSeekBarListener(binding.overlaySeekbar) { _, progress, fromUser ->
            binding.label.text = progress.toString()
            if (fromUser) {
                // For example, progress 45 gives 0.45. Programmatic changes update the label but
                // notify nothing.
                eraserListener?.onEraserPercentChanged(progress.toFloat() / 100f)
            }
        }

        // Eraser and restore tabs are selected as groups of anchor, label and icon
        val g1 = SelectionManager.SelectionGroup()
        g1.anchorView = binding.lnEraser
        g1.views.add(binding.labelEraser)
        g1.views.add(binding.iconEraser)
        controller.groups.add(g1)
        val g2 = SelectionManager.SelectionGroup()
        g2.anchorView = binding.lnRestore
        g2.views.add(binding.labelRestore)
        g2.views.add(binding.iconRestore)
        controller.groups.add(g2)
        controller.setClickListener(300L) { view ->
            if (view == binding.lnEraser) {
                eraserListener?.onEraserSelected()
            } else if (view == binding.lnRestore) {
                eraserListener?.onRestoreSelected()
            }
        }
        binding.iconEnd.setOnClickListener(
            ClickDispatcher(
                this,
                14
            ))
        binding.iconStart.setOnClickListener(ClickHandler(this, 10))
        binding.iconClose.setOnClickListener(MultiClickListener(this, 11))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach ties the subscription to attachment.
        // onStart fires on every attach, and then the eraser tab is selected by default.
        EventBus.getDefault().register(this)
        eraserListener?.onStart()
        controller.setSelectedView(binding.lnEraser, true)
    }

    /**
     * Delivered on the main thread because the handler changes view state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBrushAction(event: BrushActionEvent) {
        binding.iconEnd.isEnabled = event.iconEndEnabled
        binding.iconStart.isEnabled = event.iconStartEnabled
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    interface EraserStickerListener {

        fun onStart()

        fun onEraserSelected()

        fun onRestoreSelected()

        fun onUndo()

        fun onRedo()

        fun onEraserPercentChanged(percent: Float)

        fun onClose(iconIndex: Int)

    }
}
