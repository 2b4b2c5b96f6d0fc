/*
 * Lists sticker packs in the shop's sticker tab and reacts to their downloads. initData posts a
 * loading state, then the bundled packs, then the server's list to the view model. The view
 * model's categoriesLiveData then drives the skeleton, the no-internet banner and the adapter's
 * items. Row clicks go to the view model's download, and its items result leads, after storage
 * permission, to the collage picker. EventBus registration in initViews pairs with unregistering
 * in onDestroy, so banner downloads and purchase changes reach the adapter while the fragment
 * lives.
 */
package sticker.shop

import ads.fragment.BaseActivity
import ads.fragment.BaseAdFragment
import ads.fragment.ImageDialog
import ads.fragment.NetworkMonitor
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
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
import com.valdaza.minebex.ui.shop.detail.StickerDetailShopActivity
import com.valdaza.minebex.ui.shop.sticker.StickerShopViewModel
import com.valdaza.minebex.utils.NoInternetException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import shimmer.ShimmerSetup
import unnamed.setClickListener

/**
 * The shop's sticker tab: the sticker packs, bundled ones first and then the server's, each with
 * its download button; a row opens the pack's detail screen, a downloaded pack opens the collage
 * picker with its stickers.
 */
class StickerShopFragment : BaseAdFragment<ListLayoutBinding>() {

    private val viewModel: StickerShopViewModel by viewModel()
    /**
     * Premium state captured when the fragment is created; onPurchaseChange compares against it so
     * that it reacts only to a real change.
     */
    private var isPremium = PremiumSettings.isPremium()
    private lateinit var skeletonScreen: ShimmerSetup

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListLayoutBinding =
        ListLayoutBinding.inflate(inflater, container, false)

    override fun initViews() {
        EventBus.getDefault().register(this)
        binding.recyclerView.adapter = adapter
        // The skeleton wraps the adapter and shows at once, before any data; each later state
        // either detaches it through resetAdapter or attaches it again.
        skeletonScreen = ShimmerSetup.ShimmerConfigBuilder(binding.recyclerView)
            .setAdapter(adapter)
            .setShimmerColor(ContextCompat.getColor(binding.recyclerView.context, R.color.bgShimmer))
            .setItemLayoutRes(R.layout.layout_skeleton_item_background)
            .build().also { it.attachShimmer() }
        // Retry reloads only while categories have not loaded, so a tap after a successful load
        // does nothing.
        binding.listHeader.tvRetry.setClickListener {
            if (!viewModel.categoriesLoaded) initData()
        }
        viewModel.categoriesLiveData.observe(this) {
            when (it.status) {
                LoadingState.STATE_SUCCESS -> {
                    binding.listHeader.frameNoInternet.setVisibleOr(View.GONE)
                    skeletonScreen.resetAdapter()
                    adapter.setItems(it.data ?: mutableListOf())
                }
                LoadingState.STATE_ERROR -> {
                    skeletonScreen.resetAdapter()
                    // On error the banner's visibility depends on whether the adapter holds no
                    // items, so a failed fetch after the bundled packs are listed is handled
                    // differently from one with nothing listed.
                    binding.listHeader.frameNoInternet.setVisibleOr(View.GONE, adapter.items.isEmpty())
                }
                LoadingState.STATE_LOADING -> {
                    binding.listHeader.frameNoInternet.setVisibleOr(View.GONE)
                    skeletonScreen.attachShimmer()
                }
            }
        }
        // When the network comes back before categories have loaded, the whole load runs again.
        requestAd(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                if (isAvailable && !viewModel.categoriesLoaded) initData()
            }
        })
    }

    override fun initListener() {
        // A pack that needs downloading first asks for confirmation in a dialog showing its
        // thumbnail; any other pack goes to downloadItem directly.
        adapter.onItemClick = { _, item ->
            if (item.needsDownload()) {
                ImageDialog(requireContext(), item.homeThumbnail).showWithCallback { _, confirmed ->
                    if (confirmed) viewModel.downloadItem(item)
                }
            } else {
                viewModel.downloadItem(item)
            }
        }
        adapter.onItemAddedListener = { _, item ->
            startActivity(Intent(requireContext(), StickerDetailShopActivity::class.java).putExtra("EXTRA_DATA", item))
        }
        viewModel.results.observe(this) { adapter.updateItemState(it.data) }
        viewModel.resultFlow.observe(this) {
            // The toast appears only for errors tied to lost connectivity; other errors stay
            // silent.
            if (it.status == LoadingState.STATE_ERROR &&
                (!isNetworkAvailable() || it.errorException is NoInternetException)
            ) {
                showToast(R.string.whoops_something_went_wrong)
            }
        }
        viewModel.items.observe(this) { result ->
            val item = result.data ?: return@observe
            val host = activity as? BaseActivity ?: return@observe
            // The picker opens with the pack's id only after storage permission is granted; a
            // refusal leads to the permission request or the settings screen.
            host.requestStoragePermission { granted ->
                if (granted) {
                    ImageActivityLauncher.startImagePickerActivityForResult(
                        host, -1, ActivityType.COLLAGE_PICKER, "Don't care result",
                        ExtraPickImageTransfer(stickerId = item.id), null
                    )
                } else {
                    host.requestPermissionsOrOpenSettings()
                }
            }
        }
    }

    /** Posts the bundled packs, then the server's list in their place; free users get the ad row third. */
    override fun initData() {
        // The bundled packs are posted first so the list fills without the network; a server list,
        // when it comes back non-null, replaces them.
        launchIO {
            viewModel.postCategories(ResourceData.loading())
            viewModel.loadAssetStickers().takeIf { it.isNotEmpty() }?.let {
                viewModel.postCategories(ResourceData.success(withAdRow(it)))
            }
            viewModel.fetchCategories()?.let {
                viewModel.postCategories(ResourceData.success(withAdRow(it)))
            }
        }
    }

    private fun withAdRow(packs: List<MineBexTemplate>): List<MineBexTemplate> {
        val items = packs.toMutableList()
        // The ad row goes at index minOf(2, size): with 5 packs it sits third, with 1 pack it is
        // appended at index 1, and with none it is the only row.
        if (!PremiumSettings.isPremium()) items.add(minOf(2, items.size), MineBexTemplate.createDefault())
        return items
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBanner(event: DownloadBannerEvent) {
        adapter.updateItemState(event.item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        // Rebinding every row and switching the loading factory's ads happen only when premium
        // actually flipped; the list's ad row itself is decided again only on the next withAdRow.
        if (isPremium != PremiumSettings.isPremium()) {
            isPremium = PremiumSettings.isPremium()
            adapter.notifyDataSetChanged()
            loadingFactory?.setAdsEnabled(!isPremium)
        }
    }
}
