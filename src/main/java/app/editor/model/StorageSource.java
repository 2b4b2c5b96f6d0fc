/*
 * Lists three origins for content: assets, external storage or the internet.
 */
package app.editor.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum StorageSource {

    ASSETS,
    EXTERNAL_STORAGE,
    INTERNET;

    /**
     * Built once from values(), so getEntries returns the same read-only list each time instead of
     * copying the array.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StorageSource> getEntries() {
        return $ENTRIES;
    }
}
