/*
 * Shows a four-column grid of frame templates for one category and hands the chosen template to
 * the host through onTemplateSelected. The view model's state LiveData drives the shimmer
 * placeholders, the list contents and the no-internet panel. Tapping an unselected row goes
 * through the adapter's onItemAddedListener, which either reports success at once or starts a
 * download, and both paths end in the resultFlow observer. EventBus FrameNameEvents keep the row
 * selection in step with FrameSelectorView. initData must run after initViews has wired the
 * observers, because it sets the category id before the first load.
 */
package app.draralio

import ads.fragment.BindingAdFragment
import ads.fragment.NetworkMonitor
import ads.fragment.hideProgress
import ads.interstitial.ViewModelResolver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerPanelBinding
import app.editor.model.StorageSource
import app.frame3.FrameSelectorView
import app.picture.model.PictureUi
import unnamed.setClickListener
import app.util3.StoragePaths
import app.util3.TimestampCache
import app.util3.setVisibleOr
import app.util3.launchIO
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.controlleredit.controllerstep2.framecontroller.category.pattern.FrameTemplateViewModel
import frame.FrameModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shimmer.ShimmerSetup

class FrameTemplateFragment : BindingAdFragment<RecyclerPanelBinding>() {
    private lateinit var skeletonScreen: ShimmerSetup
    /**
     * A single adapter per fragment, shared by the shimmer wrapper, the listeners and the EventBus
     * handler, so they all see the same items list.
     */
    private val adapter: TemplateAdapter = TemplateAdapter()
    /**
     * Synchronized so that launchIO blocks and the main thread share one instance.
     */
    private val viewModel: FrameTemplateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolveViewModel(this, null, FrameTemplateViewModel::class, null)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerPanelBinding {
        return RecyclerPanelBinding.bind(inflater.inflate(R.layout.fragment_panel_recycler, container, false))
    }

