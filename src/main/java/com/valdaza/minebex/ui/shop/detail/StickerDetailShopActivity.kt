/*
 * Shows the details of one sticker pack passed in the launch intent and manages its grid preview
 * and download button. initData reads the intent extra, fills the header, and wires observers on
 * the view model's LiveData streams to the adapter and the download controls. Download progress
 * reaches handleLoadResult from two places, the view model's results and EventBus
 * DownloadBannerEvent posts, so both paths update the button in the same way. The EventBus
 * registration made in initData is released in onDestroy, and purchase events can hide the watch
 * icon.
 */
package com.valdaza.minebex.ui.shop.detail

import app.shop.ShopBackgroundAdapter
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ads.fragment.BaseActivity
import ads.fragment.NetworkMonitor
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.DownloadShopRepository
import com.valdaza.minebex.utils.NoInternetException
import app.binding.PhotoGridBinding
import o4.StickerDetailClickHandler
import app.di2.DownloadBannerEvent
import app.di2.PurchaseChangeEvent
import unnamed.setClickListener
import app.collage.model.MineBexTemplate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.ToastHelper
import app.util3.ImageLoader
import app.util3.isNetworkAvailable
import app.util3.launchIO
import app.util3.setVisibleOr
import o4.StickerDetailRetry

class StickerDetailShopActivity : BaseActivity() {
    override val binding get() = super.binding as PhotoGridBinding
    companion object

    var sticker: MineBexTemplate? = null
    override fun shouldHideStatusBar() = true

    val viewModel: StickerDetailShopViewModel by viewModel()
    private val adapter = ShopBackgroundAdapter()
    /**
     * Captured once at construction so onPurchaseChange can tell whether the premium status really
     * changed before touching the UI.
     */
    private var isPremium = PremiumSettings.isPremium()

    override fun initData() {
        // Registration happens before the sticker check, so even when finish() runs for a missing
        // extra, onDestroy still has a matching unregister.
        EventBus.getDefault().register(this)

        // Initialize RecyclerView with 4-column grid layout
        binding.list.layoutManager = GridLayoutManager(this, 4)
        binding.list.adapter = adapter

        // If the extra is absent, the let block is skipped and the elvis branch at its end closes
        // the screen.
        sticker = intent.getParcelableExtra("EXTRA_DATA")

        binding.ivBack.setClickListener { finish() }

        sticker?.let {
            binding.infoText.text = it.name
            binding.titleText.text = "${it.number} ${getString(R.string.pieces)}"
            ImageLoader.loadImage(
                context = this,
                imageView = binding.photo,
                url = it.homeThumbnail,
                placeholder = R.drawable.bg_placeholder,
                errorPlaceHolder = R.drawable.bg_placeholder
            )

            binding.toolbar.tvRetry.setClickListener {
                with(viewModel) {
                    // A retry starts only while the view model reports loaded as false, so
                    // repeated taps after a successful load do nothing.
                    if (!loaded) {
                        launchIO(StickerDetailRetry(this))
                    }
                }
            }

            viewModel.init(it.id, it.zipUrl)
            viewModel.resourceLiveData.observe(this) { result ->
                when (result.status) {
                    LoadingState.STATE_LOADING -> {
                        binding.toolbar.frameNoInternet.setVisibleOr(View.GONE, false)
                        adapter.showLoading()
                    }
                    LoadingState.STATE_SUCCESS -> {
                        adapter.hideLoading()
                        // A null payload becomes an empty list. The no-internet frame is shown
                        // only for an empty result, and the adapter keeps its previous items in
                        // that case.
                        val data = ArrayList(result.data ?: arrayListOf())
                        binding.toolbar.frameNoInternet.setVisibleOr(View.GONE, data.isEmpty())
                        if (data.isNotEmpty()) {
                            adapter.setItems(data)
                        }
                    }
                    LoadingState.STATE_ERROR -> {
                        adapter.hideLoading()
                        // On error, the frame appears only when nothing was loaded before, so
                        // items from an earlier success stay on screen.
                        binding.toolbar.frameNoInternet.setVisibleOr(View.GONE, adapter.items.isEmpty())
                    }
                }
            }
            // The Boolean emitted here is treated as "already downloaded". It drives the selected
            // state, the subtitle text and the click handler through updateDownloadButton.
            viewModel.loadingState.observe(this) {
                binding.lnDownload.isSelected = it
                if (it) {
                    binding.subtitleText.setText(R.string.downloaded)
                } else {
                    binding.subtitleText.setText(R.string.download_sticker)
                }

                // Update watch icon visibility and download click action
                updateDownloadButton(it)

                // Hide the watch icon once downloaded
                binding.ivWatch.setVisibleOr(View.GONE, !it && sticker?.isPro == true && !PremiumSettings.isPremium())

            }
            viewModel.results.observe(this, ::handleLoadResult)
            viewModel.resultFlow.observe(this) { result ->
                if (result.status == LoadingState.STATE_ERROR) {
                    // A toast appears only when the device is offline or the error is a
                    // NoInternetException. Other errors change only the grid state above.
                    if (!this.isNetworkAvailable() || result.errorException is NoInternetException) {
                        ToastHelper.show(this, R.string.you_need_connect_network, 0)
                    }
                }
            }
            addNetworkListener(object : NetworkMonitor.NetworkListener {
                override fun onAvailabilityChanged(isAvailable: Boolean) {
                    with(viewModel) {
                        // When connectivity returns, a retry starts if the data has not loaded
                        // yet, which mirrors the retry button.
                        if (isAvailable && !loaded) {
                            launchIO(StickerDetailRetry(this))
                        }
                    }
                }

            })
        } ?: finish()
    }

