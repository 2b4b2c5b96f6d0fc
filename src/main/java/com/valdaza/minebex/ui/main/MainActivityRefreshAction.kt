/*
 * No-argument callback that calls MainFragment.handleRequest for its fragment.
 */
package com.valdaza.minebex.ui.main

internal class MainActivityRefreshAction(
    private val activity: MainFragment
) : (() -> Unit) {
    override fun invoke() {
        MainFragment.handleRequest(activity)
    }
}
