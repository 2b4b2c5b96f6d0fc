/*
 * Plain holder for a menu entry's id, title, resource and flags.
 */
package app.model

import androidx.annotation.StringRes

class MenuItem(
    val id: String,
    val title: String,
    @param:StringRes val titleResId: Int?,
    var checked: Boolean = false,
    val enabled: Boolean = false
)
