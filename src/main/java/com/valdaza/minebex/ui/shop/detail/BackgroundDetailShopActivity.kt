/*
 * Shows one shop background pack passed in the launching intent, lists its backgrounds in a
 * four-column grid and drives a single download-or-use button. initData reads the pack, fills the
 * header, asks the view model to load and listen, then observes four live data streams: list
 * state, the isLoading flag, download results and load errors. Download progress also arrives over
 * EventBus and goes through updateDownloadState, so both sources update the button the same way.
 * setDownloadButton must be called again whenever the isLoading flag changes, because it rebinds
 * the click action to that flag.
 */
package com.valdaza.minebex.ui.shop.detail

import ads.fragment.BaseActivity
import ads.fragment.ImageDialog
import ads.fragment.NetworkMonitor
import ads.interstitial.ViewModelResolver
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.PhotoGridBinding
import app.collage.model.MineBexTemplate
import app.di2.DownloadBannerEvent
import app.di2.PurchaseChangeEvent
import app.shop.ShopBackgroundAdapter
import app.ui.ToastHelper
import app.util3.ImageLoader
import app.util3.StoragePaths.getBackgroundPath
import app.util3.StoragePaths.getBackgroundZipPath
import app.util3.isNetworkAvailable
import app.util3.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.shop.DownloadShopRepository.ShopItemState
import com.valdaza.minebex.utils.NoInternetException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.setClickListener

class BackgroundDetailShopActivity : BaseActivity() {
    /**
     * The cast holds because createBinding always inflates a PhotoGridBinding.
     */
    override val binding get() = super.binding as PhotoGridBinding

    override fun createBinding(inflater: LayoutInflater): PhotoGridBinding = PhotoGridBinding.inflate(inflater)

    override fun shouldHideStatusBar(): Boolean = true

    override fun initData() {
        // Registered here and unregistered in onDestroy; both subscribers below run on the main
        // thread.
        EventBus.getDefault().register(this)

        binding.list.layoutManager = GridLayoutManager(this, 4)
        binding.list.adapter = adapter

        // If the extra is missing, shopItem stays null and the else branch at the end finishes the
        // activity.
        shopItem = intent.getParcelableExtra("EXTRA_DATA")

        binding.ivBack.setClickListener { finish() }

        binding.toolbar.tvRetry.setClickListener {
            viewModel.retryLoad()
        }

        val data = shopItem

        if (data != null) {

            binding.infoText.setText(data.name)
            val info = "${data.number} " + getString(R.string.available_backgrounds)
            binding.titleText.setText(info)

            ImageLoader.loadImage(
                this,
                imageView = binding.photo,
                url = data.homeThumbnail,
                placeholder = R.color.placeholder,
                errorPlaceHolder = R.color.placeholder
            )

            // Starts loading the list for this pack id and zip URL; results come back through
            // resourceLiveData, observed below.
            viewModel.loadAndListen(data.id, data.zipUrl)

            viewModel.resourceLiveData.observe(this) {

                when (it.status) {

                    LoadingState.STATE_SUCCESS -> {
                        binding.toolbar.frameNoInternet.setVisibleOr(View.GONE, false)
                        adapter.hideLoading()

                        val items = it.data
                        if (items != null) {
                            // The adapter is given its own ArrayList copy of the loaded items.
                            adapter.setItems(ArrayList(items))
                        }

                    }
                    LoadingState.STATE_LOADING -> {
                        binding.toolbar.frameNoInternet.setVisibleOr(View.GONE, false)

                        adapter.showLoading()

                    }

                    LoadingState.STATE_ERROR -> {
                        adapter.hideLoading()

                        // The no-internet frame appears only when nothing has loaded yet, so a
                        // failed reload keeps earlier backgrounds on screen.
                        binding.toolbar.frameNoInternet.setVisibleOr(View.GONE, adapter.items.isEmpty())
                    }

                    else -> {}

                }

            }

            // A true value marks the pack as installed: the button is selected, the subtitle reads
            // installed, and the click opens the picker.
            viewModel.isLoading.observe(this) {
                binding.lnDownload.isSelected = it
                if (it) {
                    binding.subtitleText.setText(R.string.installed)
                } else {
                    binding.subtitleText.setText(R.string.download)
                }
                setDownloadButton(it)

                // The watch icon shows only for a pro pack that is not yet installed while the
                // user is not premium.
                binding.ivWatch.setVisibleOr(View.GONE, !it && shopItem != null && shopItem?.isPro == true && !PremiumSettings.isPremium())
            }

            viewModel.results.observe(this) {
                updateDownloadState(it)
            }

            viewModel.resultFlow.observe(this) {
                if (it.status == LoadingState.STATE_ERROR) {
                    // A toast appears only when offline or when the error is a
                    // NoInternetException; other errors show nothing here.
                    if (!isNetworkAvailable() || it.errorException is NoInternetException) ToastHelper.show(this, R.string.check_internet_connection, Toast.LENGTH_SHORT)
                }
            }

            // Reload the list once the connection comes back
            addNetworkListener(object : NetworkMonitor.NetworkListener {
                // Only regaining a connection triggers a reload; losing it does nothing.
                override fun onAvailabilityChanged(connection: Boolean) {
                    if (connection) {
                        viewModel.retryLoad()
                    }
                }
            })

        } else {
            finish()
        }

    }

