/*
 * Supplies the application context held by an AppModule, ignoring the scope and extras passed in.
 */
package app.di

import android.content.Context
import app.inject.CreationExtras
import app.inject.Scope

class ContextGetterLambda(val context: AppModule) : Function2<Scope, CreationExtras, Context> {
    override fun invoke(scope: Scope, params: CreationExtras): Context {
        return context.appContext
    }
}
