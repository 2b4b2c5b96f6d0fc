/*
 * Boolean callback that does nothing, for callers that need a handler.
 */
package com.valdaza.minebex.ui.main

internal object NoOpBooleanHandler : ((Boolean) -> Unit) {
    override fun invoke(first: Boolean) {
    }
}
