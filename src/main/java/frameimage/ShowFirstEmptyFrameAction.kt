/*
 * Moves the selection to the first empty frame after frames were filled, falling back to the given
 * frame, and keeps the state holder, collage view and picker in step. It runs on the main thread
 * through LaunchFrameUpdateAction and ends the progress that ImagePickerListener.onImagesSelected
 * requested.
 */
package frameimage

import app.binding.FrameEditorBinding
import app.framedrag.ImageFrameView
import ads.fragment.BaseActivity

class ShowFirstEmptyFrameAction(
    private val fragment: FrameImageFragment, private val imageFrame: ImageFrameView
) {

    operator fun invoke() {
        with(fragment) {
            with(binding) {
                if (!imagePicker.selectOneImage) {
                    // Falls back to imageFrame when no frame is empty or frameCollageView is null.
                    frameCollageView?.invalidate()
                    (frameCollageView?.firstFrameEmpty ?: imageFrame).also { firstFrameEmpty ->
                        stateHolder.selectSticker(firstFrameEmpty)
                        frameCollageView?.updateFrameSelection(firstFrameEmpty, true)
                        (binding as FrameEditorBinding).also { binding ->
                            binding.imagePicker.setPickViewId(firstFrameEmpty.id)
                            // Only a non-null pathImage replaces the picker's old selection.
                            firstFrameEmpty.pathImage?.also { pathImage ->
                                (binding as FrameEditorBinding).also {
                                    it.imagePicker.setImageOldSelected(
                                        arrayListOf(pathImage)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Progress is dismissed even in selectOneImage mode, where the selection is left
            // alone.
            dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        }
    }
}
