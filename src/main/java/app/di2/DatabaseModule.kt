package app.di2

import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import org.koin.core.module.Module

object DatabaseModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Built once, lazily, from the instance that MyApplication opened.
        module.single<AppDatabase> { AppDatabase.getInstance() }
    }
}
