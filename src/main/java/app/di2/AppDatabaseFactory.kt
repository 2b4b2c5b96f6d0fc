/*
 * Koin definition that hands out the AppDatabase by delegating to AppDatabase.getInstance()
 * instead of constructing a database itself.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.valdaza.minebex.module.dataprovider.database.AppDatabase

object AppDatabaseFactory : Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppDatabase {
        return AppDatabase.getInstance()
    }
}
