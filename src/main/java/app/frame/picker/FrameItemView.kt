/*
 * Shows a scrolling strip of background patterns with two header buttons and reports choices
 * through OnBgPatternChangeListener. The init block starts the first load and adds endless
 * scrolling, gated by the holder's pendingLoadMore flag. A tapped pattern stored outside assets is
 * downloaded to disk, if missing, before onItemChosen fires. The list fills only after observe is
 * called with a lifecycle owner.
 */
package app.frame.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListHeaderBinding
import app.collage.picker.PhotoAdapter
import app.customview.BaseLinearView
import app.customview.ResourceDataParcelable
import app.editor.model.StorageSource
import app.picture.model.PictureUi
import ui.listener.EndlessScrollListener
import app.ui.ToastHelper
import ads.fragment.BaseActivity
import background.BackgroundViewState
import app.util3.StoragePaths2
import app.util3.ImageLoader
import app.util3.launchIO
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import java.io.File
import java.io.FileNotFoundException

class FrameItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseLinearView<BackgroundViewState, FrameSelectorViewModel>(context, attrs) {

    /**
     * A plain holder created with each view; the scroll listener, click handling and observe all
     * share its fields and LiveData.
     */
    override val viewModel = FrameSelectorViewModel()
    private val binding = ListHeaderBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = PhotoAdapter()
    /** The pattern list under the name that the shared click listener reads. */
    val picTileAdapter get() = adapter
    /**
     * When null, prepare, cancel and chosen-item taps are dropped.
     */
    var onChangeBgPattern: OnBgPatternChangeListener? = null

    interface OnBgPatternChangeListener {
        fun onPrepare()
        fun onItemChosen(pattern: PictureUi)
        fun onCancel()
    }

    init {
        binding.itemList.adapter = adapter
        launchIO {
            refreshBgPattern(viewModel)
        }
        // The cast throws ClassCastException unless the list already has a LinearLayoutManager,
        // which the endless-scroll listener needs.
        val layoutManager = binding.itemList.layoutManager as LinearLayoutManager
        binding.itemList.addOnScrollListener(
            EndlessScrollListener(
                layoutManager,
                onLoadMore = {
                    if (viewModel.pendingLoadMore) {
                        // Cleared before the load starts, so later scroll callbacks cannot start a
                        // second page until the flag is set true again.
                        viewModel.pendingLoadMore = false
                        // Data is null here, so the loadState observer adds nothing for this
                        // marker.
                        viewModel.loadState.postValue(ResourceDataParcelable(LoadingState.STATE_LOADING, null, null))
                        launchIO {
                            loadMoreBGPattern(viewModel)
                        }
                    }
                },
                3
            )
        )
        // Asset patterns, and ones whose file already exists at the path from getPicturePathPair,
        // are reported at once; any other is downloaded to that path first.
        adapter.onItemAddedListener = { _, model ->
            if (model.typeResource == StorageSource.ASSETS) {
                onChangeBgPattern?.onItemChosen(model)
            } else {
                val (folder, filename) = StoragePaths2.getPicturePathPair(model.typePicture, model.originImageUrl)
                val filePath = folder + File.separator + filename
                if (File(filePath).exists()) {
                    onChangeBgPattern?.onItemChosen(model)
                } else {
                    (context as? BaseActivity)?.showProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                    // Flags the item while its download runs; both callbacks clear the flag again.
                    adapter.setItemSelected(model, true)
                    val originImage = model.originImageUrl
                    // Dismisses progress, tells the listener, then clears the flag and makes the
                    // item the selection.
                    val onSuccess: (String) -> Unit = {
                        (context as? BaseActivity)?.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                        onChangeBgPattern?.onItemChosen(model)
                        adapter.setItemSelected(model, false)
                        adapter.selectItem(model)
                    }
                    // Missing files and empty URLs show the file-not-found message; any other
                    // failure shows the network message.
                    val onError: (Exception) -> Unit = {
                        (context as? BaseActivity)?.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                        if (it is FileNotFoundException) {
                            ToastHelper.show(context, R.string.msg_file_not_found, 0)
                        } else {
                            ToastHelper.show(context, R.string.msg_net_work_failed, 0)
                        }
                        adapter.setItemSelected(model, false)
                    }
                    if (!File(filePath).exists() && originImage.isNotEmpty()) {
                        ImageLoader.downloadBitmapFromUrl(originImage, filePath, onSuccess, onError)
                    } else if (originImage.isEmpty()) {
                        // An empty URL cannot be downloaded, so it is reported as a missing file
                        // at the expected path.
                        onError(FileNotFoundException(filePath))
                    }
                }
            }
        }
        binding.secondIcon.setOnClickListener { onChangeBgPattern?.onCancel() }
        binding.firstIcon.setOnClickListener { onChangeBgPattern?.onPrepare() }
    }

    /**
     * Results without pictures are ignored; pageResult replaces the adapter items, while loadState
     * appends a copy.
     */
    override fun observe(lifecycleOwner: LifecycleOwner) {
        viewModel.pageResult.observe(lifecycleOwner) { entity ->
            entity.data?.pictures?.let { adapter.setItems(it) }
        }
        viewModel.loadState.observe(lifecycleOwner) { entityState ->
            entityState.data?.pictures?.let { adapter.addItems(ArrayList(it)) }
        }
    }

    /**
     * Selects only items whose pictureId equals the pattern's, redraws every row because items
     * change in place, and scrolls to the last matching index.
     */
    fun setPattern(pattern: PictureUi?) {
        var selectedPosition: Int? = null
        adapter.items.forEachIndexed { index, item ->
            (item as? PictureUi)?.apply {
                updateSelected(pictureId == pattern?.pictureId)
            }
            if ((item as? PictureUi)?.isSelected == true) {
                selectedPosition = index
            }
        }
        adapter.notifyDataSetChanged()
        selectedPosition?.let { binding.itemList.scrollToPosition(it) }
    }

    companion object { const val DEFAULT_FLAGS = 0 }
}
