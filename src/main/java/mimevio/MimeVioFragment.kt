/*
 * Shows a list of templates that can be downloaded, with a shimmer skeleton and a retry banner.
 * initData publishes loading, then cached items, then remote items through the view model, and the
 * categoriesLiveData observer turns each state into adapter and banner updates. A download result
 * arrives through the items observer, which asks for storage permission and then opens the collage
 * picker for that background. EventBus events refresh row states and react to purchase changes;
 * registration in initViews is paired with removal in onDestroy.
 */
package mimevio

import ads.fragment.BaseActivity
import ads.fragment.BaseAdFragment
import ads.fragment.ImageDialog
import ads.fragment.setPremiumMode
import ads.fragment.NetworkMonitor
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding.ListLayoutBinding
import app.collage.model.MineBexTemplate
import app.di2.DownloadBannerEvent
import app.di2.PurchaseChangeEvent
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.util3.ImageActivityLauncher
import app.util3.launchIO
import app.util3.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.background.MimeVioViewModel
import com.valdaza.minebex.ui.shop.detail.BackgroundDetailShopActivity
import com.valdaza.minebex.utils.NoInternetException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import shimmer.ShimmerSetup
import unnamed.setClickListener

class MimeVioFragment : BaseAdFragment<ListLayoutBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val viewModel: MimeVioViewModel by viewModel()
    /**
     * Snapshot of the premium flag, compared in onPurchaseChange so the list refreshes only when
     * the flag really flips.
     */
    private var isPremium = PremiumSettings.isPremium()
    /**
     * Assigned in initViews before the categories observer that calls it is registered.
     */
    private lateinit var skeletonScreen: ShimmerSetup

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListLayoutBinding {
        return ListLayoutBinding.inflate(inflater, container, false)
    }

    override fun initListener() {
        // Items that need a download first show a confirmation dialog with their thumbnail, and
        // the download starts only if the user confirms; other items go straight to downloadItem.
        adapter.onItemClick = { view, item ->
            if (item.needsDownload()) {
                ImageDialog(requireContext(), item.homeThumbnail)
                    .showWithCallback { _, confirmed ->
                        if (confirmed) {
                            viewModel.downloadItem(item)
                        }
                    }
            } else {
                viewModel.downloadItem(item)
            }
        }
        // Opens the detail screen with the tapped item passed under the "EXTRA_DATA" key.
        adapter.onItemAddedListener = { pos, item ->
            val activity = requireContext()
            activity.startActivity(
                Intent(activity, BackgroundDetailShopActivity::class.java).apply {
                    putExtra("EXTRA_DATA", item)
                },
            )
        }
        // Passes each result's data to the adapter so the matching row can update its state.
        viewModel.results.observe(this) { result ->
            val itemState = result.data
            adapter.updateItemState(itemState)
        }
        viewModel.resultFlow.observe(this) {
            // An error toast appears only when the device is offline or the failure is a
            // NoInternetException; other errors stay silent.
            if (it.status == LoadingState.STATE_ERROR) {
                if (!isNetworkAvailable() || it.errorException is NoInternetException) {
                    showToast(R.string.whoops_something_went_wrong)
                }
            }
        }

        viewModel.items.observe(this) { result ->
            val item = result.data ?: return@observe
            val tmpActivity = activity as? BaseActivity ?: return@observe
            tmpActivity.requestStoragePermission { granted ->
                if (granted) {
                    val extraPickImageTransfer = ExtraPickImageTransfer(
                        backgroundId = item.id
                    )
                    // Launches the collage picker with the item's id as backgroundId; the -1
                    // request code and the fixed string go to the launcher unchanged.
                    ImageActivityLauncher.startImagePickerActivityForResult(
                        tmpActivity,
                        -1,
                        ActivityType.COLLAGE_PICKER,
                        "Don't care result",
                        extraPickImageTransfer,
                        null
                    )
                } else {
                    // When permission is refused, the activity's requestPermissionsOrOpenSettings
                    // runs instead of the picker.
                    tmpActivity.requestPermissionsOrOpenSettings()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        EventBus.getDefault().register(this)
        // The adapter must be attached before the shimmer builder, which receives the same adapter
        // and restores it later through resetAdapter.
        binding.recyclerView.adapter = adapter
        skeletonScreen = ShimmerSetup.ShimmerConfigBuilder(binding.recyclerView)
            .setAdapter(adapter)
            .setShimmerColor(ContextCompat.getColor(binding.recyclerView.context, R.color.bgShimmer))
            .setItemLayoutRes(R.layout.layout_skeleton_item_background)
            .build().also {
                // The skeleton shows right away, before any data is loaded.
                it.attachShimmer()
            }
        binding.listHeader.tvRetry.setClickListener {
            // Retry reloads only while categories are not yet loaded, so a tap after a successful
            // load does nothing.
            if (!viewModel.categoriesLoaded) {
                launchIO {
                    initData()
                }
            }
        }
        viewModel.categoriesLiveData.observe(this) {
            when (it.status) {
                LoadingState.STATE_SUCCESS -> {
                    binding.listHeader.frameNoInternet.setVisibleOr(View.GONE)
                    skeletonScreen.resetAdapter()
                    // A null payload becomes an empty list, which clears the rows.
                    adapter.setItems(it.data ?: mutableListOf())
                }
                LoadingState.STATE_ERROR -> {
                    skeletonScreen.resetAdapter()
                    // The no-internet banner's visibility here depends on whether the adapter
                    // holds no items, so a failed reload does not hide rows that are already
                    // shown.
                    binding.listHeader.frameNoInternet
                        .setVisibleOr(View.GONE, adapter.items.isEmpty())
                }
                LoadingState.STATE_LOADING -> {
                    binding.listHeader.frameNoInternet.setVisibleOr(View.GONE)
                    skeletonScreen.attachShimmer()
                }
            }
        }
        // When the network comes back and categories are still missing, initData runs again on an
        // IO coroutine.
        requestAd(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(isConnected: Boolean) {
                if (isConnected) {
                    if (!viewModel.categoriesLoaded) {
                        launchIO {
                            initData()
                        }
                    }
                }
            }
        })
    }

    override fun initData() {
        viewModel.run {
            launchIO {
                publishResourceData(ResourceData.loading())
                // An empty cache counts as no cache, so nothing is published for it and the
                // loading state stays until the fetch result arrives.
                val localItems = loadCachedCategories().takeIf { it.isNotEmpty() }
                if (localItems != null) {
                    val mutableItems = mutableListOf<MineBexTemplate>()
                    mutableItems.addAll(localItems)
                    // Non-premium users get the default template inserted near the top
                    if (!PremiumSettings.isPremium()) {
                        // Insert index is min(2, size): with 5 cached items the default goes to
                        // index 2, with 1 item to index 1, the end.
                        mutableItems.add(2.coerceAtMost(localItems.size), MineBexTemplate.createDefault())
                    }
                    publishResourceData(ResourceData.success(mutableItems))
                }
                // A non-null fetch result replaces the cached list with a second success, so the
                // UI can get two updates; an empty remote list for a non-premium user becomes just
                // the default template at index 0.
                fetchCategories()?.let { remoteItems ->
                    val mutableItems = mutableListOf<MineBexTemplate>()
                    mutableItems.addAll(remoteItems)
                    if (!PremiumSettings.isPremium()) {
                        mutableItems.add(2.coerceAtMost(remoteItems.size), MineBexTemplate.createDefault())
                    }
                    publishResourceData(ResourceData.success(mutableItems))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register call in initViews, so events stop reaching
        // the fragment once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the adapter is changed only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBanner(event: DownloadBannerEvent) {
        adapter.updateItemState(event.item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        if (isPremium != PremiumSettings.isPremium()) {
            isPremium = PremiumSettings.isPremium()
            // Every row is redrawn, and the toolbar, if one is set, receives the negated premium
            // flag.
            adapter.notifyDataSetChanged()
            toolbarController?.run {
                setPremiumMode(!PremiumSettings.isPremium())
            }
        }
    }
}
