/*
 * Describes one filter or adjustment option: its type, its current and default strength, a
 * drawable or asset sample, a selection flag and an optional path.
 */
package app.filter

import androidx.annotation.DrawableRes

data class FilterSample(
    val name: String = "",
    val filterType: AdjustmentType = AdjustmentType.NONE,
    var filterProgress: Float = 50f,
    val defaultProgress: Float = 50f,
    @DrawableRes val sampleRes: Int = -1,
    val sampleAsset: String? = null,
    var selected: Boolean = false,
    var path: String? = null
) {
    /**
     * Declared in the body, so order and index are left out of equals, hashCode, toString and
     * copy; a copy starts again at 0 and -1.
     */
    var order = 0
    var index = -1

    constructor(
        name: String,
        @DrawableRes resId: Int, filterType: AdjustmentType, sampleAsset: String? = null,
    ) : this(name, filterType, sampleRes = resId, sampleAsset = sampleAsset)

    /**
     * Maps default to defaultProgress and resId to sampleRes, then sets order and index; path
     * stays null.
     */
    constructor(
        name: String,
        filterType: AdjustmentType,
        order: Int,
        index: Int,
        filterProgress: Float,
        default: Float,
        @DrawableRes resId: Int,
        sampleAsset: String? = null,
    ) : this(name, filterType, filterProgress, default, resId, sampleAsset) {
        this.order = order
        this.index = index
    }

    constructor(
        name: String,
        filterType: AdjustmentType,
        order: Int,
        index: Int,
        filterProgress: Float,
        default: Float,
        @DrawableRes resId: Int,
        sampleAsset: String? = null,
        path: String? = null,
    ) : this(name, filterType, filterProgress, default, resId, sampleAsset, path = path) {
        this.order = order
        this.index = index
    }
}