    /**
     * Applies a download state to the button, but only when the item id matches this sticker.
     * Updates for other packs are ignored. If both ids are null they compare equal, but the status
     * is then null and the else branch does nothing.
     */
    private fun handleLoadResult(result: ResourceData<DownloadShopRepository.ShopItemState>) {
        val item = result.data
        val status = item?.status
        if (item?.itemId == sticker?.id) {
            when (status) {
                LoadingState.STATE_SUCCESS -> {
                    updateDownloadButton(true)
                    binding.subtitleText.setText(R.string.downloaded)
                    binding.lnDownload.isEnabled = true
                    binding.ivWatch.setVisibleOr(View.GONE, false)
                }

                LoadingState.STATE_LOADING -> {
                    binding.lnDownload.isSelected = true
                    // The item cannot be null here because a non-null status came from it. The raw
                    // progress number replaces the subtitle, and the button is disabled until
                    // success or error.
                    binding.subtitleText.text = item!!.progress.toString()
                    binding.lnDownload.isEnabled = false
                    binding.ivWatch.setVisibleOr(View.GONE, false)
                }

                LoadingState.STATE_ERROR -> {
                    updateDownloadButton(false)
                    binding.lnDownload.isEnabled = true
                    binding.lnDownload.isSelected = false
                    binding.subtitleText.setText(R.string.try_again)
                    // After a failure, the watch icon comes back under the same pro and
                    // non-premium condition that updateDownloadButton uses.
                    binding.ivWatch.setVisibleOr(View.GONE, sticker?.isPro == true && !PremiumSettings.isPremium())
                }

                else -> {}
            }
        }
    }

    private fun updateDownloadButton(isDownloaded: Boolean) {
        // The watch icon shows only for stickers flagged downloadPending, before download, for non-premium users
        val shouldShowDownload = !isDownloaded && sticker?.isPro == true && !PremiumSettings.isPremium()
        binding.ivWatch.setVisibleOr(View.GONE, shouldShowDownload)
        // A new handler is built on every call, so it always carries the latest downloaded flag.
        binding.lnDownload.setClickListener(
            StickerDetailClickHandler(this, isDownloaded)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBanner(event: DownloadBannerEvent) {
        // Each event item is wrapped as a success only to fit handleLoadResult's parameter. The
        // branch taken depends on the item's own status, not on the wrapper.
        handleLoadResult(ResourceData.success(event.item))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        if (isPremium != PremiumSettings.isPremium()) {
            isPremium = PremiumSettings.isPremium()
            // Cập nhật button khi premium status thay đổi
            binding.ivWatch.setVisibleOr(
                View.GONE,
                binding.ivWatch.visibility == View.VISIBLE && sticker?.isPro == true && !PremiumSettings.isPremium()
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater): PhotoGridBinding = PhotoGridBinding.inflate(inflater)
}
