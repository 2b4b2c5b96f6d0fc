/*
 * Two-flag callback that starts downloading its template through the view model only when the
 * second flag is true, and ignores the first.
 */
package com.valdaza.minebex.ui.main

import app.collage.model.MineBexTemplate

internal class ShopPurchaseHandler(
    private val activity: MainFragment,
    private val shopItem: MineBexTemplate
) : ((Boolean, Boolean) -> Unit) {
    override fun invoke(first: Boolean, second: Boolean) {
        if (second) {
            activity.viewModel.downloadItem(shopItem)
        }
    }
}
