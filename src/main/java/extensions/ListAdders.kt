package extensions

/**
 * List building for the picker pages, where the same picture may come from two sources: an item
 * goes in only once.
 */

/** Adds [item] unless the list already holds an equal one. */
fun <T> ArrayList<T>.addItem(item: T) {
    if (!contains(item)) {
        add(item)
    }
}

/** Adds [item] unless an element already in the list matches [event] (e.g. has the same path). */
fun <T> ArrayList<T>.addItemWithClick(item: T, event: (T) -> Boolean) {
    if (none(event)) {
        add(item)
    }
}
