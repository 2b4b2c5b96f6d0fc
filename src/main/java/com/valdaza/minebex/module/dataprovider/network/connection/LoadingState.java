/*
 * The three states a load can be in. getEntries returns them in declaration order, from a list
 * built once when the class loads.
 */
package com.valdaza.minebex.module.dataprovider.network.connection;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum LoadingState {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_ERROR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<LoadingState> getEntries() {
        return ENTRIES;
    }
}
