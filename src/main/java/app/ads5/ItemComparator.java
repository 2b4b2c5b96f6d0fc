package app.ads5;

import comparator.ComparatorUtils;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Compares chain entries by item priority; any other object type throws
        // ClassCastException.
        return ComparatorUtils.compare(((AdLoaderChain.ChainEntry) first).item.getPriority(), ((AdLoaderChain.ChainEntry) second).item.getPriority());
    }
}
