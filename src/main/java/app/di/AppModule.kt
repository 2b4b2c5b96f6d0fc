/*
 * Registers the application as a Context in a dependency module. invoke builds one Definition
 * whose creator returns appContext, adds it to the builder's definitions, and then combines
 * Application into that definition's secondary types.
 */
package app.di

import android.app.Application
import android.content.Context
import app.collections.EmptyList
import app.collections.ListUtils2
import app.layout.AppUtils
import app.settings.Definition
import app.settings.GalleryLauncher
import com.valdaza.minebex.MyApplication

class AppModule(application: MyApplication) : Function1<ModuleBuilder, Unit> {
    /**
     * Captured once from the application, and read by ContextGetterLambda on every creation.
     */
    val appContext: Context = application

    override fun invoke(builder: ModuleBuilder) {
        val creator = ContextGetterLambda(this)
        val options = builder.makeOptions(false)
        // Single definition of the app context, also bound as Application
        val definition = Definition(
            builder.scopeQualifier,
            Context::class,
            null,
            creator,
            GalleryLauncher.Single,
            EmptyList,
            options
        )
        AppUtils.addDefinition(builder.definitions, definition)
        definition.secondaryTypes = ListUtils2.plus(Application::class, definition.secondaryTypes)
    }
}
