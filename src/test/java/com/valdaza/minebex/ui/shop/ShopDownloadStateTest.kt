package com.valdaza.minebex.ui.shop

import android.app.Application
import com.downloader.Progress
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.utils.NoInternetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A shop pack's download state as its list and detail screens see it: loading from 0, the
 * percent of the zip as it arrives, and an error at 100 without a connection, which also frees
 * the pack for another try.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopDownloadStateTest {

    private fun assertState(state: ResourceData<DownloadShopRepository.ShopItemState>?, status: LoadingState, progress: Int) {
        assertEquals("pack", state!!.data!!.itemId)
        assertEquals(status, state.data!!.status)
        assertEquals(progress, state.data!!.progress)
    }

    @Test
    fun aPackGoesFromLoadingThroughItsPercentToAnErrorWithoutConnection() {
        val repository = DownloadShopRepository()
        repository.downloadingStates["pack"] = true

        LoadingStartAction(repository, "pack").invoke()
        assertState(repository.categoriesLiveData.value, LoadingState.STATE_LOADING, 0)

        DownloadProgressAction(repository, "pack", Progress(3 * 1024, 8 * 1024)).invoke()
        assertState(repository.categoriesLiveData.value, LoadingState.STATE_LOADING, 37)
        assertNull(repository.categoryEvents.value)

        NoInternetAction(repository, "pack").invoke()
        assertState(repository.categoriesLiveData.value, LoadingState.STATE_ERROR, 100)
        assertTrue(repository.categoriesLiveData.value!!.errorException is NoInternetException)
        // The error also reaches the one-shot channel the screens toast from.
        assertState(repository.categoryEvents.value, LoadingState.STATE_ERROR, 100)
        assertEquals(false, repository.downloadingStates["pack"])
    }
}
