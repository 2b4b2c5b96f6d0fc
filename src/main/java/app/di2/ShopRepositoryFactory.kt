/*
 * Koin definition that produces a FrameItemRepository built from the network service and database
 * resolved in the invoking scope.
 */
package app.di2

import app.frame.task.FrameItemRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService

object ShopRepositoryFactory : Function2<Scope, ParametersHolder, FrameItemRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FrameItemRepository {
        // Both get calls must find registered definitions, and they follow the constructor's
        // order: APIService, then AppDatabase.
        return FrameItemRepository(
            p1.get<APIService>(),
            p1.get<AppDatabase>(),
        )
    }
}
