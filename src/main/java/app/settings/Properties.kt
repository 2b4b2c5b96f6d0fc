/*
 * Holds values under string keys, by default in a ConcurrentHashMap.
 */
package app.settings

import java.util.concurrent.ConcurrentHashMap

data class Properties(val data: MutableMap<String, Any> = ConcurrentHashMap())
