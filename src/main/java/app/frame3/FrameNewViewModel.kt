/*
 * Loads frame categories and publishes them through liveData for the UI, while also holding a
 * SimpleCustomViewState for its StateHolder role. On construction it works on an IO coroutine and
 * posts each result on the main thread, in a fixed order: loading, then the categories stored in
 * the local database, then the server's categories if the request succeeds. Each list it publishes
 * starts with a "Default" item. Categories fetched from the server are written to the database, so
 * later local loads include them.
 */
package app.frame3

import androidx.lifecycle.MutableLiveData
import app.customview.SimpleCustomViewState
import app.customview.StateHolder
import app.customview.ViewState
import app.editor.model.StorageSource
import app.frame.database.EvvoZaDao
import app.util3.launchIO
import app.util3.launchMain
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.database.AppDatabase
import com.valdaza.minebex.module.dataprovider.network.connection.APIClient
import com.valdaza.minebex.module.dataprovider.network.connection.APIService
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import data.frame.EvvoZa
import frame.FrameItem

class FrameNewViewModel : StateHolder {

    private var state: SimpleCustomViewState? = null
    /**
     * Any ViewState other than SimpleCustomViewState makes this cast throw ClassCastException.
     */
    override fun setState(state: ViewState) {
        this.state = state as SimpleCustomViewState
    }

    override fun getState(): ViewState? {
        return this.state
    }

    val liveData = MutableLiveData<ResourceData<List<FrameItem>>>()
    private val apiService by lazy {
        APIClient().createService(APIService::class.java)
    }
    /**
     * Starts false, becomes true once the request returns and false again if the request or a
     * database insert throws.
     */
    var fromServer = false
    private val database by lazy {
        AppDatabase.getInstance()
    }

    init {
        launchIO {
            val data = ResourceData.loading<List<FrameItem>>()
            launchMain {
                liveData.value = data
            }
            // The Default item goes at index 0 with an empty id, a drawable resource and no URL,
            // so it always comes before stored categories.
            val localData = ResourceData.success(loadLocalFrames().toMutableList().apply {
                add(
                    0,
                    FrameItem("", R.drawable.ic_item_default, null, "Default")
                )
            })
            launchMain {
                liveData.value = localData
            }
            val serverData = loadFromServer()?.toMutableList()?.apply {
                add(
                    0,
                    FrameItem(
                        "",
                        R.drawable.ic_item_default,
                        null,
                        "Default"
                    )
                )
            }
            // Server result is only published when the request succeeded
            serverData?.let {
                val successData = ResourceData.success(it)
                launchMain {
                    liveData.value = successData
                }
            }
        }
    }

    private suspend fun loadLocalFrames(): List<FrameItem> {
        // Stored categories carry only a thumbnail URL, so the drawable slot stays null.
        return database.evvoZaDao().getGroupCategories().mapNotNull {
            FrameItem(it.categoryId, null, it.thumbnailUrl, it.categoryName)
        }
    }

    private suspend fun loadFromServer(): List<FrameItem>? {
        try {
            val data =
                apiService.getFrameStickerCategory(
                    null,
                    null,
                    50,
                    0
                )
            // This is set before the results are mapped; if results is null the method returns
            // null, so nothing is published even though this flag stays true.
            fromServer = true
            return data.results?.mapNotNull {
                val logoUrl = it.logoUrl ?: ""
                val logoThumbnailUrl = it.logoThumbnailUrl ?: ""
                // Missing logo URLs are stored as empty strings rather than null.
                database.evvoZaDao().insertCategory(
                    EvvoZa(
                        it.id,
                        "",
                        logoThumbnailUrl,
                        logoUrl,
                        StorageSource.INTERNET,
                        "2"
                    )
                )
                FrameItem(it.id, null, logoThumbnailUrl, it.name ?: "")
            }
        } catch (e: Exception) {
            fromServer = false
            return null
        }
    }

    /**
     * Repeats only the server fetch and posts no loading state; if the fetch fails, liveData keeps
     * its previous value.
     */
    fun retryLoadData() {
        launchIO {
            val serverData = loadFromServer()?.toMutableList()?.apply {
                add(
                    0,
                    FrameItem("", R.drawable.ic_item_default, null, "Default")
                )
            }
            serverData?.let {
                val data = ResourceData.success(serverData)
                launchMain {
                    liveData.value = data
                }
            }
        }
    }
}
