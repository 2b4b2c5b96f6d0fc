/*
 * Checks whether a sticker's files are already on disk and reports the result to the view model.
 * If the files are missing but a source URL exists, it reuses a download that is already running
 * for that key. It then records the query as the repository's current category and launches a
 * background refresh of sticker items.
 */
package app.sticker6

import app.util3.StoragePaths
import app.util3.TimestampCache
import app.util3.launchIO
import com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment.StickerViewModel
import java.io.File

fun stickerInitCoroutine(stickerKey: String, sourceUrl: String, viewModel: StickerViewModel) {
    val stickerPath = StoragePaths.getStickerPath(stickerKey)

    val folder = File(stickerPath)

    val folderExists = folder.exists()

    val files = if (folderExists && folder.isDirectory) {
        folder.listFiles()
    } else {
        null
    }

    // A missing folder, a path that is a plain file, or an empty or null listing all count as
    // empty; listFiles returns null on an I/O error.
    val emptyLocal = !folderExists || !folder.isDirectory || files.isNullOrEmpty()

    // Nothing on disk yet but a source exists: follow a running download, if any
    if (emptyLocal && sourceUrl.isNotEmpty()) {

        // A download already running for this key becomes the view model's state, instead of
        // posting false.
        val firebaseFile = viewModel.stickerRepository.downloadFirebase.downloadingMap[stickerKey]

        if (firebaseFile != null) {
            viewModel.downloadState = firebaseFile
        } else {
            viewModel.isDownloaded.postValue(false)
        }

    } else {
        // A non-empty folder is reported as downloaded, and so is an empty one when no source URL
        // is given.
        viewModel.isDownloaded.postValue(true)
    }

    val repo = viewModel.stickerRepository

    val query = viewModel.query

    repo.currentCategoryId = query

    TimestampCache.trace()

    launchIO(RefreshStickerItemsContinuation(repo, query))
}
