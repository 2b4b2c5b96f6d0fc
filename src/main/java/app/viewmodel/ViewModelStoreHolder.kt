/*
 * Pairs a ViewModelStore with an optional SavedStateRegistryOwner; its companion object is empty.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

public class ViewModelStoreHolder(
    public val store: ViewModelStore,
    public val owner: SavedStateRegistryOwner? = null
) {
    public companion object
}
