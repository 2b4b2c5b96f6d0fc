/*
 * In FRAME mode, the loading status drives the progress indicator. On success, the frame count
 * (default 1) caps the adapter's selection and trims surplus selections from the end, then posts a
 * frame-container update. On an OutOfMemoryError it shows a toast and leaves the screen. In the
 * other mode, each change refreshes the first EmptySlot cell of the collage adapter.
 */
package app.imagepicker

import ads.fragment.BindingAdFragment
import ads.fragment.hideProgress
import ads.fragment.BindingAdFragment.Companion.showProgress
import androidx.lifecycle.Observer
import app.binding.PhotoDetailListBinding
import app.frame4.FrameItem
import app.image.EmptySlot
import app.state.ImageEditState
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import shop.ShopCollageFragment

/**
 * One observer serves two screens. FRAME expects ImageDraraLioFragment with ResourceData; any
 * other stateKind expects ShopCollageFragment with ImageEditState. A mismatched pair throws
 * ClassCastException.
 */
class ViewStateObserver<T>(
    private val fragment: BindingAdFragment<*>,
    private val stateKind: Int,
) : Observer<T> {

    companion object {
        const val FRAME = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(state: T) {
        when (stateKind) {
            FRAME -> {
                val f = fragment as ImageDraraLioFragment
                val frameState = state as ResourceData<*>

                when (frameState.status) {
                    LoadingState.STATE_LOADING -> f.showProgress()
                    LoadingState.STATE_SUCCESS -> {
                        f.hideProgress()
                        val pair = frameState.data as Pair<FrameItem?, *>?

                        // update max selectable images
                        val frameCount = pair?.first?.numberFrame ?: 1
                        // A null pair or null FrameItem yields 1, so at least one image stays
                        // selectable.
                        f.frameCount = frameCount

                        // synchronize selected count of ImageGalleryAdapter vs frameCount
                        val imageGalleryAdapter = f.imageGalleryAdapter
                        imageGalleryAdapter.maxSelection = frameCount
                        val itemList = imageGalleryAdapter.items2
                        if (itemList.size > frameCount) {
                            // new count of selected photo is lower than current count
                            // need to deselect some photos
                            for (i in itemList.size- 1 downTo 0) {
                                if ((i + 1) > frameCount) {
                                    val selectedItem = itemList[i]
                                    // The selected item is matched back to its gallery position by
                                    // URI, so its grid cell is rebound with a Unit payload. If no
                                    // cell matches, only the removal happens.
                                    val index = imageGalleryAdapter.items.indexOfFirst { it?.imageUri == selectedItem.imageUri }
                                    if (index >= 0) {
                                        imageGalleryAdapter.notifyItemChanged(index, Unit)
                                    }
                                    itemList.removeAt(i) // i = last item
                                }
                            }
                        }

                        val data = frameState.data as Pair<FrameItem?, *>?
                        if (data != null) {
                            val binding = f.binding as PhotoDetailListBinding
                            // The Runnable built from the pair and the fragment runs later on
                            // frameContainer's message queue, after the trimming above has
                            // finished.
                            binding.frameContainer.post(androidx.profileinstaller.c(11, data, f))
                        }
                    }
                    LoadingState.STATE_ERROR -> {
                        f.hideProgress()
                        // Only an OutOfMemoryError closes the screen. Other errors just hide the
                        // progress indicator.
                        if (frameState.errorException is java.lang.OutOfMemoryError) {
                            f.showToast(R.string.general_not_enough_memory)
                            f.goBack()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                val f = fragment as ShopCollageFragment
                val imageState = state as ImageEditState
                val adapter = f.adapter
                // Only the first EmptySlot is refreshed. When none exists, indexOfFirst returns -1
                // and nothing is notified.
                val selectedIndex = adapter.items.indexOfFirst { it is EmptySlot }
                if (selectedIndex > -1) {
                    adapter.notifyItemChanged(selectedIndex, Unit)
                }
            }
        }
    }
}
