/*
 * Shows a category's frames in a two-column staggered grid and reacts to item taps by downloading
 * or validating the chosen frame. Three view-model streams drive the list: frameItems replaces the
 * whole list, frameItemsState appends a page, and frameLiveDataView tracks one frame's download or
 * validation state. Once a download reaches its final state, a CategorizedFrame event is posted on
 * the EventBus, and every registered fragment showing a matching category redraws that frame.
 * initData must set categoryId before refreshes or events are matched against it.
 */
package app.frame.task

import ads.fragment.BindingAdFragment
import ads.fragment.ImageDialog
import ads.fragment.NetworkMonitor
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.RefreshableListBinding
import app.callback.ResultCallback
import app.editor.model.StorageSource
import app.frame.FrameAdapter
import app.frame4.FrameItem
import app.util3.StoragePaths2
import app.util3.launchIO
import app.util3.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.framecategories.FrameCategoriesActivity
import com.valdaza.minebex.ui.framecategories.frameitem.FrameItemViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.listener.EndlessScrollListener
import java.io.File
import java.io.FileNotFoundException
import unnamed.setClickListener

class FrameItemFragment : BindingAdFragment<RefreshableListBinding>() {
    /**
     * Each constant carries a fixed label string in value, and value can be reassigned because it
     * is declared var.
     */
    enum class FrameRequestType(var value: String) {
        REQUEST_NEXT_TO_FRAME_LAYOUT("request_next_to_frame_layout FrameImageFragment"),
        REQUEST_NEXT_TO_IMAGE_PICKER("request_next_to_image_picker FrameImagePickerFragment");

        companion object
    }

    companion object

    val viewModel: FrameItemViewModel by viewModel()
    private var categoryId: String = ""
    val adapter: FrameAdapter by lazy { FrameAdapter() }
    private lateinit var gridLayoutManager: StaggeredGridLayoutManager

    /**
     * Nullable helper taken from the FrameItemSection singleton. initViews attaches it to the
     * adapter as its ad helper, so the list shows no ad handling when it is null.
     */
    private val downloader = FrameItemSection.lazyInstance.value.skeletonItem

    /**
     * Casts the base class's binding to this fragment's layout type. It is only valid once
     * createBinding has produced that binding.
     */
    private val listBinding: RefreshableListBinding
        get() = binding as RefreshableListBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshableListBinding = RefreshableListBinding.inflate(inflater, container, false)