    /**
     * States for other items are ignored, since EventBus events can concern any pack; an event for
     * item 5 while pack 7 is shown changes nothing.
     */
    private fun updateDownloadState(resourceState: ResourceData<ShopItemState>) {
        val item = resourceState.data
        if (item?.itemId == shopItem?.id) {
            when (item?.status) {
                LoadingState.STATE_LOADING -> {
                    // The button is disabled while progress runs, so a second download cannot
                    // start.
                    binding.lnDownload.isEnabled = false
                    binding.lnDownload.isSelected = true
                    binding.subtitleText.text = item?.progress.toString()

                    binding.ivWatch.setVisibleOr(View.GONE, false)
                }
                LoadingState.STATE_SUCCESS -> {
                    setDownloadButton(true)
                    binding.subtitleText.setText(R.string.installed)
                    binding.lnDownload.isEnabled = true

                    binding.ivWatch.setVisibleOr(View.GONE, false)
                    // After a successful install the view model is asked to refresh the purchase
                    // status.
                    viewModel.refreshPurchaseStatus()
                }
                LoadingState.STATE_ERROR -> {
                    setDownloadButton(false)
                    binding.lnDownload.isEnabled = true
                    binding.lnDownload.isSelected = false
                    binding.subtitleText.setText(R.string.tryAgain)

                    binding.ivWatch.setVisibleOr(View.GONE, shopItem != null && shopItem?.isPro == true && !PremiumSettings.isPremium())

                }
                else -> {}
            }
        }
    }

    /**
     * Each call replaces the click listener, so the action follows the latest downloaded value.
     */
    private fun setDownloadButton(downloaded: Boolean) {
        binding.ivWatch.setVisibleOr(View.GONE, !downloaded && shopItem != null && shopItem?.isPro == true && !PremiumSettings.isPremium())

        binding.lnDownload.setClickListener {
            if (downloaded) {
                requestStoragePermission(CollagePickerCallback(this))
            } else {
                // Disabled right away to block a double tap while a dialog or download starts.
                binding.lnDownload.isEnabled = false
                val mshopItem = shopItem
                // Packs needing download for non-premium users go through the image dialog;
                // premium users and packs that need no download start the download directly.
                if (mshopItem != null && mshopItem.needsDownload() && !PremiumSettings.isPremium()) {
                    val dialog = ImageDialog(this, mshopItem.homeThumbnail)
                    dialog.showWithCallback(DownloadStickersCallback(this))

                } else {
                    val item = shopItem!!
                    // The download gets the zip path, the extraction folder and both thumbnail
                    // URLs for this pack id.
                    viewModel.downloadCategory(item.id, item.zipUrl, getBackgroundZipPath(item.id), getBackgroundPath(item.id), arrayListOf(item.thumbnail, item.homeThumbnail))
                }
            }
        }
    }

    /**
     * Resolved once, on first use, and reused for the life of the activity.
     */
    val viewModel: BackgroundDetailShopViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, BackgroundDetailShopViewModel::class, null)
    }
    private val adapter = ShopBackgroundAdapter()

    var shopItem: MineBexTemplate? = null

    /**
     * Premium status captured at construction; onPurchaseChange compares against it to react only
     * to real changes.
     */
    private var isPurchased = PremiumSettings.isPremium()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBanner(event: DownloadBannerEvent) {
        // Banner events are wrapped as success so they pass the same item-id filter as view model
        // results.
        updateDownloadState(ResourceData.success(event.itemState))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        if (isPurchased != PremiumSettings.isPremium()) {
            isPurchased = PremiumSettings.isPremium()
            // Because it also requires the icon to be visible already, this can only hide the
            // icon, for example after the user becomes premium.
            binding.ivWatch.setVisibleOr(View.GONE, binding.ivWatch.visibility == View.VISIBLE && shopItem != null && shopItem?.isPro == true && !PremiumSettings.isPremium())
        }
    }

    companion object
}
