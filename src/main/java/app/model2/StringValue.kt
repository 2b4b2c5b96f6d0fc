/*
 * Koin qualifier whose equality and string form come from the wrapped value.
 */
package app.model2

import org.koin.core.qualifier.Qualifier

data class StringValue(override val value: String) : Qualifier {
    override fun toString(): String = value
}
