/*
 * Holds one background choice, which Gson serializes under fixed keys: a colour, a photo, a
 * gradient or a pattern, along with a blur value and a category id. Callers can set any mix of the
 * four sources. clear() resets the sources but keeps blur and categoryBgId. describe() and
 * hasAnyBackground() both read the four sources.
 */
package app.background3

import app.picture.model.PictureUi
import com.google.gson.annotations.SerializedName

data class BackgroundInfo(
    @SerializedName("backgroundColor")
    var backgroundColor: ColorModel? = null,

    @SerializedName("backgroundPhoto")
    var backgroundPhoto: PictureUi? = null,

    @SerializedName("backgroundGradient")
    var backgroundGradient: GradientModel? = null,

    @SerializedName("backgroundPatternModel")
    var backgroundPatternModel: PictureUi? = null,

    @SerializedName("blur")
    var blur: Float = 50f,

    @SerializedName("categoryBgId")
    var categoryBgId: String = ""
) {
    /**
     * Resets only the four sources, so blur and categoryBgId carry over to the next choice.
     */
    fun clear() {
        backgroundColor = null
        backgroundPhoto = null
        backgroundGradient = null
        backgroundPatternModel = null
    }

    /**
     * True when at least one of the four sources is set, whatever the blur or category values are.
     */
    fun hasAnyBackground(): Boolean =
        backgroundPhoto != null || backgroundColor != null || backgroundGradient != null || backgroundPatternModel != null

    /**
     * Returns the id of the first source that is set, in the order colour, photo, gradient,
     * pattern. For example, with colour id 3 and a photo both set, the result is "3". It returns
     * null when all four sources are null.
     */
    fun describe(): String? =
        backgroundColor?.id?.toString()
            ?: backgroundPhoto?.pictureId
            ?: backgroundGradient?.id
            ?: backgroundPatternModel?.pictureId

    /**
     * The data-class copy is shallow, so the copy and the original share the same nested colour,
     * photo and gradient objects.
     */
    companion object {
        /** A copy that the editor panels keep apart from the info they edit. */
        @JvmStatic
        fun copy(info: BackgroundInfo): BackgroundInfo = info.copy()
    }
}

/** The gradient under the getter form that the views call. */
fun BackgroundInfo.getBackgroundGradient(): GradientModel? = backgroundGradient
