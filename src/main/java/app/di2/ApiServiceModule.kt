/*
 * Registers APIService as a Koin single, so APIService.create() runs once, on first request.
 */
package app.di2

import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import org.koin.core.module.Module

object ApiServiceModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<APIService> { APIService.create() }
    }
}
