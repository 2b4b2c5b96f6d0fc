/*
 * Carries an optional message and exception; details is a constructor parameter only, not a
 * property.
 */
package app.util3

class NetworkError constructor(
    val message: String? = null,
    details: String? = null,
    val error: Exception? = null
)
