package app.collections

// Size of a collection, or 10 as a capacity guess for other iterables
internal fun Iterable<*>.collectionSizeOrDefault(): Int {
    // Non-collections are never iterated here, so one-shot iterables stay unconsumed.
    return if (this is Collection<*>) this.size else 10
}
