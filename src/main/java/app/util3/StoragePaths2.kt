/*
 * Builds storage paths for temporary grids, category frame images, pictures and stickers inside
 * the app's external files folders. StoragePaths2 forwards to these same top-level functions.
 */
package app.util3

import android.os.Environment
import app.picture.ResourceType
import com.valdaza.minebex.MyApplication
import java.io.File

/**
 * Pairs the grid directory with an id made of an underscore plus the current time in ms. Calls
 * within the same millisecond get the same id.
 */
fun newTempPair(): Pair<String, String> {
    val tempId = "_" + System.currentTimeMillis()
    val tempPath = StoragePaths.photoGridDir
    return Pair(tempPath, tempId)
}

/**
 * The file name is the URL's last segment plus .png. A blank category means DEFAULT_ALL_CATEGORY.
 * For example, category c5 and URL .../x12 tries frame/c5/x12.png, then
 * frame/DEFAULT_ALL_CATEGORY/x12.png, and otherwise returns frame/x12.png even if that file is
 * absent. Any exception returns an empty string.
 */
fun resolveCategoryImagePath(categoryId: String, imageUrl: String): String {
    try {
        val assetFolder = MyApplication.appContext.getExternalFilesDir(StoragePaths.frameDir)
        assetFolder?.mkdirs()

        // Lấy tên ảnh
        val imageName = imageUrl.substringAfterLast("/") + ".png"

        var finalPath = assetFolder?.absolutePath + File.separator + imageName
        val targetCategoryId = if (categoryId.isBlank()) "DEFAULT_ALL_CATEGORY" else categoryId
        val categoryFile = assetFolder?.absolutePath + File.separator + targetCategoryId + File.separator + imageName
        val defaultFile = assetFolder?.absolutePath + File.separator + "DEFAULT_ALL_CATEGORY" + File.separator + imageName
        if (File(categoryFile).exists()) {
            finalPath = categoryFile
        } else if (File(defaultFile).exists()) {
            finalPath = defaultFile
        }
        TimestampCache.trace()
        return finalPath
    } catch (e: Exception) {
        TimestampCache.trace()
        return ""
    }
}

/**
 * The first value is the Pictures folder joined with the type's dir. The second is the URL's last
 * segment, unchanged.
 */
fun getPicturePathPair(typePicture: ResourceType, imageUrl: String): Pair<String, String> {
    val imageName = imageUrl.substringAfterLast("/")
    val assetFolder = MyApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val savePath = assetFolder?.absolutePath + File.separator + typePicture.dir
    return Pair(savePath, imageName)
}

fun getStickerPath(imageUrl: String): String {
    val imageName = imageUrl.substringAfterLast("/")
    val assetFolder = MyApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    return assetFolder?.absolutePath + File.separator + "sticker" + File.separator + imageName
}

/**
 * The same paths for callers that name them through StoragePaths2.
 */
object StoragePaths2 {

    fun newTempPair(): Pair<String, String> = app.util3.newTempPair()

    /**
     * The folder and name arguments are forwarded as categoryId and imageUrl.
     */
    fun resolveCategoryImagePath(folder: String, name: String): String = app.util3.resolveCategoryImagePath(folder, name)

    fun getPicturePathPair(typePicture: ResourceType, imageUrl: String): Pair<String, String> =
        app.util3.getPicturePathPair(typePicture, imageUrl)

    fun getStickerPath(imageUrl: String): String = app.util3.getStickerPath(imageUrl)
}
