/*
 * Enumerates three picture resource kinds, each carrying a lowercase directory name returned by
 * getDir; getEntries gives the constants as an immutable list in declaration order.
 */
package app.picture;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ResourceType {

    BACKGROUND("background"),

    FRAME("frame"),

    PATTERN("pattern");

    private static final EnumEntries<ResourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String dir;

    ResourceType(String str) {
        this.dir = str;
    }

    public static EnumEntries<ResourceType> getEntries() {
        return $ENTRIES;
    }

    public final String getDir() {
        return this.dir;
    }
}
