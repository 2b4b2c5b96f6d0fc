/*
 * Koin definition that supplies the APIService: each invocation builds a fresh APIClient and asks
 * it to create an implementation of the APIService interface.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService

object ApiServiceFactory : Function2<Scope, ParametersHolder, APIService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): APIService {
        return APIClient().createService(APIService::class.java)
    }
}
