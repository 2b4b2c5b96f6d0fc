/*
 * Click handler for download-capable photo cells. An internet picture is selected only if its file
 * already exists at the path built from its type and origin URL, and pictures from any other
 * source are selected straight away. In every case, including a missing remote file, the listener
 * is then notified.
 */
package app.collage.picker

import android.view.View
import app.editor.model.StorageSource
import app.picture.model.PictureUi
import app.util3.StoragePaths2
import java.io.File

class ItemDownloadClickAction(
  val position: Int,
  val item: PictureUi,
  val adapter: PhotoAdapter,
) : Function1<View, Unit> {
  
  override fun invoke(view: View) {
    when (item.typeResource) {
      StorageSource.INTERNET -> {
        // Only select remote pictures once they have been downloaded
        val (directory, fileName) =
          StoragePaths2.getPicturePathPair(item.typePicture, item.originImageUrl)
        val picturePath = "$directory${File.separator}$fileName"
        if (File(picturePath).exists()) {
          adapter.selectItem(item)
        }
      }
      
      else -> adapter.selectItem(item)
    }
    adapter.onItemAddedListener?.invoke(position, item)
  }
}
