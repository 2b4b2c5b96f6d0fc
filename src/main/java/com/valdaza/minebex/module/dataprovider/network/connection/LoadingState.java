package com.valdaza.minebex.module.dataprovider.network.connection;

import support.EnumEntriesUtils;

import kotlin.enums.EnumEntries;

public enum LoadingState {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_ERROR;

    /**
     * Built once from values(), so getEntries() returns the same list on every call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesUtils.entriesOf(values());

    public static EnumEntries<LoadingState> getEntries() {
        return ENTRIES;
    }
}
