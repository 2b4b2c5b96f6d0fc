/*
 * Action that removes the fragment's gift view from the content layout, with the binding cast to
 * HomeBinding.
 */
package com.valdaza.minebex.ui.main

import app.binding.HomeBinding
import app.ui.NativeAdCardView

internal class RemoveOverlayAction(
    private val activity: MainFragment
) : (() -> Unit) {
    override fun invoke() {
        (activity.binding as HomeBinding).contentLayout.removeView(
            activity.giftView
        )
    }
}
