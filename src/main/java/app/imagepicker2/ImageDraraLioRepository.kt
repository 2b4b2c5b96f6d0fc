/*
 * Extends the album repository with frame lookup by id, mapping stored rows to FrameItem.
 */
package app.imagepicker2

import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import app.frame4.FrameItem
import gallery.GalleryRepository
import mapper.FrameItemMapper

class ImageDraraLioRepository(
    val mDatabase: AppDatabase,
    mediaDao: GalleryRepository
) : AlbumRepository(mediaDao) {

    /**
     * Returns null when no row matches.
     */
    suspend fun getFrameItemById(frameId: String): FrameItem? = mDatabase.frameItemDao().findById(frameId)?.let { FrameItemMapper.collageFrameToEntity(it) }

}
