/*
 * Result callback that ignores the code and data, stores its collage item as the fragment's
 * selection and then requests a favorite grid image pick.
 */
package com.valdaza.minebex.ui.main

import android.content.Intent
import collage.material.CollageMaterialItem

internal class FavoritePickResultHandler(
    private val activity: MainFragment,
    private val pickResult: CollageMaterialItem
) : ((Int, Intent?) -> Unit) {
    override fun invoke(first: Int, data: Intent?) {
        activity.selectedItem = pickResult
        activity.requestPick(MainFragment.RequestCode.RQC_PICK_IMAGE_GRID_FAVORITE, true)
    }
}
