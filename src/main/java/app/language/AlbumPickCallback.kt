package app.language

import com.valdaza.minebex.R

/**
 * The languages the app offers, in the order the language screen lists them. An empty code
 * follows the system language.
 */
enum class AlbumPickCallback(val langCode: String, val langNameStringId: Int, val flagDrawableId: Int) {
    SYSTEM("", R.string.system_default, R.drawable.flag_system),
    ENGLISH("en", R.string.language_english, R.drawable.flag_en),
    SPANISH("es", R.string.language_spanish, R.drawable.flag_es),
    FRENCH("fr", R.string.language_french, R.drawable.flag_fr),
    GERMAN("de", R.string.language_german, R.drawable.flag_de),
    PORTUGUESE("pt", R.string.language_portuguese, R.drawable.flag_pt),
    VIETNAMESE("vi", R.string.language_vietnamese, R.drawable.flag_vi)
}
