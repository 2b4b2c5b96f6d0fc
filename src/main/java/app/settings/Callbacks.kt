/*
 * Holds an optional close callback that receives a value of type T.
 */
package app.settings

data class Callbacks<T>(
    val onClose: ((T) -> Unit)? = null
)
