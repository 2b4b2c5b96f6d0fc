/*
 * Shows a row of image-editing actions for the selected collage cell and passes each tap to the
 * host through two optional listeners. The host calls setCollageState with a cell id, the collage
 * size and an erase-only flag. These values decide which option containers appear and which cell
 * id each action reports. Tapping swap marks the buttons selected and hands the cell to the swap
 * listener, while most other actions, a change of cell and applyPendingAction clear that selection
 * and call onSwapReady. On its first layout the scroll row plays a one-second scroll back to its
 * start.
 */
package app.collage2

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdaza.minebex.R
import app.binding.ImageFrameBinding
import minebex.editor.DrabeNiaContract
import app.util3.setVisibleOr as visibleOr
import app.transition.MultiClickListener
import app.ui.ToastHelper
import unnamed.ScrollAnimatorListener
import unnamed.setClickListener

class CollageToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DrabeNiaContract {

    companion object {
        const val NONE: Int = 0
    }

    interface EditActionListener {
        fun onFilterImage(position: Int)
        fun onRotateImage(position: Int)
        fun onFlipImage(position: Int)
        fun onCropImage(position: Int)
        fun onEraseImage(position: Int)
        fun onMoveImage(position: Int)
        fun onAdjustImage(position: Int)
        fun onReplaceImage(position: Int)
        fun onClose()
    }

    /** The toolbar's actions as the editor host handles them. */
    enum class RalsaLorAction { FILTER }

    interface SwapListener {
        fun onSwapReady()
        fun onSwapWith(position: Int)
    }

    val binding: ImageFrameBinding
    /**
     * Stays -1 until setCollageState runs, so an action tapped before then reports -1 as the
     * position.
     */
    private var viewCollageId: Int = -1
    private var collageSize = 0

    // The delete option is shown only when the collage holds more images than this
    var MIN_IMAGE = 15
    private var onEditActionListener: EditActionListener? = null
    private var swapListenerImpl: SwapListener? = null
    /**
     * Read only inside setViewCollageId, so a change takes effect on the next setCollageState
     * call.
     */
    private var showSwapImage: Boolean = true
    /**
     * Gates applyPendingAction and is true by default, so the host must pass false to
     * setPendingAction to make that call do nothing.
     */
    private var pendingApply: Boolean = true
    private var pendingRevertAction: ((Any?) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.image_frame, this, false)
        addView(view)

        binding = ImageFrameBinding.bind(view)

        binding.scrollParentView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on the first layout pass, so later relayouts do not
                // restart the animation.
                binding.scrollParentView.removeOnLayoutChangeListener(this)

                // Scroll to the rightmost position immediately
                binding.scrollParentView.scrollX = 5000

                // Show the scroll view
                binding.scrollParentView.visibleOr(View.GONE, true)

                // Animate scrolling from rightmost to leftmost
                val animator = ValueAnimator()
                // The start value is read back from scrollX after the jump, so the animation runs
                // from wherever the view ended up down to 0.
                animator.setValues(PropertyValuesHolder.ofInt("ScrollX", binding.scrollParentView.scrollX, 0))
                animator.duration = 1000 // Animation duration in milliseconds

                // Add listener to animate scrolling
                animator.addUpdateListener(ScrollAnimatorListener(animator, binding.scrollParentView))

