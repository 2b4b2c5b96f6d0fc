package app.background3

import app.picture.model.PictureUi
import y2.b_2

data class BackgroundInfo(
    @b_2("backgroundColor")
    var backgroundColor: ColorModel? = null,

    @b_2("backgroundPhoto")
    var backgroundPhoto: PictureUi? = null,

    @b_2("backgroundGradient")
    var backgroundGradient: GradientModel? = null,

    @b_2("backgroundPatternModel")
    var backgroundPatternModel: PictureUi? = null,

    @b_2("blur")
    var blur: Float = 50f,

    @b_2("categoryBgId")
    var categoryBgId: String = ""
) {
    /**
     * Only the four background sources are reset; blur and categoryBgId keep their values.
     */
    fun clear() {
        backgroundColor = null
        backgroundPhoto = null
        backgroundGradient = null
        backgroundPatternModel = null
    }

    fun hasAnyBackground(): Boolean =
        backgroundPhoto != null || backgroundColor != null || backgroundGradient != null || backgroundPatternModel != null

    /**
     * Returns the id of the first source set, checked in the order color, photo, gradient,
     * pattern, or null when none is set.
     */
    fun describe(): String? =
        backgroundColor?.id?.toString()
            ?: backgroundPhoto?.pictureId
            ?: backgroundGradient?.id
            ?: backgroundPatternModel?.pictureId
}
