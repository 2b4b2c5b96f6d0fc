package app.background.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import background.BackgroundViewState
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import app.customview.BaseLinearView
import app.customview.ResourceDataParcelable
import app.binding.ListHeaderBinding
import app.collage.picker.PhotoAdapter
import app.picture.model.PictureUi
import app.picture.model.PicturesUi
import app.picture.ResourceType
import app.editor.model.StorageSource
import app.ui.ToastHelper
import app.util3.StoragePaths
import app.util3.launchIO
import java.io.File

/**
 * A custom view that displays the background picker UI with a list of background items.
 */
class BackgroundPickerView2 @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    BaseLinearView<BackgroundViewState, StateHolder>(context, attributeSet) {

    override val viewModel: StateHolder = StateHolder()

    private val binding: ListHeaderBinding =
        ListHeaderBinding.inflate(LayoutInflater.from(context), this)

    private val adapter: PhotoAdapter = PhotoAdapter()

    // Listener for item selection, apply and cancel events
    var onChangeBackgroundItem: BackgroundSelectionListener? = null
    /** The list and the listener under the names that the shared click listener reads. */
    val pickTileAdapter get() = adapter
    val backgroundItemListener get() = onChangeBackgroundItem

    // Currently selected item ID
    private var selectedItemId: String? = null

    init {
        // Set up the adapter for the RecyclerView
        binding.itemList.adapter = adapter

        // Set up listeners for events from the adapter
        adapter.onItemAddedListener = { _, item ->
            if (File(item.originImageUrl).exists()) {
                onChangeBackgroundItem?.onBackgroundSelected(item)
            } else {
                ToastHelper.show(context, R.string.text_has_no_thumb, 0)
            }
        }

        // Set up click listener for the second icon (cancel)
        binding.secondIcon.setOnClickListener {
            onChangeBackgroundItem?.onCancel()
        }

        // Set up click listener for the first icon (apply)
        binding.firstIcon.setOnClickListener {
            onChangeBackgroundItem?.onApply()
        }
    }

    override fun observe(owner: LifecycleOwner) {
        // Every successful load replaces the whole list. The remembered selection is then applied
        // again, so it survives reloads. Scrolling happens only when the adapter returns a
        // position.
        viewModel.stateLiveData.observe(owner) {
            it.data?.pictures?.let { items ->
                adapter.setItems(items)
                adapter.selectItemByName(selectedItemId.orEmpty())?.let {
                    binding.itemList.scrollToPosition(it)
                }
            }
        }
    }

    /**
     * Sets the background selection item.
     */
    fun setBackgroundItem(selectedItem: PictureUi?) {
        // Kept even when no list is loaded yet, so the observer can restore the selection once
        // items arrive.
        selectedItemId = selectedItem?.pictureId
        adapter.selectItemByName(selectedItemId.orEmpty())?.let {
            binding.itemList.scrollToPosition(it)
        }
    }

    /**
     * Sets the category ID and loads corresponding assets.
     */
    fun setCategoryId(categoryId: String) {

        launchIO {

            // postValue is used throughout because this block may run off the main thread. If the
            // result is posted before this value is dispatched, observers see only the result.
            viewModel.stateLiveData.postValue(ResourceDataParcelable(LoadingState.STATE_LOADING, null, null))

            try {
                // Retrieve a list of files from the background directory for the given category
                val directory = File(StoragePaths.getBackgroundPath(categoryId))
                // listFiles returns null for a missing path or a read error; orEmpty turns that
                // into an empty array.
                val files: Array<out File?> = directory.listFiles().orEmpty()
                val data = ArrayList<PictureUi>()
                if (directory.exists() && directory.isDirectory && files.isNotEmpty()) {
                    // The index counts every entry, including ones that are not files, so ids can
                    // have gaps. For entries [subdir, a.png] in category "c", the only id is "c
                    // 1". listFiles has no fixed order, so ids may differ between loads.
                    files.forEachIndexed { index, file ->
                        if (file?.isFile == true) {
                            data.add(
                                PictureUi(
                                    "$categoryId $index",
                                    file.name,
                                    file.path,
                                    file.path,
                                    StorageSource.EXTERNAL_STORAGE,
                                    PictureUi.PickerType.NORMAL,
                                    false,
                                    ResourceType.BACKGROUND
                                )
                            )
                        }
                    }
                }

                // An empty or missing directory still reports success, with an empty list.
                viewModel.stateLiveData.postValue(
                    ResourceDataParcelable(
                        LoadingState.STATE_SUCCESS, data = PicturesUi(data), message = null
                    )
                )

            } catch (e: Exception) {
                // Any failure is also reported as success with an empty list, so observers never
                // receive an error state from here.
                viewModel.stateLiveData.postValue(
                    ResourceDataParcelable(
                        LoadingState.STATE_SUCCESS,
                        data = PicturesUi(arrayListOf<PictureUi>()),
                        message = null
                    )
                )
            }

        }
    }

    /**
     * Interface for defining callbacks for background selection events.
     */
    interface BackgroundSelectionListener {
        fun onBackgroundSelected(item: PictureUi)
        fun onApply()
        fun onCancel()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
