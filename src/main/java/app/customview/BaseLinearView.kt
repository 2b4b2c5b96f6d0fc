/*
 * Same lifecycle and state contract as the ConstraintLayout base, for a LinearLayoutCompat.
 * Observe runs once, on first attach, with the context as LifecycleOwner. Saved state pairs the
 * layout's state with viewModel.state inside a SavedViewState.
 */
package app.customview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import sticker.StickerException

abstract class BaseLinearView<V : ViewState, T : StateHolder> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), AlbumPickCallback<V, T> {

    abstract val viewModel: T

    /**
     * Flips to true on the first attach, which keeps observe from running again when the view is
     * reattached.
     */
    open var observable = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context must implement LifecycleOwner, or attaching throws StickerException.
        val lifecycleOwner = context as? LifecycleOwner ?: throw StickerException()
        if (!observable) {
            observable = true
            observe(lifecycleOwner)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedViewState) {
            // The cast to V is unchecked; it relies on the state saved by onSaveInstanceState of
            // the same view type.
            viewModel.restoreState(state.viewState as V)
            super.onRestoreInstanceState(state.superState)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        // The same wrapper type is read back in onRestoreInstanceState.
        return SavedViewState(super.onSaveInstanceState(), viewModel.state)
    }

}
