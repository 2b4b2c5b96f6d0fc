/*
 * Shows the backgrounds of one category in a four-column grid and tracks the download of that
 * category's pack on a download bar. The category arrives as a parcelable argument and is copied
 * into the view model's query before the init action loads it. Results flow back through
 * backgroundsLiveData into the adapter. Download progress comes from two sources, the view model's
 * results and DownloadBannerEvent on the EventBus, and both end in updateDownloadState. The
 * fragment registers with EventBus in initViews and unregisters in onDestroy; item clicks post
 * ChangeBackgroundEvent, which every registered instance receives.
 */
package app.background

import ads.fragment.BindingAdFragment
import ads.fragment.NetworkMonitor
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ImagePickerPanelBinding
import app.di2.ChangeBackgroundEvent
import app.di2.DownloadBannerEvent
import app.di2.PurchaseChangeEvent
import app.palette.PhotoAdapter
import app.util3.TimestampCache
import app.util3.launchIO
import app.util3.setVisible
import background.BackgroundData
import unnamed.setClickListener
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import com.valdaza.minebex.ui.shop.id
import com.valdaza.minebex.utils.NoInternetException
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BackgroundDetailViewModel
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class BackgroundDetailFragment : BindingAdFragment<ImagePickerPanelBinding>() {

    /**
     * Public so DownloadStarter can call downloadCategory on the same view model this fragment
     * observes.
     */
    val viewModel: BackgroundDetailViewModel by viewModel()
    private val adapter = PhotoAdapter()
    /**
     * Filled from the arguments in initViews and read by CollagePickerLauncher and
     * DownloadStarter; when it stays null the fragment leaves through goBack.
     */
    var category: Category? = null

    /**
     * Premium status captured at creation, so onPurchaseChange reacts only when the status
     * actually flips.
     */
    private var purchased = PremiumSettings.isPremium()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ImagePickerPanelBinding.inflate(inflater, container, false)

    override fun initData() {
    }

    override fun initViews() {
        // Enables delivery to the three @Subscribe handlers below; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)

        val columnCount = 4
        val linearLayoutManager = GridLayoutManager(requireContext(), columnCount)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        category = arguments?.getParcelable(ARG_CATEGORY)
        // With no category the adapter gets the UNKNOWN folder id instead of a real one.
        adapter.folderId = category?.id ?: UNKNOWN
        // Retry reloads only while nothing has loaded yet, so a tap after a successful load does
        // nothing.
        binding.pickerPanel.tvRetry.setClickListener {
            if (viewModel.isLoaded.not()) {
                launchIO(BackgroundDetailRetryAction(viewModel))
            }
        }

        if (category != null) {
            // Remember the shown category, then load its backgrounds
            val currentCategory = category!!
            // The query is set before the init action is launched on the IO scope.
            viewModel.query = currentCategory.id
            launchIO(BackgroundDetailInitAction(viewModel))

            viewModel.backgroundsLiveData.observe(this) { state ->
                when (state.status) {
                    LoadingState.STATE_SUCCESS -> {
                        binding.pickerPanel.frameNoInternet.setVisible(false)
                        // A null list leaves the grid unchanged; otherwise the adapter receives
                        // its own ArrayList copy of the result.
                        val data = state.data as List<BackgroundData>?
                        data?.let { adapter.setItems(ArrayList(it)) }
                    }

                    LoadingState.STATE_LOADING -> {
                        binding.pickerPanel.frameNoInternet.setVisible(false)
                    }

                    LoadingState.STATE_ERROR -> {
                        // The no-internet frame appears only when the grid is empty, so an error
                        // after items are shown keeps them visible.
                        binding.pickerPanel.frameNoInternet.setVisible(adapter.items.isEmpty())
                    }

                    else -> {}
                }
            }

            viewModel.loadingState.observe(this) {
                // A true value marks a download in progress: items become selectable, the bar is
                // hidden and the title reads downloading; false restores the add label.
                adapter.selectionEnabled = it
                binding.lnDownload.setVisible(it.not())
                binding.lnDownload.isSelected = it
                if (it) {
                    binding.title.setText(R.string.msg_downloading)
                } else {
                    binding.title.setText(R.string.action_add)
                }
                updateDownloadUi(it)
                binding.ivWatch.setVisible(!it && category?.watchable == true && !PremiumSettings.isPremium())
            }
            viewModel.results.observe(this) { updateDownloadState(it!!) }
            viewModel.resultFlow.observe(this) {
                if (it.status == LoadingState.STATE_ERROR) {
                    // Only connectivity failures produce a toast; any other error on this flow is
                    // silent.
                    if (isNetworkAvailable() == false || it.errorException is NoInternetException) {
                        showToast(R.string.error_connection)
                    }
                }
            }
            // When the network comes back and the list never loaded, the same retry action as the
            // retry button runs.
            requestAd(object : NetworkMonitor.NetworkListener {
                override fun onAvailabilityChanged(networkAvailable: Boolean) {
                    if (networkAvailable) {
                        if (viewModel.isLoaded.not()) {
                            launchIO(BackgroundDetailRetryAction(viewModel))

                        }
                    }
                }
            })
        } else {
            goBack()
        }
        // The posted event carries this fragment's category id, which the other instances compare
        // in onChangeBackground.
        adapter.onItemClick = { _, _, item ->
            val e = ChangeBackgroundEvent(category!!.id, item)
            EventBus.getDefault().post(e)
        }
    }

    override fun initListener() {
    }

    /**
     * No thread mode is given, so EventBus delivers on the thread that posted the event.
     */
    @Subscribe
    fun onChangeBackground(event: ChangeBackgroundEvent) {
        // Instances showing a different category clear their selected item, leaving only the
        // clicked category with a selection; the Unit payload asks for a partial rebind of that
        // row.
        if (event.categoryId != category?.id) {
            adapter.items.forEachIndexed { index, data ->
                (data as BackgroundData?)?.let {
                    if (it.isSelected()) {
                        it.setSelected(false)
                        adapter.notifyItemChanged(index, Unit)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The watch icon needs all three: not loading, a watchable category and a non-premium user;
     * the click handler is rebuilt so it knows the current loading flag.
     */
    private fun updateDownloadUi(loading: Boolean) {
        binding.ivWatch.setVisible(!loading && category?.watchable == true && !PremiumSettings.isPremium())
        binding.lnDownload.setClickListener(ItemClickHandler(this, loading))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBanner(event: DownloadBannerEvent) {
        val state = TimestampCache.timestamps[event.itemState.id]
        // The banner state is wrapped as a success so both update sources share one handler.
        updateDownloadState(ResourceData.success(event.itemState))
    }

    private fun updateDownloadState(data: ResourceData<DownloadShopRepository.ShopItemState>) {
        val state = data.data
        // States for other categories are ignored; a state with id "a" does nothing while category
        // "b" is shown.
        if (state?.id == category?.id) {
            when (state?.status) {
                LoadingState.STATE_LOADING -> {
                    binding.lnDownload.setEnabled(false)
                    binding.lnDownload.isSelected = true
                    // The bar is disabled and shows the raw progress, so a progress of 42 reads
                    // "42%".
                    binding.title.text = "${state!!.progress}%"
                    binding.ivWatch.setVisible(false)
                }

                LoadingState.STATE_SUCCESS -> {
                    updateDownloadUi(true)
                    adapter.selectionEnabled = true
                    binding.title.setText(R.string.msg_downloading)
                    binding.lnDownload.setEnabled(true)
                    binding.lnDownload.setVisible(false)
                    binding.ivWatch.setVisible(false)
                    // After a finished download the bar is hidden and the refresh action reloads
                    // the category.
                    launchIO(BackgroundDetailRefreshAction(viewModel))
                }

                LoadingState.STATE_ERROR -> {
                    // On failure the bar is clickable again with a try-again title, and the watch
                    // icon returns for watchable categories of non-premium users.
                    updateDownloadUi(false)
                    binding.lnDownload.setEnabled(true)
                    binding.lnDownload.isSelected = false
                    binding.title.setText(R.string.msg_try_again)
                    binding.ivWatch.setVisible(category?.watchable == true && !PremiumSettings.isPremium())
                }

                else -> {}
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        // Acting only on a real change avoids redundant updates; the icon can only be hidden here,
        // never shown, so becoming premium hides it while losing premium leaves it as it was.
        if (purchased != PremiumSettings.isPremium()) {
            purchased = PremiumSettings.isPremium()
            binding.ivWatch.setVisible(
                binding.ivWatch.visibility == View.VISIBLE &&
                        category?.watchable == true &&
                        !PremiumSettings.isPremium()
            )
        }
    }

    /**
     * Parcelable form of a category, passed in the arguments under ARG_CATEGORY.
     */
    @Parcelize
    class Category(
        val id: String,
        val thumbnail: String,
        val linkZip: String,
        val homeThumbnail: String,
        val watchable: Boolean
    ) : Parcelable

    companion object {
        const val ARG_CATEGORY = "ARG_CATEGORY"
        private val UNKNOWN = "o"
    }
}
