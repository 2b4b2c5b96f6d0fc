/*
 * Boolean callback that ignores its argument and calls MainFragment.handleRequest.
 */
package com.valdaza.minebex.ui.main

internal class BooleanRefreshHandler(
    private val activity: MainFragment
) : ((Boolean) -> Unit) {
    override fun invoke(first: Boolean) {
        MainFragment.handleRequest(activity)
    }
}
