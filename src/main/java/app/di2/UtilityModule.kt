/*
 * Registers one GalleryRepository built from the Android context, and androidContext() throws
 * unless Koin was started with one.
 */
package app.di2

import gallery.GalleryRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object UtilityModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<GalleryRepository> { GalleryRepository(androidContext()) }
    }
}
