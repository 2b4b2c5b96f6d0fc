/*
 * Builds the font list in two passes. The first pass publishes the bundled asset fonts, headed by
 * a "Default" entry, followed by the fonts cached in the database. The second pass replaces that
 * list with the asset fonts followed by fonts fetched from the server. Before the database is
 * read, downloaded font files are scanned into the view model's fontMap so that cached and remote
 * entries can reuse their local paths. The font marked selected in the first list is found by id
 * in the second list and marked selected there.
 */
package app.fonts.state

import android.util.Log
import app.download.FontWrap
import app.model.TextFontModel
import app.util3.StoragePaths
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import java.io.File

class LoadDefaultFontCoroutine(
    private val viewModel: TextFontViewModel
) {
    suspend fun loadDefaultFont() {
        val context = MyApplication.appContext
        val defaultFonts = ArrayList<TextFontModel>().apply {
            val assets = context.assets
            try {
                assets.list("textpaint/fonts")?.let {
                    if (it.isNotEmpty()) {
                        for (fileName in it) {
                            val index = fileName.lastIndexOf(".")
                            // The extension is stripped, so "Roboto.ttf" gives "Roboto"; ".hidden"
                            // has its dot at index 0 and keeps its full name.
                            val fontName = if (index > 0) fileName.substring(0, index) else fileName
                            val fontPath = "textpaint/fonts/$fileName"
                            add(
                                TextFontModel(
                                    fontId = fileName,
                                    fontName = fontName,
                                    typefacePath = fontPath,
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("TextFontModel", e.message ?: "")
            }
            // The Default entry goes to position 0 even when the asset listing threw or was empty,
            // so the list always holds at least this entry.
            add(
                0,
                TextFontModel(
                    fontId = "Default",
                    fontName = "Default",
                    fontType = TextFontModel.FontType.NONE))
        }.map { model ->
            FontWrap(isDownloading = false, downloadProgress = 0, font = model)
        }

        val currentFonts: List<FontWrap>
        viewModel.run {
            // Scan downloaded font files so their local paths can be reused
            val fontPath1 = MyApplication.appContext.getExternalFilesDir(
                StoragePaths.presentStickerDir)?.path ?: ""
            val dir1 = File(fontPath1)
            val tempFontMap = HashMap<String, TextFontModel>()
            scanFontFiles(dir1) { temp ->
                tempFontMap[temp.fontId] = temp
            }
            fontMap = tempFontMap
            assetFonts.addAll(defaultFonts)
            cachedFonts = loadFontsFromDatabase()
            currentFonts = assetFonts + cachedFonts
            allFontsLiveData.postValue(ResourceData.success(currentFonts))
        }

        // A failed fetch returns null and ends the method, leaving the first list as the published
        // one.
        val remoteFonts = viewModel.fetchRemoteFonts() ?: return

        val selectedFontId = currentFonts.find {
            it.font.selected
        }
        // The database fonts are not part of this list; the remote fonts take their place after
        // the asset fonts.
        val updatedFonts = viewModel.assetFonts + remoteFonts

        val newSelectedFontId = updatedFonts.find {
            it.font.fontId == selectedFontId?.font?.fontId
        }

        // Asset wrappers are the same objects in both lists and keep their flag; remote wrappers
        // are new with selected false, so a selected remote font is matched by id and flagged
        // again here.
        newSelectedFontId?.font?.selected = true
        viewModel.allFontsLiveData.postValue(ResourceData.success(updatedFonts))
    }
}
