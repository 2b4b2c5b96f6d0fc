/*
 * Stores the picked path on one frame with no bitmap, then queues RefreshSelectionAction on
 * launchMain with the frame's previous path, so the picker and the selection follow the change.
 */
package frameimage

import app.editor.model.ScanResult
import app.framedrag.ImageFrameView
import app.util3.launchMain

class SelectImageCoroutine(
    private val imageFrame: ImageFrameView, private val selectedPath: String,
    private val fragment: FrameImageFragment, private val imagePath: String?
) {

    fun run() {
        imageFrame.setBitmapInfo(ScanResult(null, null, false, false, false, null,
            selectedPath, selectedPath))
        launchMain {
            RefreshSelectionAction(fragment, imagePath, imageFrame).invoke()
        }
    }
}
