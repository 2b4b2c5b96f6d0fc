package language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Applies the app's language to a context's resources. The language is a code such as "en"; an
 * empty code means none was chosen, and the system language is used.
 */
class LanguageManager private constructor(var language: String) {

    /** Keeps code as the app's language and applies it to context. */
    fun setLanguage(context: Context, code: String) {
        language = code
        applyLanguage(context, code)
    }

    /** First start with no chosen language: the system language applies. */
    fun setup(context: Context) {
        applyDefaultLanguage(context)
    }

    fun applyLanguage(context: Context, code: String) {
        updateLocale(context, Locale(code))
    }

    fun applyDefaultLanguage(context: Context) {
        updateLocale(context, Resources.getSystem().configuration.locales[0])
    }

    @Suppress("DEPRECATION")
    private fun updateLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private var instance: LanguageManager? = null

        /** Called once from MyApplication.onCreate with the saved language. */
        fun init(context: Context, language: String) {
            instance = LanguageManager(language)
        }

        fun getInstance(): LanguageManager =
            instance ?: throw IllegalStateException("LanguageManager.init must run in MyApplication first")
    }
}
