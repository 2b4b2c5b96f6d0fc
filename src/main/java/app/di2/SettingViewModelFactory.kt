/*
 * Koin definition that builds a new SettingViewModel on each invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.setting.SettingViewModel

object SettingViewModelFactory : Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingViewModel {
        return SettingViewModel()
    }
}
