/*
 * A mutable set whose elements are the keys of a MapBuilder, so size, lookup, adding, removal,
 * clearing and iteration all go to the backing map's key storage. The bulk operations first call
 * checkIsMutable on the map, then fall back to AbstractMutableSet's element-by-element loops,
 * which reach the map again through add, remove and iterator. EMPTY wraps MapBuilder.EMPTY.
 */
package app.collect

import java.io.Serializable

internal class BackingMapSet<E>(val backing: MapBuilder<E, *>) : MutableSet<E>, AbstractMutableSet<E>(), Serializable {
    companion object {
        val EMPTY: BackingMapSet<Nothing?> = BackingMapSet(MapBuilder.EMPTY)
    }

    constructor() : this(MapBuilder<E, Any?>())
    constructor(initialCapacity: Int) : this(MapBuilder<E, Any?>(initialCapacity))

    override val size: Int get() = backing.length
    override fun contains(element: E): Boolean = backing.containsKey(element)
    override fun isEmpty(): Boolean = backing.isEmpty()
    /**
     * A non-negative result from addKey counts as the element having been added.
     */
    override fun add(element: E) = backing.addKey(element) >= 0
    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        // A negative index from findKey means the element is absent, so nothing is removed and
        // false is returned.
        val index = backing.findKey(element)
        if (index < 0) return false
        backing.removeKeyAt(index)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override fun iterator(): MutableIterator<E> = MapBuilder.KeysIterator(backing)
    override fun clear() {
        backing.clear()
    }
}
