/*
 * Runs on the main thread after one frame's image was replaced. In multi-select picker mode it
 * returns the replaced image to the picker when some frame is still empty. It then moves the
 * selection to the first empty frame and syncs the picker with it. Progress is dismissed in every
 * case, which ends the request made in ImagePickerListener.onImageChanged.
 */
package frameimage

import app.binding.FrameEditorBinding
import app.framedrag.ImageFrameView
import ads.fragment.BaseActivity

class RefreshSelectionAction(
    private val fragment: FrameImageFragment, private val imagePath: String?,
    private val imageFrame: ImageFrameView
) {

    operator fun invoke() {
        with(fragment) {
            with(binding) {
                if (!imagePicker.selectOneImage) {
                    // With no frameCollageView this counts as not all frames filled.
                    val allFramesFilled = fragment.frameCollageView?.let { collage ->
                        collage.frameViews.filter { it.hasValidBitmap() }.size ==
                                collage.frameViews.size
                    } ?: false
                    // The replaced image becomes selectable again in the picker
                    if (!allFramesFilled) {
                        imagePath?.also {
                            imagePicker.run {
                                imageAdapter.also { imageAdapter ->
                                    if (imageAdapter.items2.isNotEmpty()) {
                                        // Scanning backwards removes only the last entry in items2
                                        // whose imageUri equals the old path; earlier duplicates
                                        // remain.
                                        for (i in imageAdapter.items2.indices.reversed()) {
                                            val item = imageAdapter.items2[i]
                                            if (item.imageUri == imagePath) {
                                                imageAdapter.items2.removeAt(i)
                                                break
                                            }
                                        }
                                    }
                                    // items is searched separately for the first match; a result
                                    // of -1 means the image is not listed, and nothing is
                                    // refreshed.
                                    imageAdapter.items.indexOfFirst { it?.imageUri == imagePath }.also {
                                        if (it > -1) {
                                            // The thumbnail key falls back to imageUri, and the
                                            // Unit payload asks the adapter for a partial rebind
                                            // of that row.
                                            imageAdapter.loadedThumbs[imageAdapter.items[it]?.thumbnail
                                                ?: imageAdapter.items[it]?.imageUri ?: ""] = true
                                            imageAdapter.notifyItemChanged(it, Unit)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // If no frame is empty, or there is no frameCollageView, the replaced frame stays
                    // selected.
                    fragment.frameCollageView?.invalidate()
                    (fragment.frameCollageView?.firstFrameEmpty ?: imageFrame).also { firstFrameEmpty ->
                        fragment.stateHolder.selectSticker(firstFrameEmpty)
                        // The same frame is marked in the state holder, the collage view and the
                        // picker's pick view id, so all three agree on the selection.
                        fragment.frameCollageView?.updateFrameSelection(firstFrameEmpty, true)
                        (fragment.binding as FrameEditorBinding).also { binding ->
                            binding.imagePicker.setPickViewId(firstFrameEmpty.id)
                            // With a null pathImage, the picker's old selection is left unchanged.
                            firstFrameEmpty.pathImage?.also { pathImage ->
                                (fragment.binding as FrameEditorBinding).also {
                                    it.imagePicker.setImageOldSelected(
                                        arrayListOf(pathImage)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            fragment.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
        }
    }
}
