/*
 * Bundles a scope with creation parameters, calling the optional factory once at construction or
 * else creating a new CreationExtras.
 */
package app.di.instance

import app.callbacks2.ServiceContainer
import app.creation.CreationExtras
import app.scope.Scope

class InstanceContext(
    koin: ServiceContainer,
    val scope: Scope,
    val parametersFactory: (() -> CreationExtras)? = null
) {
    val parameters : CreationExtras = parametersFactory?.invoke() ?: CreationExtras()
}
