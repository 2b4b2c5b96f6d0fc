/*
 * Holds unsynchronized maps of scopes and scope definitions by string key, plus the current scope
 * and definition.
 */
package app.koin.registry

import core.Koin
import scope.Scope
import scope.ScopeDefinition
import java.util.HashMap

class ScopeRegistry(val _koin: Koin) {
    val scopes: HashMap<String, Scope> = HashMap()
    val definitions: HashMap<String, ScopeDefinition> = HashMap()
    var currentScope: Scope? = null
    var currentDefinition: ScopeDefinition? = null

}
