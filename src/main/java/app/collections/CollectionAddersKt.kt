/*
 * Helpers that append elements from an iterable or an array into a mutable collection.
 */
package app.collections

internal fun <T> Iterable<T>.addAllTo(collection: MutableCollection<in T>) {
    // A Collection goes through one addAll call; any other iterable is added one item at a time.
    if (this is Collection) {
        collection.addAll(this)
    } else {
        for (item in this) {
            collection.add(item)
        }
    }
}


internal fun <T> MutableCollection<in T>.addAllArray(elements: Array<out T>) {
    this.addAll(elements.asList())
}
