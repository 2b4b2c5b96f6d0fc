/*
 * Caches each KClass's JVM class name in a concurrent map, computing it once on first request.
 */
package app.naming

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

object ClassNameCache {
    val nameCache = ConcurrentHashMap<KClass<*>, String>()

    fun qualifiedName(qualifier: KClass<*>): String {
        return nameCache.getOrPut(qualifier) { qualifier.java.name }
    }
}