    override fun setupLoadingAds() {}
    override fun initViews() {
        val spanCount = 4
        val layoutManager = GridLayoutManager(context, spanCount)
        (binding as RecyclerPanelBinding).recyclerView.adapter = adapter
        (binding as RecyclerPanelBinding).recyclerView.layoutManager = layoutManager
        // Placeholder rows use the circle shimmer layout and are shown at once, so the grid is
        // never blank before the first state arrives.
        skeletonScreen = ShimmerSetup.ShimmerConfigBuilder((binding as RecyclerPanelBinding).recyclerView).setAdapter(adapter).setShimmerColor(ContextCompat.getColor((binding as RecyclerPanelBinding).recyclerView.context, R.color.colorShimmer))
            .setItemLayoutRes(R.layout.shimmer_item_circle_demo).build().also { it.attachShimmer() }
        (binding as RecyclerPanelBinding).panel.tvRetry.setClickListener { if (!viewModel.loaded) launchIO { retryLoadData(viewModel) } }
        viewModel.state.observe(this, {
            when (it.status) {
                LoadingState.STATE_LOADING -> {
                    (binding as RecyclerPanelBinding).panel.frameNoInternet.setVisibleOr(false)
                    skeletonScreen.attachShimmer()
                }
                LoadingState.STATE_SUCCESS -> {
                    (binding as RecyclerPanelBinding).panel.frameNoInternet.setVisibleOr(false)
                    // The real adapter must be restored before setItems, or the new items would
                    // stay hidden behind the placeholders.
                    skeletonScreen.resetAdapter()
                    // A null data or pictures value leaves the current items untouched.
                    it.data?.pictures?.let { pictures -> adapter.setItems(pictures) }
                }
                LoadingState.STATE_ERROR -> {
                    skeletonScreen.resetAdapter()
                    (binding as RecyclerPanelBinding).panel.frameNoInternet.setVisibleOr(adapter.items.isEmpty())
                }
                else -> {
                }
            }
        })
        // Non-asset templates need their sticker folder on disk. If the folder at
        // getFrameStickerPath(pictureId) lists one or more files, success is posted right away. A
        // missing folder, which makes listFiles return null, or an empty folder leads to a
        // download that reports through resultFlow. For example, a folder holding three files
        // skips the network entirely.
        adapter.onItemAddedListener = { _, dto ->
            val frameModel = FrameModel(dto)
            if (frameModel.framePatternModel?.typeResource != StorageSource.ASSETS) {
                val frameDir = StoragePaths.frameStickerDir
                val items = File(StoragePaths.getFrameStickerPath(frameModel.framePatternModel?.pictureId.orEmpty())).listFiles()
                if (items != null && items.size > 0) {
                    viewModel.resultFlow.postValue(ResourceData.success(dto))
                } else {
                    viewModel.repository.downloadFrameSticker(dto.linkZip, dto.pictureId, dto, viewModel.resultFlow)
                }
            } else {
                viewModel.resultFlow.postValue(ResourceData.success(dto))
            }
        }
        // This is the one place where a selection reaches the host, whether it came from a cached
        // folder, an asset or a finished download.
        viewModel.resultFlow.observe(this, {
            when (it.status) {
                LoadingState.STATE_SUCCESS -> {
                    onTemplateSelected?.invoke(FrameModel(it.data))
                    val itemIndex = adapter.items.indexOfFirst { item -> item?.pictureId == it.data?.pictureId }
                    // The Unit payload rebinds just that row, so its download marker and progress
                    // update after extraction.
                    adapter.notifyItemChanged(itemIndex, Unit)
                    hideProgress()
                }
                LoadingState.STATE_ERROR -> {
                    hideProgress()
                    showToast(R.string.error_check_internet)
                }
                LoadingState.STATE_LOADING -> {
                    showProgress()
                }
                else -> {
                }
            }
            // Evaluated for side effects only; the string is discarded
            TimestampCache.timestamps
            it.toString()
        })
        requestAd(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                val isConnected = isAvailable
                // When connectivity returns and nothing has loaded yet, the load is retried
                // automatically.
                if (isConnected && !viewModel.loaded) launchIO { retryLoadData(viewModel) }
            }
        })
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // A missing argument becomes an empty category id rather than null.
        viewModel.mCategoryId = arguments?.getString(ARG_CATEGORY_ID).orEmpty()
        launchIO { refreshData(viewModel) }
    }

    /**
     * Mirrors the selector's current frame in the grid. For a NORMAL item, the match is marked
     * selected, every other selected row is cleared, and only the rows that changed are notified.
     * For any other picker type, or when no item matches the name, every selection is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeFrame(event: FrameSelectorView.FrameNameEvent) {
        val id = event.name
        val dto = adapter.items.find { it?.pictureId == id }
        dto?.apply {
            when (typePicker) {
                PictureUi.PickerType.NORMAL -> {
                    selected = true
                    adapter.items.forEachIndexed { index, item ->
                        if (this != item) {
                            if (item?.selected == true) {
                                item.selected = false
                                adapter.notifyItemChanged(index, Unit)
                            }
                        } else {
                            adapter.notifyItemChanged(index, Unit)
                        }
                    }
                }
                else -> {
                    adapter.items.forEachIndexed { index, item ->
                        if (item?.selected == true) {
                            item.selected = false
                            adapter.notifyItemChanged(index, Unit)
                        }
                    }
                }
            }
        } ?: run {
            adapter.items.forEachIndexed { index, item ->
                if (item?.selected == true) {
                    item.selected = false
                    adapter.notifyItemChanged(index, Unit)
                }
            }
        }
    }

    /**
     * This callback is set by the host and invoked on the main thread from the resultFlow
     * observer.
     */
    var onTemplateSelected: ((frameModel: FrameModel) -> Unit)? = null
    override fun onDestroy() {
        super.onDestroy()
        // This call pairs with the registration in initData, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
    }
}
