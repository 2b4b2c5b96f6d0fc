package app.util3

import android.graphics.Color

/**
 * What the background picker has picked, shared by its pages: the category of the picked
 * background ("ID_COLOR", "ID_CUSTOM_FROM_GALLERY" or a pattern category id), the id of the picked
 * item, and the paths of the photos the user added. The pages read them under their own names.
 */
object ColorPrefs {
    var savedCategoryId: String? = null
    var saveDescription: String? = null
    var customImages: MutableList<String> = mutableListOf()

    /** The colour last picked with the colour picker, shown on the picker swatch. */
    var defaultColorSync: Int = Color.WHITE

    val selectedType: String? get() = savedCategoryId
    val selectedId: String? get() = saveDescription
    val selectedBackgroundId: String? get() = saveDescription
    val photoPaths: ArrayList<String> get() = ArrayList(customImages)
}
