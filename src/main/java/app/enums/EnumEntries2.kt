/*
 * Shows an enum's entries array as a read-only list, and answers membership and index queries by
 * ordinal instead of scanning the array.
 */
package app.enums

import app.collections.AbstractList
import java.io.Serializable

/**
 * Serializable list of an enum's entries, backed by their array.
 */
class EnumEntries2<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntryList<T>, Serializable {

    override val size: Int get() = entries.size
    override fun contains(element: T): Boolean {
        // Contained only if the slot at the element's ordinal holds that same element.
        return entries.getOrNull(element.ordinal) == element
    }
    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int {
        // Entries are distinct, so the first index is also the last.
        return indexOf(element)
    }

}
