/*
 * Koin parameter holder whose getOrNull answers a request for SavedStateHandle with the handle
 * given to the constructor, and serves any other type from the positional values through the base
 * lookup.
 */
package app.state

import androidx.lifecycle.SavedStateHandle
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

class SavedStateParameters(
    val state: SavedStateHandle,
    values: List<Any?> = emptyList()
) : ParametersHolder(values.toMutableList()) {

    @Suppress("UNCHECKED_CAST")
    @Throws(DefinitionParameterException::class)
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            state as T
        } else {
            super.getOrNull(clazz)
        }
    }

    companion object
}
