/*
 * Holds two private version constants, one as an int and one as text.
 */
package com.valdaza.minebex.module.dataprovider.network.connection;

public final class APIServiceKt {
    private static final int VERSION = 2;
    private static final String VERSION_NAME = "2";
}
