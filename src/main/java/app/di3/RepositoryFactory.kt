/*
 * Koin definition that builds an EvvoZaRepository from the APIService and AppDatabase resolved in
 * the calling scope, so both must be defined in a loaded module; the parameters are ignored.
 */
package app.di3

import app.evvoza.EvvoZaRepository
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryFactory : Function2<Scope, ParametersHolder, EvvoZaRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EvvoZaRepository {
        return EvvoZaRepository(
            scope.get<APIService>(),
            scope.get<AppDatabase>()
        )
    }
}
