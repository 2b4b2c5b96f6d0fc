/*
 * Checked exception that carries only a message and adds nothing to Exception.
 */
package com.valdaza.minebex.utils;

public final class NoInternetException extends Exception {
    public NoInternetException(String str) {
        super(str);
    }
}
