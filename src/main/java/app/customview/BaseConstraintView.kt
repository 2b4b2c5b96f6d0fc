/*
 * Base for ConstraintLayout custom views tied to a view model of type T. On first attach it passes
 * the hosting context, which must be a LifecycleOwner, to observe. Across save and restore it
 * packs the layout's own state and viewModel.state into one SavedViewState.
 */
package app.customview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import sticker.StickerException

abstract class BaseConstraintView<V : ViewState, T : StateHolder> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AlbumPickCallback<V, T> {

    abstract val viewModel: T

    /**
     * Set before observe runs, so observe is called at most once per instance even if the view is
     * detached and attached again.
     */
    open var observable = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching throws StickerException when the view's context is not itself a
        // LifecycleOwner.
        val lifecycleOwner = context as? LifecycleOwner ?: throw StickerException()
        if (!observable) {
            observable = true
            observe(lifecycleOwner)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedViewState) {
            // Unchecked cast: the stored state is taken to be this view's V. The view model is
            // restored before the layout's own state.
            viewModel.restoreState(state.viewState as V)
            super.onRestoreInstanceState(state.superState)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        // The layout's state goes first and the view model's state second; restore reads them back
        // from the same two fields.
        return SavedViewState(super.onSaveInstanceState(), viewModel.state)
    }

}
