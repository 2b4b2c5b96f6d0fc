/*
 * Orders comparables in reverse natural order by swapping the arguments; reversed() returns the
 * ascending singleton.
 */
package comparator

internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }
}
