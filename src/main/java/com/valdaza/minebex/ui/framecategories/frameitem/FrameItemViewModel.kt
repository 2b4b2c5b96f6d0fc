/*
 * Exposes the repository's frame item list and its state, and on a category selection resets
 * paging and starts a background refresh through the repository.
 */
package com.valdaza.minebex.ui.framecategories.frameitem

import androidx.lifecycle.MutableLiveData
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.base.BaseViewModel
import app.frame4.FrameItem
import app.frame.task.FrameItemRepository
import app.util3.TimestampCache
import app.util3.launchIO
class FrameItemViewModel(
    val repository: FrameItemRepository
) : BaseViewModel() {

    val frameItems = repository.frameItems

    val frameItemsState = repository.frameItemsState

    val frameLiveData = MutableLiveData<ResourceData<FrameItem>>()
    /**
     * Refers to the same object as frameLiveData, not a copy, so a value posted through either
     * name is seen through both.
     */
    val frameLiveDataView: MutableLiveData<ResourceData<FrameItem>> = frameLiveData

    fun selectCategory(evvoZaId: String) {
        TimestampCache.timestamps
        "categoryId $evvoZaId"
        TimestampCache.trace()
        // Paging restarts at the first item on every category change, so the refresh does not
        // continue from the previous category's offset.
        repository.offset = 0
        repository.categoryId = evvoZaId
        // The sentinel id is never stored; it is replaced by an empty category id before the
        // refresh.
        if (evvoZaId == "DEFAULT_ALL_CATEGORY") {
            repository.categoryId = ""
        }
        // Launched only after offset and categoryId are assigned, so both are already set when the
        // refresh starts.
        launchIO { repository.refreshFrameItems() }
    }
}