    override fun initListener() {
        // Each full load replaces the adapter contents through setItems. On error, the no-internet
        // panel is shown only when nothing is loaded yet, so a failed refresh keeps the old list
        // on screen.
        viewModel.frameItems.observe(this) {
            when (it.status) {
                LoadingState.STATE_LOADING -> listBinding.includedState.frameNoInternet.setVisibleOr()
                LoadingState.STATE_SUCCESS -> {
                    listBinding.refreshLayout.isRefreshing = false
                    // A null payload becomes an empty list, which clears the grid.
                    val items = (it.data as List<FrameItem>?).orEmpty().toMutableList()
                    adapter.setItems(items)
                    listBinding.includedState.frameNoInternet.setVisibleOr()
                }
                LoadingState.STATE_ERROR -> {
                    listBinding.refreshLayout.isRefreshing = false
                    if (adapter.items.isEmpty()) {
                        listBinding.ivMoveTop.setVisibleOr()
                    }
                    listBinding.includedState.frameNoInternet.setVisibleOr(adapter.items.isEmpty())
                }
            }
            // Recomputes ad positions after every state change, because the item count may have
            // changed.
            adapter.updateAdPlacement(null)
        }
        // Same states as above, but a successful result is appended with addItems instead of
        // replacing the list, so existing items keep their positions.
        viewModel.frameItemsState.observe(this) {
            when (it.status) {
                LoadingState.STATE_LOADING -> listBinding.includedState.frameNoInternet.setVisibleOr()
                LoadingState.STATE_SUCCESS -> {
                    listBinding.refreshLayout.isRefreshing = false
                    val items = (it.data as List<FrameItem>?).orEmpty().toMutableList()
                    adapter.addItems(ArrayList(items))
                    listBinding.includedState.frameNoInternet.setVisibleOr()
                }
                LoadingState.STATE_ERROR -> {
                    listBinding.refreshLayout.isRefreshing = false
                    if (adapter.items.isEmpty()) {
                        listBinding.ivMoveTop.setVisibleOr()
                    }
                    listBinding.includedState.frameNoInternet.setVisibleOr(adapter.items.isEmpty())
                }
            }
            adapter.updateAdPlacement(null)
        }

        listBinding.includedState.tvRetry.setClickListener {
            viewModel.repository.retryLoadData()
        }

        viewModel.frameLiveDataView.observe(this) {
            when (it.status) {
                // Marks the frame as busy. It then redraws only that row using a Unit payload,
                // which requests a partial rebind rather than a full one.
                LoadingState.STATE_LOADING -> it.data?.let { value ->
                    value.isDownloading = true
                    adapter.notifyItemChanged(adapter.items.indexOf(value), Unit)
                }
                LoadingState.STATE_SUCCESS -> {
                    // A progress of -1 marks the finished download. It is broadcast so that every
                    // matching fragment refreshes the frame. Any other progress value hands the
                    // frame to the host activity when that activity implements ResultCallback.
                    if (it.progress == -1) {
                        it.data?.apply {
                            isDownloading = false
                            EventBus.getDefault()
                                    .post(CategorizedFrame(this, categoryId))
                        }
                    } else {
                        it.data?.let { value ->
                            (activity as? ResultCallback)?.onResponse(value)
                        }
                    }
                }
                LoadingState.STATE_ERROR -> {
                    it.data?.let { value ->
                        value.isDownloading = null
                        adapter.notifyItemChanged(adapter.items.indexOf(value), Unit)
                    }
                    // Picks one toast in priority order: a missing file first, then no network,
                    // then a generic message.
                    if (it.errorException is FileNotFoundException) {
                        showToast(R.string.error_file_not_found)
                    } else if (!isNetworkAvailable()) {
                        showToastMessage(getString(R.string.no_inernet))
                    }else {
                        showToastMessage(getString(R.string.error_something_went_wrong))
                    }
                }
            }
        }

        adapter.onItemAddedListener = { _: Int, item: FrameItem ->
            val currentFilePath = StoragePaths2.resolveCategoryImagePath(item.resolveCategoryId(), item.originImageUrl)
            if (item.typeResource != StorageSource.ASSETS && !File(currentFilePath).exists() || activity !is FrameCategoriesActivity) {
                // Frames that need a download open a preview dialog whose callback performs the
                // download. Other frames go straight to validation on the IO scope.
                if (item.needsDownload()) {
                    ImageDialog(requireContext(), item.thumbnailUrl).showWithCallback(FrameDownloadCallback(
                         this, item))
                } else {
                    launchIO { viewModel.checkFrameValid(item) }
                }
            } else {
                showAd("INTER_PICKER_FRAME_NEXT") {
                    launchIO { viewModel.checkFrameValid(item) }
                }
            }
        }

        // Reloads the data whenever network availability changes, in either direction.
        requestAd(object: NetworkMonitor.NetworkListener{
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                viewModel.repository.retryLoadData()
            }
        })
    }

    override fun initViews() {
        resources.getDimension(R.dimen.card_grid_space)
        requireContext().resources.displayMetrics.widthPixels
        // Pull-to-refresh reloads the current category from the start.
        listBinding.refreshLayout.setOnRefreshListener { viewModel.selectCategory(categoryId) }

        gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        listBinding.listView.layoutManager = gridLayoutManager
        listBinding.listView.adapter = adapter
        // Ads are disabled for premium users before the helper starts. Its live data is observed
        // with this fragment as the lifecycle owner.
        downloader?.run {
            setAdsEnabled(!PremiumSettings.isPremium())
            adapter.adHelper = this
            setAdsEnabled(!PremiumSettings.isPremium())
            adsLiveData.observe(this@FrameItemFragment, ErrorStateObserver(this@FrameItemFragment))
            startWith(requireContext())
        }
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        listBinding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A staggered grid returns one position per column. The top is visible when either
                // column's first fully visible item is position 0.
                val firstVisibleItemPositions = gridLayoutManager.findFirstCompletelyVisibleItemPositions(null)
                // Hide the "move to top" button while the first item is fully visible
                if (firstVisibleItemPositions?.contains(0) == true) {
                    listBinding.ivMoveTop.setVisibleOr(false)
                } else {
                    listBinding.ivMoveTop.setVisibleOr(true)
                }
            }
        })

        // Near the end of the list, the next page is requested on the IO scope.
        listBinding.listView.addOnScrollListener(EndlessScrollListener(gridLayoutManager, {
            launchIO { viewModel.loadMoreContinuation() }
        }, 5))
        listBinding.ivMoveTop.setClickListener {
            // A fresh RecyclerView.State is passed to the scroll call, which targets position 0.
            gridLayoutManager.smoothScrollToPosition(listBinding.listView, RecyclerView.State(), 0)
        }
    }

    override fun initData() {
        // A missing argument leaves categoryId empty, and that empty id is still passed to
        // selectCategory.
        categoryId = arguments?.getString("arg_frame_category_id") ?: ""
        viewModel.selectCategory(categoryId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter update below runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadedImage(event: CategorizedFrame) {
        // "DEFAULT_ALL_CATEGORY" on either side acts as a wildcard. For example, a fragment for
        // category "abc" handles events for "abc" or for the wildcard, while a wildcard fragment
        // handles events from every category.
        if (event.categoryId == categoryId || event.categoryId == "DEFAULT_ALL_CATEGORY" || categoryId == "DEFAULT_ALL_CATEGORY") {
            val indexOfFirst = adapter.items.indexOfFirst {
                it?.id == event.frame.id
            }
            // A frame not in the current list gives -1 and is ignored.
            if (indexOfFirst > -1) {
                adapter.notifyItemChanged(indexOfFirst, Unit)
            }
        }
    }

}
