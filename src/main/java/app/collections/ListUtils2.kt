package app.collections

/**
 * List helpers in the argument order the callers use.
 */
object ListUtils2 {

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    fun <T> getSafe(index: Int, list: List<T>): T? = list.getOrNull(index)

    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    /**
     * A new list holding the elements of list, then element.
     */
    fun <T> plus(element: T, list: Collection<T>): List<T> = list + element

    /**
     * Replaces the first element that matches, or adds item at the end when none does.
     */
    fun <T> replaceOrAdd(list: MutableList<T>, item: T, matches: (T?) -> Boolean) {
        val index = list.indexOfFirst(matches)
        if (index >= 0) list[index] = item else list.add(item)
    }

    fun <T> addIfAbsent(list: MutableList<T>, element: T) {
        if (!list.contains(element)) list.add(element)
    }
}
