package app.stickerlayout

import app.editor.model.PhotoStickerData
import app.image.BitmapUtils
import app.sticker2.PhotoStickerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

/**
 * Decodes the photo at path for a width x height layer, then on the main thread puts it into the
 * layer as a PhotoStickerView fitted to the layer's width, restores data when given and runs
 * onLoaded. A photo that can't be decoded leaves the layer as it is.
 */
class PhotoStickerLoader(
    private val path: String,
    private val layout: PhotoStickerLayout,
    private val onLoaded: () -> Unit,
    private val width: Int,
    private val height: Int,
    private val data: PhotoStickerData?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = BitmapUtils.decodeFile2(path, max(width, height)) ?: return
        withContext(Dispatchers.Main) {
            val view = PhotoStickerView(layout.context, width, height, bitmap, width, path)
            layout.setPhotoStickerView(view)
            data?.let { view.bindData(it) }
            onLoaded()
        }
    }
}
