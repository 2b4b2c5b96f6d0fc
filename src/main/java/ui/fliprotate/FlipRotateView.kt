/*
 * A panel that inflates include_flip_rotate and forwards rotate, flip, back and apply taps to a
 * FlipRotateListener, each tagged with the current viewId (-1 until a caller sets it). A
 * pendingAction flag records that viewId was assigned or a transform was tapped since the last
 * back or apply. applyPendingAction consumes that flag once and hands viewId to
 * onApplyPendingAction.
 */
package ui.fliprotate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valdaza.minebex.R
import minebex.editor.DrabeNiaContract
import unnamed.setClickListener

class FlipRotateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DrabeNiaContract {
    /**
     * Assigning any id, even the same one again, marks a pending action, so the next
     * applyPendingAction reports it.
     */
    var viewId = -1
        set(value) {
            pendingAction = true
            field = value
        }
    var pendingAction = false
    var flipRotateChange: FlipRotateListener? = null
    /**
     * Invoked by applyPendingAction with the current viewId when a pending action is consumed.
     */
    var onApplyPendingAction: ((viewId: Int) -> Unit)? = null

    init {
        // Inflated without attaching, so the returned root can be added explicitly as a child of
        // this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.include_flip_rotate, this, false)
        addView(view)

        // Every child of the layout is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnBackFlipRotate = requireChild<AppCompatImageView>(R.id.btnBackFlipRotate)
        val btnApplyFlipRotate = requireChild<AppCompatImageView>(R.id.btnApplyFlipRotate)
        val btnFlipHorizontal = requireChild<AppCompatImageView>(R.id.btnFlipHorizontal)
        val btnFlipVertical = requireChild<AppCompatImageView>(R.id.btnFlipVertical)
        val btnRotateLeft = requireChild<AppCompatImageView>(R.id.btnRotateLeft)
        val btnRotateRight = requireChild<AppCompatImageView>(R.id.btnRotateRight)
        // Looked up only to fail early if the container is missing; the result is not kept.
        requireChild<LinearLayout>(R.id.layoutFlipRotate)

        // Each transform button notifies the listener first and then marks a pending action; with
        // no listener set, the flag is still raised.
        btnRotateLeft.setClickListener {
            flipRotateChange?.onTransform(viewId, FlipRotateType.ROTATE_LEFT)
            pendingAction = true
        }
        btnRotateRight.setClickListener {
            flipRotateChange?.onTransform(viewId, FlipRotateType.ROTATE_RIGHT)
            pendingAction = true
        }
        btnFlipHorizontal.setClickListener {
            flipRotateChange?.onTransform(viewId, FlipRotateType.FLIP_HORIZONTAL)
            pendingAction = true
        }
        btnFlipVertical.setClickListener {
            flipRotateChange?.onTransform(viewId, FlipRotateType.FLIP_VERTICAL)
            pendingAction = true
        }
        // Back and apply clear the flag before notifying, so a later applyPendingAction does
        // nothing until another change.
        btnBackFlipRotate.setClickListener {
            pendingAction = false
            flipRotateChange?.onFirstAction(viewId)
        }
        btnApplyFlipRotate.setClickListener {
            pendingAction = false
            flipRotateChange?.onSecondAction(viewId)
        }
    }

    /**
     * Consumes the flag at most once: two calls in a row invoke onApplyPendingAction only on the
     * first.
     */
    override fun applyPendingAction() {
        if (pendingAction) {
            pendingAction = false
            onApplyPendingAction?.invoke(viewId)
        }
    }

    interface FlipRotateListener {
        fun onFirstAction(viewId: Int)
        fun onSecondAction(viewId: Int)
        fun onTransform(viewId: Int, type: FlipRotateType)
        fun onThirdAction(viewId: Int)
    }
}