                // Start the animation
                animator.start()
            }
        })

        // Tapping the image reports onClose and clears the selected state without touching the
        // swap listener.
        binding.image.setClickListener {
            onEditActionListener?.onClose()
            setButtonsSelected(false)
        }

        // The edit actions below share one pattern: report viewCollageId to the edit listener,
        // call onSwapReady, then clear the selection, so starting an edit ends any swap selection.
        binding.replaceItem.setClickListener {
            onEditActionListener?.onAdjustImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        binding.flipItem.setClickListener {
            onEditActionListener?.onRotateImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        binding.translateItem.setClickListener {
            onEditActionListener?.onMoveImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        binding.filterItem.setClickListener {
            onEditActionListener?.onFlipImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        binding.cropItem.setClickListener {
            onEditActionListener?.onCropImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        // Swap is the only action that sets the buttons selected; the selection stays until
        // another action, a new cell id or applyPendingAction clears it.
        binding.swapItem.setClickListener {
            ToastHelper.show(context, R.string.title_select_another_image_to_swap, 0)
            swapListenerImpl?.onSwapWith(viewCollageId)
            setButtonsSelected(true)
        }

        binding.enhanceItem.setClickListener {
            onEditActionListener?.onReplaceImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        binding.rotateItem.setClickListener {
            onEditActionListener?.onFilterImage(viewCollageId)
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }

        binding.root.setOnClickListener(MultiClickListener(this, 10))

        // Erase only notifies the edit listener and leaves the swap listener and the selected
        // state unchanged.
        binding.eraseItem.setClickListener {
            onEditActionListener?.onEraseImage(viewCollageId)
        }
    }

    private fun setCollageSize(size: Int) {
        this.collageSize = size
        // With MIN_IMAGE at 15, a size of 16 shows the delete container and a size of 15 hides it.
        binding.lnDeleteImage.visibleOr(View.GONE, size >= MIN_IMAGE + 1)
    }

    private fun setViewCollageId(collageId: Int) {
        // Uses collageSize, so setCollageSize must run first; with showSwapImage true, a size of 1
        // hides swap and a size of 2 shows it.
        binding.lnContainerSwap.visibleOr(View.GONE, showSwapImage && collageSize >= 2)
        // Switching to another cell clears the selection and calls onSwapReady, while passing the
        // same id again keeps a swap in progress.
        if (collageId != this.viewCollageId) {
            setButtonsSelected(false)
            swapListenerImpl?.onSwapReady()
        }

        this.viewCollageId = collageId
    }

    fun getViewCollageId(): Int {
        return this.viewCollageId
    }

    fun setCollageState(collageId: Int, position: Int, showOnlyEraseFeature: Boolean) {
        // The second argument is stored as the collage size.
        setCollageSize(position)
        setViewCollageId(collageId)

        binding.lnContainerEraser.visibleOr(View.GONE, showOnlyEraseFeature)
        // Reads the swap visibility set in setViewCollageId just above, so erase-only mode hides
        // swap and otherwise the earlier decision stands; reordering these calls would change
        // that.
        binding.lnContainerSwap.visibleOr(View.GONE, binding.lnContainerSwap.visibility == View.VISIBLE && !showOnlyEraseFeature)

    }

    fun getOnRalsaLor(): EditActionListener? {
        return this.onEditActionListener
    }

    fun setOnRalsaLor(listener: EditActionListener?) {
        this.onEditActionListener = listener
    }

    fun getOnSwapImage(): SwapListener? {
        return this.swapListenerImpl
    }

    fun setOnSwapImage(listener: SwapListener?) {
        this.swapListenerImpl = listener
    }

    fun setShowSwapImage(showSwapImage: Boolean) {
        this.showSwapImage = showSwapImage
    }

    fun setPendingAction(pendingAction: Boolean) {
        this.pendingApply = pendingAction
    }

    /**
     * When pendingApply is set, this ends any swap wait and clears the selection, the same reset
     * the edit actions perform.
     */
    override fun applyPendingAction() {
        if (pendingApply) {
            swapListenerImpl?.onSwapReady()
            setButtonsSelected(false)
        }
    }

    fun getOnApplyPendingAction(): ((Any?) -> Unit)? {
        return this.pendingRevertAction
    }

    fun setOnApplyPendingAction(click: ((Any?) -> Unit)?) {
        this.pendingRevertAction = click
    }

    /**
     * Selection shows only on image and titleText; swap sets it true and the other actions set it
     * false.
     */
    fun setButtonsSelected(selected: Boolean) {
        binding.image.isSelected = selected
        binding.titleText.isSelected = selected
    }
}
