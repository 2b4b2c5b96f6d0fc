package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService

object ApiServiceFactory : Function2<Scope, Z6.a_2, APIService> {
    override fun invoke(p1: Scope, p2: Z6.a_2): APIService {
        // A new client is constructed on every call before the service is created from it.
        return APIClient().createService(APIService::class.java)
    }
}
