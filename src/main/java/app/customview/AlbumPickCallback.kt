package app.customview

import androidx.lifecycle.LifecycleOwner

/**
 * What a state-saving custom view adds: once it is first attached, it starts observing its view
 * model with the lifecycle of its context.
 */
interface AlbumPickCallback<V : ViewState, T : StateHolder> {

    fun observe(owner: LifecycleOwner)
}
