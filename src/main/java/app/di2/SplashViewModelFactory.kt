/*
 * Koin definition for SplashViewModel that resolves the APIService from the invoking scope and
 * passes it as the only constructor argument.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.ui.splash.SplashViewModel

object SplashViewModelFactory : Function2<Scope, ParametersHolder, SplashViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SplashViewModel {
        return SplashViewModel(p1.get<APIService>())
    }
}
