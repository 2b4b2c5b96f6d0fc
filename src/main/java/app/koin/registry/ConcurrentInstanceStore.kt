/*
 * Holds a private thread-safe map from string keys to nullable values.
 */
package app.koin.registry

import core.Koin
import java.util.concurrent.ConcurrentHashMap

class ConcurrentInstanceStore(
    _koin: Koin
) {
    private val store: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
}
