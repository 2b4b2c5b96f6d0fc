/*
 * Builds the font list for the font shop from two sources, the remote font API and the local font
 * table, and wraps each record as a TextFontModel inside a FontWrap. Network results are written
 * into the font table while they are read, so loadLocalFonts can later return fonts that an
 * earlier loadFonts stored. Both loaders resolve the typeface file path through fontsByName first
 * and fall back to a storage path derived from the font name. Failures of the network load reach
 * observers of fontsLiveData through postFonts.
 */
package com.valdaza.minebex.ui.shop.font

import ads.fragment.SingleLiveEvent
import app.download.FontWrap
import app.model.TextFontModel
import app.util3.StoragePaths
import app.util3.launchMain
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import font.data.FontEntry
import java.io.File
import java.util.Locale

class FontShopViewModel(
    val apiService: APIService,
    val appDatabase: AppDatabase
) : BaseViewModel() {
    /**
     * Set only after every response item has been stored and mapped; any exception leaves it
     * unchanged.
     */
    var fontsLoaded = false
    val fontsLiveData = SingleLiveEvent<ResourceData<List<FontWrap>>>()
    val fontItemLiveData = SingleLiveEvent<ResourceData<FontWrap>>()
    val fontDownloadLiveData = SingleLiveEvent<ResourceData<FontWrap>>()
    /**
     * Cache keyed by font name; when an entry exists, its typefacePath is used instead of the
     * default storage path in both loaders.
     */
    var fontsByName = HashMap<String, TextFontModel>()

    /**
     * Returns the mapped list on success, or null after posting an error to fontsLiveData; a
     * successful list is only returned, not posted.
     */
    suspend fun loadFonts(): List<FontWrap>? {
        try {
            val fontsResponse = apiService.getFonts()
            val fonts = arrayListOf<FontWrap>()
            for (texturesResponse in fontsResponse.fontItemResponses.orEmpty()) {
                // Only non-null items are written to the table, but a null item still yields a
                // model below with empty id, name and URLs.
                texturesResponse?.let {
                    appDatabase.fontDao().insert(
                        FontEntry(
                            id = it.id,
                            name = it.name,
                            typefaceUrl = it.fontUrl,
                            thumbnail = it.imageUrl.orEmpty()
                        )
                    )
                }

                // Path lookup goes by name first; for example, a font named Roboto with no cache
                // entry gets StoragePaths.getFontPath("Roboto").
                val fontModel = TextFontModel(
                    fontId = texturesResponse?.id.orEmpty(),
                    fontType = TextFontModel.FontType.NORMAL,
                    thumbnail = texturesResponse?.imageUrl.orEmpty(),
                    fontName = texturesResponse?.name.orEmpty(),
                    typefacePath = fontsByName[texturesResponse?.name]?.typefacePath
                        ?: StoragePaths.getFontPath(
                            texturesResponse?.name.orEmpty()
                        ),
                    typefaceUrl = texturesResponse?.fontUrl.orEmpty(),
                    selected = false
                )
                fonts.add(FontWrap(false, 0, font = fontModel))
            }
            fontsLoaded = true;
            return fonts
        } catch (e: Exception) {
            // A failed database insert also lands here, after earlier items may already have been
            // stored; the partly built list is dropped.
            postFonts(ResourceData.error(message = ""))
        }
        return null
    }

    /**
     * Rebuilds models from the stored FontEntry rows with the same field mapping as loadFonts,
     * with no network call and no error handling here.
     */
    suspend fun loadLocalFonts(): List<FontWrap> {
        val entities = appDatabase.fontDao().getAll()
        val fonts = arrayListOf<FontWrap>()
        for (it in entities) {
            val fontModel = TextFontModel(
                fontId = it.id,
                fontType = TextFontModel.FontType.NORMAL,
                thumbnail = it.thumbnail,
                fontName = it.name,
                typefacePath = fontsByName[it.name]?.typefacePath ?: StoragePaths.getFontPath(
                    it.name
                ),
                typefaceUrl = it.typefaceUrl,
                selected = false
            )
            fonts.add(FontWrap(false, 0, font = fontModel))
        }
        return fonts
    }

    companion object {
        /** Walks [path] recursively and reports every .ttf/.otf file to [callback]. */
        fun findFontFiles(
            path: File,
            callback: (TextFontModel) -> Unit
        ) {
            // listFiles gives null when path is not a directory or cannot be read, and then
            // nothing is reported.
            val files1 = path.listFiles()
            if (files1 != null) {
                for (fontFile in files1) {
                    // Recursion happens inline, so a subdirectory's fonts are reported at that
                    // subdirectory's place in the listing.
                    if (fontFile.isDirectory) {
                        findFontFiles(
                            fontFile,
                            callback
                        )
                        continue
                    }
                    // The path is lowercased only for the check, so FONT.TTF matches while
                    // typefacePath keeps its original case.
                    val filePath = fontFile.path.lowercase(Locale.ROOT)
                    if (filePath.endsWith(".ttf") || filePath.endsWith(".otf")) {
                        // fontId and fontName are both the bare file name with its extension, for
                        // example Roboto.ttf.
                        callback(
                            TextFontModel(
                                fontId = fontFile.name,
                                fontName = fontFile.name,
                                typefacePath = fontFile.path,
                                fontType = TextFontModel.FontType.NORMAL,
                                selected = false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the value inside launchMain rather than on the caller's thread; loadFonts uses it for
     * its error case.
     */
    fun postFonts(resourceData: ResourceData<List<FontWrap>>) {
        launchMain {
            fontsLiveData.setValue(resourceData)
        }
    }

}
