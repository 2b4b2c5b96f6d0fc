/*
 * Bundles what building one view model needs: its class, an optional Koin qualifier, lazily
 * supplied parameters, saved state, a store and a saved-state owner.
 */
package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.qualifier.Qualifier
import app.params.Parameters
import kotlin.reflect.KClass

class ViewModelParams<T>(
    val clazz: KClass<T>,
    val qualifier: Qualifier? = null,
    val parameters: (() -> Parameters)? = null,
    val state: Bundle? = null,
    val viewModelStore: ViewModelStore,
    val owner: SavedStateRegistryOwner? = null,
)
