/*
 * Holds the app's selectable languages, built once in the companion: Vietnamese first with the
 * default code, then English.
 */
package com.valdaza.minebex

data class MyAppLanguage(val code: String, val name: String)
{
    companion object
    {
        const val defaultCode = "vi"

        val languages = arrayListOf<MyAppLanguage>()
        val english: MyAppLanguage
        init
        {
            languages.add(MyAppLanguage(defaultCode, "Tiếng Việt"))
            languages.add(MyAppLanguage("en", "English")) // put new languages here

            english = languages[1]
        }
    }
}
