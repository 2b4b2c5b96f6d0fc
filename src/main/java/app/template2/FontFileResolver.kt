/*
 * Looks in a sticker's stored resource folder for a font and a PNG, and copies their paths into
 * the label model. It returns whether the model got a font.
 */
package app.template2

import app.model.TextLabelModel
import app.util3.StoragePaths
import java.io.File

object FontFileResolver {

    fun applyFontFiles(textLabelModel: TextLabelModel): Boolean {
        val stickerPath = StoragePaths.getPresentStickerPath(textLabelModel.id)
        var fontFile: File? = null
        var imageBgFile: File? = null
        // When the folder is missing, listFiles gives null, which is treated as empty, so the
        // method returns false. If several files share an extension, the last one listed wins.
        val resEntries = File(stickerPath).listFiles() ?: emptyArray()
        for (resFile in resEntries) {
            when (resFile.extension.lowercase()) {
                "otf", "ttf" -> fontFile = resFile
                "png" -> imageBgFile = resFile
            }
        }

        if (imageBgFile != null && fontFile != null) {
            textLabelModel.fontPath = fontFile.path
            textLabelModel.imagePath = imageBgFile.path
            return true
        }

        // Without a PNG, a font alone is enough only when spaceInfo is null.
        if (textLabelModel.spaceInfo == null && fontFile != null) {
            textLabelModel.fontPath = fontFile.path
            return true
        }
        return false
    }
}
