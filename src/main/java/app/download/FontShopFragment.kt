/*
 * Shows the font shop list and drives it from FontShopViewModel's LiveData. initListener does all
 * the wiring: it registers for purchase events, puts a shimmer skeleton over the RecyclerView and
 * observes the font list, the per-item state and the download-ready signal. When the adapter
 * reports an added item, FontValidationJob runs. It posts row updates to fontItemLiveData and,
 * once the font file exists, posts a value on fontDownloadLiveData that opens the collage picker.
 * A native ad helper fills rows whose font type is NATIVE, and a change in premium status removes
 * those rows.
 */
package app.download

import ads.fragment.BaseActivity
import ads.fragment.BindingAdFragment
import ads.fragment.NetworkMonitor
import ads.interstitial.ViewModelResolver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.binding.ListLayoutBinding
import app.di2.PurchaseChangeEvent
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.model.TextFontModel
import app.util3.ImageActivityLauncher
import app.util3.launchIO
import app.util3.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.shop.font.FontShopViewModel
import com.valdaza.minebex.utils.NoInternetException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shimmer.ShimmerSetup
import unnamed.setClickListener

class FontShopFragment : BindingAdFragment<ViewBinding>() {
    /**
     * Lazy, so the lookup waits until the fragment first reads it; initData forces that read on
     * the main thread.
     */
    private val viewModel: FontShopViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolveViewModel(this, null, FontShopViewModel::class, null)
    }
    private val adapter by lazy { DownloadAdapter() }
    /**
     * Snapshot of the premium flag; onPurchaseChange compares against it so the list is rebuilt
     * only when the flag actually changes.
     */
    private var isPremiumUser = PremiumSettings.isPremium()
    private lateinit var skeletonScreen: ShimmerSetup
    private var shimmerAd: NativeAdPlaceholder? = null

    /**
     * The cast holds because createBinding always inflates a ListLayoutBinding.
     */
    private val listBinding get() = binding as ListLayoutBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ListLayoutBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        listBinding.listHeader.tvRetry.setClickListener {
            retryLoadData()
        }
    }

    override fun initListener() {
        // Registered here so onPurchaseChange receives PurchaseChangeEvent on the main thread.
        EventBus.getDefault().register(this)
        listBinding.recyclerView.adapter = adapter
        val skeletonBuilder = ShimmerSetup.ShimmerConfigBuilder(listBinding.recyclerView)
        skeletonBuilder.adapter = adapter
        skeletonBuilder.shimmerColor =
            ContextCompat.getColor(skeletonBuilder.recyclerView.context, R.color.colorPink100)
        skeletonBuilder.itemLayoutRes = R.layout.item_load_font_shimmer
        // The skeleton takes over the list until resetAdapter puts the real adapter back on
        // success or error.
        skeletonScreen = ShimmerSetup(skeletonBuilder)
        skeletonScreen.attachShimmer()

        viewModel.fontsLiveData.observe(this, Observer {
            when (it.status) {
                // Loading hides the no-internet frame and shows the skeleton again, as happens
                // after a retry.
                LoadingState.STATE_LOADING -> {
                    listBinding.listHeader.frameNoInternet.setVisibleOr(View.GONE, false)
                    skeletonScreen.attachShimmer()
                }

                LoadingState.STATE_SUCCESS -> {
                    listBinding.listHeader.frameNoInternet.setVisibleOr(View.GONE, false)
                    skeletonScreen.resetAdapter()
                    // A null payload is passed on as an empty list.
                    adapter.setItems(it.data ?: ArrayList())
                }

                LoadingState.STATE_ERROR -> {
                    skeletonScreen.resetAdapter()
                    // Visibility depends on whether the list is empty, so an error after a
                    // successful load does not cover rows that are already shown.
                    listBinding.listHeader.frameNoInternet.setVisibleOr(
                        View.GONE, adapter.items.isEmpty()
                    )
                }
            }
        })
        viewModel.fontDownloadLiveData.observe(this, Observer {
            // FontValidationJob posts here once the font file is on disk. The picker opens with
            // that font's name only if storage permission is granted; otherwise the permission
            // request or the settings route is taken.
            it.data?.let { font ->
                (activity as? BaseActivity)
                    ?.run {
                        requestStoragePermission { granted ->
                            if (granted) {
                                ImageActivityLauncher.startImagePickerActivityForResult(
                                    this,
                                    -1,
                                    ActivityType.COLLAGE_PICKER,
                                    "Don't care result",
                                    ExtraPickImageTransfer(textFontName = font.font.fontName),
                                    null
                                )
                            } else {
                                requestPermissionsOrOpenSettings()
                            }
                        }
                    }
            }
        })
        // Each added item runs its validation job off the main thread, and the job reports every
        // state change back through the view model.
        adapter.onItemAddedListener = { _, item ->
            launchIO { FontValidationJob(viewModel, item) }
        }
        viewModel.fontItemLiveData.observe(this, Observer {
            // The toast appears only for errors caused by missing connectivity, whether it is
            // detected now or carried in the exception.
            if (it.status == LoadingState.STATE_ERROR
                && (!isNetworkAvailable()
                        || it.errorException is NoInternetException)
            ) {
                showToast(R.string.no_internet_access)
            }
            it.data?.run {
                // The job mutates the adapter's own item and posts it, so indexOf locates its row;
                // -1 means the row is gone and nothing is redrawn. Passing Unit as a payload asks
                // for a partial rebind.
                adapter.items.indexOf(this)
                    .apply {
                        if (this > -1) {
                            adapter.notifyItemChanged(this, Unit)
                        }
                    }
            }
        })
        // When connectivity comes back, the list is reloaded through retryLoadData.
        requestAd(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(available: Boolean) {
                if (available) {
                    retryLoadData()
                }
            }
        })
        shimmerAd =
            NativeAdPlaceholder(getString(R.string.admob_native_id), 999)
        // Premium users get no ads; onPurchaseChange updates this flag when the status changes.
        shimmerAd?.showAds = !PremiumSettings.isPremium()
        adapter.adHelper = shimmerAd
        // When an ad arrives, only the first NATIVE row is refreshed.
        shimmerAd?.adLiveData?.observe(this, Observer {
            adapter.items
                .indexOfFirst { it?.font?.fontType == TextFontModel.FontType.NATIVE }
                .apply {
                    if (this > -1) {
                        adapter.notifyItemChanged(this, Unit)
                    }
                }
        })
        shimmerAd?.load(requireContext())
    }

    private fun retryLoadData() {
        launchIO {
            viewModel.retryLoadData()
        }
    }

    override fun initData() {
        // Resolved here on the main thread: the resolver adds a lifecycle observer.
        val model = viewModel
        launchIO {
            model.reloadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListener.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        // Acts only when the premium status has really changed since the last snapshot.
        if (isPremiumUser != PremiumSettings.isPremium()) {
            isPremiumUser = PremiumSettings.isPremium()
            val items = adapter.items
            if (items.isNotEmpty()) {
                // Going backwards keeps the remaining indices valid while NATIVE rows are removed
                // in place from the adapter's own list.
                for (index in items.indices.reversed()) {
                    if (items[index]?.font?.fontType == TextFontModel.FontType.NATIVE)
                        items.removeAt(index)
                }
            }
            // A full refresh is needed because any number of rows may have been removed.
            adapter.notifyDataSetChanged()
            shimmerAd?.showAds = !PremiumSettings.isPremium()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return, but only when the list holds more than one item.
        if (adapter.items.size > 1) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val ZERO_POSITION = 0
    }
}
