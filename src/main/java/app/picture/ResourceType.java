package app.picture;

import entries.EnumEntriesUtils;
import app.enums.EnumEntries;

public enum ResourceType {

    /**
     * ResourceTypeConverter matches stored numbers against ordinals. Reordering or inserting
     * constants changes what stored values mean.
     */
    BACKGROUND("background"),

    FRAME("frame"),

    PATTERN("pattern");

    private static final EnumEntries<ResourceType> $ENTRIES = EnumEntriesUtils.enumEntries(values());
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
