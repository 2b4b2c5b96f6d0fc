package app.filter

/**
 * Type sets that the filter strips read. noProgress: the colour-lookup and duotone filters of
 * FilterPickerView, whose strength bar shows while one of them is picked. glitterTypes: the
 * effects of the glitter strip (FilterView); adjustableTypes: those of them with a strength bar.
 */
object FilterItems {
    private val adjustTypes = setOf(
        AdjustmentType.BRIGHTNESS, AdjustmentType.CONTRAST, AdjustmentType.SHARPEN,
        AdjustmentType.SATURATION, AdjustmentType.TINT, AdjustmentType.WARMTH,
    )

    val glitterTypes: Set<AdjustmentType> =
        AdjustmentType.values().filter { it >= AdjustmentType.ANAGLYPH }.toSet()

    val noProgress: Set<AdjustmentType> = AdjustmentType.values()
        .filter { it != AdjustmentType.NONE && it !in adjustTypes && it !in glitterTypes }.toSet()

    /** The mirror effects only fold the picture, so they have no strength. */
    val adjustableTypes: Set<AdjustmentType> = glitterTypes - setOf(
        AdjustmentType.MIRROR_1, AdjustmentType.MIRROR_2, AdjustmentType.MIRROR_3, AdjustmentType.MIRROR_4,
    )
}
