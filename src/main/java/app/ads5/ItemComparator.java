/*
 * Sorts chain entries by their config priority in ascending order; compareValues places a null
 * before any non-null value, and any object that is not a ChainEntry makes the cast throw.
 */
package app.ads5;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((AdLoaderChain.ChainEntry) first).getConfig().getPriority(), ((AdLoaderChain.ChainEntry) second).getConfig().getPriority());
    }
}
