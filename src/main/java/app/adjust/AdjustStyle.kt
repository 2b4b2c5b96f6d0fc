/*
 * Describes one adjustment list row and the FilterSample it drives; progressValue stays -1 until a
 * seek bar stores a value.
 */
package app.adjust

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.filter.FilterSample

data class AdjustStyle(
    @StringRes val nameRes: Int,
    @DrawableRes val thumbRes: Int,
    val filterType: FilterSample,
    var progressValue: Float = -1f,
    var selected: Boolean = false
)
