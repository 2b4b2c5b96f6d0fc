/*
 * Copies the language code and flag drawable from the given AlbumPickCallback; the display name is
 * passed separately.
 */
package app.language

class LanguageItem(
    val langName: String,
    lang: AlbumPickCallback,
    var selected: Boolean = false
) {
    val langCode: String
    val flagDrawableId: Int

    init {
        lang.langNameStringId
        langCode = lang.langCode
        flagDrawableId = lang.flagDrawableId
    }

}
