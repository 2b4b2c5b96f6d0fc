/*
 * Koin definition that creates a new LanguageViewModel on every invocation, with nothing resolved
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.language.LanguageViewModel

object LanguageViewModelFactory : Function2<Scope, ParametersHolder, LanguageViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LanguageViewModel {
        return LanguageViewModel()
    }
}
