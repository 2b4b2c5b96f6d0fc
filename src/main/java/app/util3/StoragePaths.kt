/*
 * Builds path strings for the app's downloaded assets and caches. Each *Dir value is a relative
 * folder under a hidden .tmp directory. The matching get*Path function resolves that folder with
 * getExternalFilesDir on the application context and appends an id or name. Properties are
 * computed once, when the object is first touched, so MyApplication.appContext must be set by
 * then.
 */
package app.util3

import android.os.Environment
import android.util.TypedValue
import com.valdaza.minebex.MyApplication
import java.io.File

object StoragePaths {

    val frameDir = ".tmp${File.separator}Frame"

    val stickerDir = ".tmp${File.separator}Sticker"

    val stickerZipDir = ".tmp${File.separator}StickerZip"

    val frameStickerDir = ".tmp${File.separator}FrameSticker"

    fun getFrameStickerPath(id: String) = MyApplication.appContext.getExternalFilesDir(frameStickerDir)?.path + File.separator + id

    val frameStickerZipDir = ".tmp${File.separator}FrameStickerZip"

    val presentStickerDir = ".tmp${File.separator}PresentSticker"

    val presentStickerThumbDir = ".tmp${File.separator}PresentStickerThumb"

    val presentStickerZipDir = ".tmp${File.separator}PresentStickerZip"

    val backgroundDir = ".tmp${File.separator}Background"

    fun getBackgroundPath(categoryId: String) = MyApplication.appContext.getExternalFilesDir(backgroundDir)?.path + File.separator + categoryId

    val backgroundZipDir = ".tmp${File.separator}BackgroundZip"

    fun getStickerPath(categoryId: String) = MyApplication.appContext.getExternalFilesDir(stickerDir)?.path + File.separator + categoryId

    fun getFrameStickerZipPath(id: String) = MyApplication.appContext.getExternalFilesDir(frameStickerZipDir)?.path + File.separator + id

    fun getBackgroundZipPath(id: String) = MyApplication.appContext.getExternalFilesDir(backgroundZipDir)?.path + File.separator + id

    fun getStickerZipPath(categoryId: String) = MyApplication.appContext.getExternalFilesDir(stickerZipDir)?.path + File.separator + categoryId


    fun getPresentStickerPath(id: String) = MyApplication.appContext.getExternalFilesDir(presentStickerDir)?.path + File.separator + id

    fun getPresentStickerZipPath(id: String) = MyApplication.appContext.getExternalFilesDir(presentStickerZipDir)?.path + File.separator + id

    val thumbDir = ".tmp${File.separator}Thumb"

    /**
     * Adds a second level: a folder for each id that holds the named thumb file.
     */
    fun getPresentStickerThumbPath(id: String, thumb: String?) = MyApplication.appContext.getExternalFilesDir(presentStickerThumbDir)?.path + File.separator + id + File.separator + thumb

    val fontDir = ".tmp${File.separator}Font"

    fun getFontPath(fontName: String) = MyApplication.appContext.getExternalFilesDir(fontDir)?.path + File.separator + fontName

    /**
     * The file name is the id's length plus its hashCode, so "ab" gives 2 + 3105 = 3107.
     */
    fun getThumbPath(id: String) = MyApplication.appContext.getExternalFilesDir(thumbDir)?.path + File.separator + (id.length + id.hashCode())

    val extraImagesPathKey = "EXTRA_IMAGES_PATH"

    /**
     * Unlike the other paths, this one ends with a separator, so callers append a file name
     * directly.
     */
    val cacheBitmapDir = MyApplication.appContext.externalCacheDir!!.path + File.separator + "CacheBitmap" + File.separator

    val photoGridDir = Environment.getExternalStorageDirectory()!!.absolutePath + File.separator + Environment.DIRECTORY_DCIM + File.separator + "PhotoGridBuilder"

    /**
     * Two dp converted to pixels for the display density at first access, so a density of 3.0
     * gives 6.0; the value is not recomputed later.
     */
    val dp2Px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        2f,
        MyApplication.appContext.resources.displayMetrics
    )

    init {
        File(File(File(Environment.getExternalStorageDirectory().absolutePath), Environment.DIRECTORY_DCIM), "Edit Photo")
    }
}
