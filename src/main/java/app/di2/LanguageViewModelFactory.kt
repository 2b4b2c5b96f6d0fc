package app.di2

import org.koin.core.scope.Scope
import com.valdaza.minebex.ui.language.LanguageViewModel

object LanguageViewModelFactory : Function2<Scope, Z6.a_2, LanguageViewModel> {
    override fun invoke(p1: Scope, p2: Z6.a_2): LanguageViewModel {
        // Nothing is taken from the scope, and each call returns a new instance.
        return LanguageViewModel()
    }
}
