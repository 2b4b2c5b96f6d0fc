/*
 * Lists three mode constants that have no fields or behaviour; getEntries returns them as an
 * immutable list in the order SYNCHRONIZED, PUBLICATION, NONE.
 */
package lazy;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final EnumEntries<LazyThreadSafetyMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LazyThreadSafetyMode> getEntries() {
        return $ENTRIES;
    }
}
