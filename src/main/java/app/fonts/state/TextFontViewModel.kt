/*
 * Holds the font screen's shared state and data access: fontMap for font files found on disk, the
 * assetFonts and cachedFonts lists, and the SingleLiveEvent channels that the loader and download
 * classes post to. Database rows and server responses are both turned into NORMAL FontWrap items.
 * Each takes its typefacePath from fontMap, looked up by font name, when a local file was found,
 * and from StoragePaths.getFontPath otherwise, so fontMap should be filled before either
 * conversion runs. Fetching from the server also writes each received font into the database,
 * which loadFontsFromDatabase reads on a later run.
 */
package app.fonts.state

import ads.fragment.SingleLiveEvent
import app.customview.StateHolder
import app.customview.ViewState
import app.download.FontWrap
import app.model.TextFontModel
import app.util3.StoragePaths
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import font.data.FontEntry
import java.io.File

class TextFontViewModel : StateHolder {
    private var state: FontViewState? = null

    /**
     * Keys are file names with their extension as produced by scanFontFiles, e.g. "Roboto.ttf",
     * while lookups use the font's name, so a match needs that name to carry the same extension.
     */
    var fontMap = HashMap<String, TextFontModel>()
    var assetFonts = ArrayList<FontWrap>()
    var cachedFonts = ArrayList<FontWrap>()
    /**
     * Set to true only after a remote fetch completes without an exception.
     */
    var fontsLoaded = false

    val allFontsLiveData = SingleLiveEvent<ResourceData<List<FontWrap>>>()
    val remoteFontsLiveData = SingleLiveEvent<ResourceData<List<FontWrap>>>()
    /**
     * checkFontResult is posted when a font's file is available locally or has just finished
     * downloading; downloadResult carries the loading, failed and finished states of a download.
     */
    val checkFontResult = SingleLiveEvent<ResourceData<FontWrap>>()
    val downloadResult = SingleLiveEvent<ResourceData<FontWrap>>()

    /**
     * Both are lazy, so the API client and the database instance are created on first use only.
     */
    private val apiService: APIService by lazy {
        APIClient().createService(APIService::class.java)
    }
    private val database: AppDatabase by lazy {
        AppDatabase.getInstance()
    }

    override fun setState(viewState: ViewState?) {
        // A ViewState that is not a FontViewState makes this cast throw; null is accepted.
        state = viewState as FontViewState?
    }

    override fun getState(): ViewState? {
        return state
    }

    suspend fun loadFontsFromDatabase(): ArrayList<FontWrap> {
        val fontEntries = database.fontDao().getAll()
        val cachedFonts = fontEntries.map { entry ->
            val fontType = TextFontModel.FontType.NORMAL
            // Example: an entry named "Roboto.ttf" found in fontMap reuses that scanned path;
            // otherwise getFontPath builds one from the name.
            val fontPath = fontMap[entry.name]?.typefacePath ?: StoragePaths.getFontPath(entry.name)

            TextFontModel(
                fontId = entry.id,
                fontName = entry.name,
                fontType,
                typefacePath = fontPath,
                typefaceUrl = entry.typefaceUrl,
                thumbnail = entry.thumbnail,
                selected = false,
            ).let { model ->
                FontWrap(isDownloading = false, downloadProgress = 0, font = model)
            }
        }
        return ArrayList(cachedFonts)
    }

    suspend fun fetchRemoteFonts(): List<FontWrap>? {
        return try {
            val response = apiService.getFonts()
            // A null response list yields an empty list; a null item still yields a wrapper with
            // an empty id, name and URL.
            val fontList = response.fontItemResponses?.map { fontItemResponse ->
                fontItemResponse?.let {
                    val fontEntry = FontEntry(
                        id = it.id,
                        name = it.name,
                        typefaceUrl = it.fontUrl,
                        thumbnail = it.imageUrl ?: "",
                    )
                    // Each non-null item is stored during mapping; an exception from any insert or
                    // from the request makes the whole call return null, after earlier inserts may
                    // already have happened.
                    database.fontDao().insert(fontEntry)
                }

                val fontType = TextFontModel.FontType.NORMAL
                val thumbnail = fontItemResponse?.imageUrl ?: ""
                val fontName = fontItemResponse?.name ?: ""
                // This prefers the scanned local path by name and otherwise falls back to the
                // storage path built from the name, which is empty for a null item.
                val fontPath = fontItemResponse?.name?.let { fontMap[it]?.typefacePath } ?: StoragePaths.getFontPath(fontName)
                val typefaceUrl = fontItemResponse?.fontUrl ?: ""

                TextFontModel(
                    fontId = fontItemResponse?.id ?: "",
                    fontName = fontItemResponse?.name ?: "",
                    fontType,
                    typefacePath = fontPath,
                    typefaceUrl = typefaceUrl,
                    thumbnail = thumbnail,
                    selected = false,
                ).let {
                    FontWrap(isDownloading = false, downloadProgress = 0, font = it)
                }
            } ?: ArrayList()

            fontsLoaded = true
            fontList
        } catch (e: Exception) {
            // Null tells the caller to keep the list it already published.
            null
        }
    }

    /**
     * Walks subdirectories recursively and matches ".ttf" and ".otf" case-insensitively; the file
     * name, extension included, becomes both fontId and fontName. A null listFiles result, for a
     * missing or unreadable directory, reports nothing.
     */
    fun scanFontFiles(dir: File, f: (TextFontModel) -> Unit) {
        val files = dir.listFiles()
        files?.forEach { file ->
            if (file.isDirectory) {
                scanFontFiles(file, f)
            } else if (file.path.lowercase().endsWith(".ttf") || file.path.lowercase().endsWith(".otf")) {
                val textFontModel = TextFontModel(file.name, file.name, TextFontModel.FontType.NORMAL, file.path, selected = false)
                f(textFontModel)
            }
        }
    }
}
