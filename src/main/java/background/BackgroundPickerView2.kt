/*
 * Shows background categories in a list and turns item taps into view-model work, reporting the
 * finished result through onBackgroundSelected. Categories load on an IO coroutine from init, and
 * again when the network returns if viewModel.loaded is still false. Item clicks go to
 * clickItemCoroutine, some only after the user confirms in an ImageDialog. observe feeds
 * categoriesData into the adapter and maps downloadData states to the progress indicator, the
 * callback and toasts. Premium status and purchase events cause full adapter rebinds, with the
 * EventBus subscription held only while the view is attached.
 */
package background

import ads.fragment.BaseActivity
import ads.fragment.ImageDialog
import ads.fragment.NetworkMonitor
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import app.binding.RelativeListBinding
import app.collage.picker.BackgroundAdapter
import app.collage.picker.MediaItem
import app.customview.BaseRelativeView
import app.di2.PurchaseChangeEvent
import app.ui.ToastHelper
import app.util3.isNetworkAvailable
import app.util3.launchIO
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BackgroundPickerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRelativeView<BackgroundViewState, BackgroundViewModel>(context, attrs, defStyleAttr) {
    override val viewModel = BackgroundViewModel()
    private val binding = RelativeListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created on first access, which happens in init when it is attached to the list.
     */
    private val backgroundAdapter: BackgroundAdapter by lazy { BackgroundAdapter() }
    /**
     * Snapshot of PremiumSettings.isPremium() so onAttachedToWindow can tell whether premium
     * status changed while the view was detached.
     */
    private var premiumState = false

    /**
     * Kept so it can be reapplied each time categoriesData delivers a new list; empty until
     * setCategorySelected is called.
     */
    private var categorySelected: String = ""
    /**
     * Null until setColorPicker is called; reapplied with each new list, like categorySelected.
     */
    private var colorPicker: Int? = null
    /**
     * Invoked only on STATE_SUCCESS and only when that state carries non-null data.
     */
    var onBackgroundSelected: ((MediaItem) -> Unit)? = null

    init {
        launchIO {
            viewModel.loadCategories()
        }

        binding.list.adapter = backgroundAdapter
        binding.list.setItemViewCacheSize(50)
        backgroundAdapter.onItemAddedListener = { _, item ->
            if (!item.hasFiles() && item.enabled == true) {
                ImageDialog(context, item.tag ?: item.description.orEmpty())
                        .showWithCallback { _, ok ->
                            if (ok) {
                                launchIO {
                                    viewModel.clickItemCoroutine(item)
                                }
                            }
                        }
            } else {
                launchIO {
                    viewModel.clickItemCoroutine(item)
                }
            }
        }

        // If the context is not a BaseActivity, no listener is added and a failed load is never
        // retried.
        val activity = context as? BaseActivity
        activity?.addNetworkListener(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(isAvailable: Boolean) {
                // Each availability event while loaded is false starts another retry.
                if (isAvailable && !viewModel.loaded) {
                    // Retry loading once the network is available again
                    launchIO {
                        viewModel.retryLoadCoroutine()
                    }
                }
            }
        })
        // Taken at construction; compared against again on each attach.
        premiumState = PremiumSettings.isPremium()
    }

    override fun observe(owner: LifecycleOwner) {
        viewModel.categoriesData.observe(owner) {
            // A null data list is ignored. After a new list is set, the saved category and color
            // are applied again, so values set before the data arrived still take effect.
            it.data?.let { list ->
                backgroundAdapter.setItems(list)
                backgroundAdapter.findCategoryPosition(categorySelected)
                backgroundAdapter.setPickedColor(colorPicker)
            }
        }
        viewModel.downloadData.observe(owner) {
            when (it.status) {
                LoadingState.STATE_LOADING -> {
                    (context as? BaseActivity)?.showProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                }
                LoadingState.STATE_SUCCESS -> {
                    // Progress is dismissed and rows are rebound even when data is null; only the
                    // callback is skipped.
                    it.data?.let { newData ->
                        onBackgroundSelected?.invoke(newData)
                    }
                    backgroundAdapter.notifyDataSetChanged()
                    (context as? BaseActivity)?.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                }
                LoadingState.STATE_ERROR -> {
                    (context as? BaseActivity)?.let { activity ->
                        if (!activity.isNetworkAvailable()) {
                            ToastHelper.show(activity, R.string.network_not_avai_toast, 0)
                        } else {
                            ToastHelper.show(activity, R.string.internal_error, 0)
                        }
                        activity.dismissProgress(BaseActivity.ProgressMode.ONLY_PROGRESS)
                    }
                }
                else -> {
                    // Do nothing with undetermined state
                }
            }
        }
    }

    fun scrollToSelected() {
        // indexOfFirst yields -1 when nothing is selected, and takeIf turns that into null, so no
        // scroll happens. For items [a, b(selected), c] the index is 1 and the list scrolls to 1.
        // Null entries count as unselected.
        val selectedIndex: Int? =
            backgroundAdapter.items.indexOfFirst { mediaItem -> mediaItem?.selected == true }.takeIf { it > -1 }
        selectedIndex?.let { binding.list.scrollToPosition(it) }
    }

    override
    fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so purchase events arrive only while the
        // view is attached.
        EventBus.getDefault().register(this)
        // A change since the last snapshot rebinds every row so premium-dependent items redraw,
        // and the snapshot is then updated.
        if (premiumState != PremiumSettings.isPremium()) {
            backgroundAdapter.notifyDataSetChanged()
            premiumState = PremiumSettings.isPremium()
        }
    }

    override
    fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery keeps notifyDataSetChanged on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        backgroundAdapter.notifyDataSetChanged()
    }

    /**
     * Stored so it survives a reload of the category list, as well as being applied now.
     */
    fun setCategorySelected(categoryBgId: String) {
        categorySelected = categoryBgId
        backgroundAdapter.findCategoryPosition(categorySelected)
    }

    fun setColorPicker(newColorPicker: Int?) {
        colorPicker = newColorPicker
        backgroundAdapter.setPickedColor(colorPicker)
    }
}
