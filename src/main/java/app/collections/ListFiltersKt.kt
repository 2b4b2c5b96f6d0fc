/*
 * Copies the ArrayList elements that are instances of a given class into a new list.
 */
package app.collections

internal fun ArrayList<*>.filterIsInstance(klass: Class<*>): ArrayList<Any?> {
    val destination = ArrayList<Any?>()
    for (elem in this) {
        if (klass.isInstance(elem)) {
            destination.add(elem)
        }
    }
    return destination
}
