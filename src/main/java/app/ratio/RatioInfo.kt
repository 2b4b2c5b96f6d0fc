package app.ratio

/**
 * One aspect ratio of the editors' canvas: its label and icon, its type, and its width and height
 * units (for FILL, the picture's own size once it is known). The screens read the sides under
 * their own names, which are views of ratioW and ratioH.
 */
class RatioInfo(
    val nameRatioResId: Int,
    val iconRatioResId: Int,
    val type: RatioType,
    var ratioW: Float,
    var ratioH: Float
) {
    var selected = false

    val ratioType: RatioType get() = type
    var width: Float
        get() = ratioW
        set(value) { ratioW = value }
    var height: Float
        get() = ratioH
        set(value) { ratioH = value }
    var widthRatio: Float
        get() = ratioW
        set(value) { ratioW = value }
    var heightRatio: Float
        get() = ratioH
        set(value) { ratioH = value }
    val aspectRatioWidth: Float get() = ratioW
    val aspectRatioHeight: Float get() = ratioH

    /** FILL takes the size of the picture or of the area it is shown in; the others are fixed. */
    enum class RatioType(val ratioW: Float, val ratioH: Float) {
        FILL(1f, 1f),
        RATIO_INS_1_1(1f, 1f),
        RATIO_INS_4_5(4f, 5f),
        RATIO_INS_STORY(9f, 16f),
        RATIO_3_4(3f, 4f),
        RATIO_4_3(4f, 3f),
        RATIO_3_2(3f, 2f),
        RATIO_16_9(16f, 9f),
        RATIO_A4(210f, 297f)
    }
}
