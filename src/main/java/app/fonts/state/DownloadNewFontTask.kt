/*
 * Scans the sticker directory for a font path, keeps only fonts whose fontId matches no asset
 * font, wraps each one and posts the list as a successful result to remoteFontsLiveData.
 */
package app.fonts.state

import app.download.FontMapBuilder
import app.download.FontWrap
import app.model.TextFontModel
import app.util3.StoragePaths
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import java.io.File

internal fun downloadNewFontTask(viewModel: TextFontViewModel, fontPath: String) {
        StoragePaths.frameDir
        val stickerDirStr = StoragePaths.getPresentStickerPath(fontPath)
        val stickerDirFile = File(stickerDirStr)

        val fileResult = HashMap<String, TextFontModel>()
        // The builder writes into fileResult during the scan, and its values become the candidate
        // fonts.
        viewModel.scanFontFiles(stickerDirFile, FontMapBuilder(fileResult))

        val filesList = fileResult.values.toMutableList()
        // This drops any font whose fontId matches an asset font, so bundled fonts are not listed
        // twice.
        val localFiles = filesList.filter { font ->
            if (viewModel.assetFonts.find { it.font.fontId == font.fontId } == null) {
                true
            } else false
        }.map { FontWrap(false, 0, it) }
        val resources = ResourceData.success(localFiles)
        // postValue can be called off the main thread, and observers get the value on the main
        // thread.
        viewModel.remoteFontsLiveData.postValue(resources)
    }
