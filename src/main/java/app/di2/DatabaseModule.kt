package app.di2

import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object DatabaseModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Built once, lazily. androidContext() throws if startKoin set none.
        module.single<AppDatabase> { AppDatabase.getInstance(androidContext()) }
    }
}
