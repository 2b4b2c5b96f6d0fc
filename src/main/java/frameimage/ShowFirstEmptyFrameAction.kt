package frameimage

import app.binding.FrameEditorBinding
import app.framedrag.ImageFrameView
import ads.fragment.BaseActivity

/**
 * Does the same selection step as RefreshSelectionAction but without the picker cleanup. It is
 * used after several frames are filled at once.
 */
class ShowFirstEmptyFrameAction(
    private val fragment: FrameImageFragment, private val imageFrame: ImageFrameView
) {

    operator fun invoke() {
        with(fragment) {
            with(getBinding()) {
                if (!imagePicker.selectOneImage) {
                    // Falls back to imageFrame when no frame is empty or collageView is null.
                    collageView?.invalidate()
                    (collageView?.getFirstFrameEmpty() ?: imageFrame).also { firstFrameEmpty ->
                        getStateHolder().selectFrame(firstFrameEmpty)
                        collageView?.updateFrameSelection(firstFrameEmpty, true)
                        (getBinding() as FrameEditorBinding).also { binding ->
                            binding.imagePicker.setPickViewId(firstFrameEmpty.id)
                            firstFrameEmpty.getPathImage()?.also { pathImage ->
                                (getBinding() as FrameEditorBinding).also {
                                    it.imagePicker.setImageOldSelected(
                                        arrayListOf(pathImage)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Runs whether or not the picker is in single-image mode.
            requestOnlyProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        }
    }
}
