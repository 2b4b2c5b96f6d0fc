package app.di2

import com.valdaza.minebex.widget.controlleredit.controllerstep2.textcontroller.subcontroller.textstyle.texttemplate.templatefrag.TextItemTemplateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object TextTemplateModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Takes the API service and the database. Instances are scoped to the requesting ViewModelStoreOwner.
        module.viewModel<TextItemTemplateViewModel> { TextItemTemplateViewModel(get(), get()) }
    }
}
