/*
 * Koin definition that builds a new BackgroundPickerViewModel each time Koin invokes it, with
 * nothing resolved from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.widget.backgroundpicker2.BackgroundPickerViewModel

object BackgroundPickerViewModelFactory : Function2<Scope, ParametersHolder, BackgroundPickerViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BackgroundPickerViewModel {
        return BackgroundPickerViewModel()
    }
}
