/*
 * RelativeLayout version of the base custom view. On first attach it calls observe with the
 * context as LifecycleOwner. onSaveInstanceState and onRestoreInstanceState route viewModel.state
 * through a SavedViewState next to the layout's own saved state.
 */
package app.customview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import sticker.StickerException

abstract class BaseRelativeView<V : ViewState, T : StateHolder> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AlbumPickCallback<V, T> {

    abstract val viewModel: T

    /**
     * Guards observe so a detach and reattach cycle does not register it a second time.
     */
    open var observable = false
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A context that is not a LifecycleOwner makes attaching fail with StickerException.
        val lifecycleOwner = context as? LifecycleOwner ?: throw StickerException()
        if (!observable) {
            observable = true
            observe(lifecycleOwner)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedViewState) {
            // Unchecked cast: the saved ViewState is assumed to be this view's V.
            viewModel.restoreState(state.viewState as V)
            super.onRestoreInstanceState(state.superState)
        }
    }

    final override fun onSaveInstanceState(): Parcelable {
        // Pairs the parent's saved state with viewModel.state.
        return SavedViewState(super.onSaveInstanceState(), viewModel.state)
    }

}
