/*
 * Each invocation reads the owner's current viewModelStore and returns it wrapped in a fresh
 * ViewModelStoreHolder.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelStoreHolder

class ViewModelStoreProvider(private val storeOwner: ViewModelStoreOwner) :
    Function0<ViewModelStoreHolder> {
    override fun invoke(): ViewModelStoreHolder {
        return ViewModelStoreHolder(storeOwner.viewModelStore)
    }
}
