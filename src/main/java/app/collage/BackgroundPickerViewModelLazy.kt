/*
 * Gives any ViewModelStoreOwner a lazy BackgroundPickerViewModel. ViewModelResolver is called with
 * this owner, the optional Koin qualifier and the parameters only on first access, and its result
 * is cached afterwards.
 */
package app.collage

import ads.interstitial.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerViewModel

fun ViewModelStoreOwner.backgroundPickerViewModel(
    qualifier: Qualifier? = null,
    parameters: (() -> Any?)? = null
): Lazy<BackgroundPickerViewModel> {
    return lazy {
        ViewModelResolver.createViewModel(
            this@backgroundPickerViewModel,
            qualifier,
            BackgroundPickerViewModel::class,
            parameters
        )
    }
}
