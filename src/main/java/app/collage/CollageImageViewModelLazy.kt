/*
 * Uses the same lazy pattern for CollageImageViewModel: resolution through ViewModelResolver,
 * scoped to this owner, is deferred until the Lazy is first read and then cached.
 */
package app.collage

import ads.interstitial.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import com.valdaza.minebex.ui.collageimage.viewmodel.CollageImageViewModel

fun ViewModelStoreOwner.collageImageViewModel(
    qualifier: Qualifier? = null,
    parameters: (() -> Any?)? = null
): Lazy<CollageImageViewModel> {
    return lazy {
        ViewModelResolver.createViewModel(
            this@collageImageViewModel,
            qualifier,
            CollageImageViewModel::class,
            parameters
        )
    }
}
