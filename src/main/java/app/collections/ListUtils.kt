package app.collections

/**
 * List helpers in the argument order the callers use.
 */
object ListUtils {

    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    fun <T : Comparable<T>> sort(list: MutableList<T>) = list.sort()

    fun <T> sortedWith(list: Iterable<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)
}
