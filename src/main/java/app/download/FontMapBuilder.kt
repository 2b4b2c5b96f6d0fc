/*
 * Indexes fonts by fontId into the given map; a repeated id overwrites the earlier entry.
 */
package app.download

import app.model.TextFontModel

class FontMapBuilder(private val fontMap: HashMap<String, TextFontModel>) :
    (TextFontModel) -> Unit {
    override fun invoke(font: TextFontModel) {
        fontMap[font.fontId] = font
    }
}
