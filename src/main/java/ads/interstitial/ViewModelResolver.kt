/*
 * Builds a Koin-backed factory and fetches the view model through AndroidX's ViewModelProvider, so
 * later calls on the same owner get the cached instance. The other three functions pass straight
 * through to getViewModel.
 */
package ads.interstitial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Gets the Koin view model of clazz for an activity or fragment: the owner's view model store keeps
 * one instance per class (and qualifier), built from the Koin graph the first time it is asked for.
 */
object ViewModelResolver {
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        qualifier: Qualifier?,
        clazz: KClass<T>,
        parameters: (() -> Any?)?
    ): T {
        // The owner doubles as the saved-state owner when it implements SavedStateRegistryOwner,
        // otherwise null. The parameters lambda is cast to ParametersHolder only when Koin asks
        // for it, so a lambda returning another type throws a ClassCastException at that point.
        val factory = getViewModelFactory(
            { ViewModelOwner(owner, owner as? SavedStateRegistryOwner) },
            clazz,
            qualifier,
            parameters?.let { { it() as ParametersHolder } },
            null,
            GlobalContext.get().scopeRegistry.rootScope
        )
        val provider = ViewModelProvider(owner.viewModelStore, factory)
        // With a qualifier, its value is the store key, so two qualifiers on one class give two
        // instances; without one, the provider's default key for the class is used.
        return if (qualifier != null) provider.get(qualifier.value, clazz.java) else provider.get(clazz.java)
    }

    fun <T : ViewModel> resolve(owner: ViewModelStoreOwner, qualifier: Qualifier?, clazz: KClass<T>, parameters: (() -> Any?)?): T =
        getViewModel(owner, qualifier, clazz, parameters)

    fun <T : ViewModel> resolveViewModel(owner: ViewModelStoreOwner, qualifier: Qualifier?, clazz: KClass<T>, parameters: (() -> Any?)?): T =
        getViewModel(owner, qualifier, clazz, parameters)

    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, qualifier: Qualifier?, clazz: KClass<T>, parameters: (() -> Any?)?): T =
        getViewModel(owner, qualifier, clazz, parameters)
}
