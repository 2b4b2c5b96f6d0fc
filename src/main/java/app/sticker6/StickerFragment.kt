/*
 * Shows the stickers of one category in a grid and lets the user pick a sticker or download the
 * category's pack. initListener reads the category from the arguments and starts loading through
 * the view model. liveData then fills the adapter, while successFlow and resultLiveData drive the
 * download button. Premium status is cached in isPremium and refreshed both by EventBus purchase
 * events (registered in initViews, unregistered in onDestroy) and by onResume. Sticker taps reach
 * the host through onStickerSelected.
 */
package app.sticker6

import ads.fragment.BindingAdFragment
import ads.fragment.ImageDialog
import ads.fragment.NetworkMonitor
import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.LottieListBinding
import app.di2.PurchaseChangeEvent
import app.editor.model.StorageSource
import app.picture.list.PictureAdapter
import app.sticker.text.AbstractStickerView.FirebaseStickerInfo
import app.sticker7.StickerCategoryUI
import app.ui.GridSpacingDecoration
import app.util3.launchIO
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.widget.controlleredit.controllerstep2.stickercontroller.stickerfragment.StickerViewModel
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.setClickListener

class StickerFragment : BindingAdFragment<LottieListBinding>() {

    companion object

    /**
     * Set by the host to receive the tapped sticker's category info, its path and where the file
     * lives; while it is null, taps do nothing.
     */
    var onStickerSelected: ((originCategory: FirebaseStickerInfo, path: String, sourceFrom: StorageSource) -> Unit)? =
        null

    /**
     * Stays null until initListener reads the arguments; every use falls back to empty strings or
     * to the non-pro branch.
     */
    private var category: StickerCategoryUI? = null
    /**
     * Cached premium flag; onResume compares it with the live setting to detect a purchase made
     * while the fragment was paused.
     */
    private var isPremium = PremiumSettings.isPremium()
    private val adapter = PictureAdapter()


    private val viewModel: StickerViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LottieListBinding {
        return LottieListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Only an available network (true) triggers a background reload of the repository; a false
        // callback is ignored.
        requestAd(NetworkMonitor.NetworkListener {
            if (it) {
                val repository = viewModel.repository
                launchIO {
                    repository.reload()
                }
            }
        })
        // On success the adapter gets a fresh ArrayList copy of the data; null data leaves the
        // current items in place.
        viewModel.liveData.observe(this) { resourceData ->
            when (resourceData.status) {
                LoadingState.STATE_LOADING -> {
                    binding.ivLoading.isVisible = true
                }

                LoadingState.STATE_ERROR -> {
                    binding.ivLoading.isVisible = false
                }

                LoadingState.STATE_SUCCESS -> {
                    binding.ivLoading.isVisible = false
                    val data = resourceData.data
                    if (data != null) {
                        adapter.setItems(ArrayList(data))
                    }
                }

                else -> Unit
            }
        }
        // Asset items are forwarded as they are; any other item is treated as a local file path
        // and forwarded only if that file exists, otherwise an error toast is shown.
        adapter.onItemClickListener = { _, item ->
            val path = item.imageUrl
            if (item.typeResource == StorageSource.ASSETS) {
                onStickerSelected?.invoke(
                    FirebaseStickerInfo(
                        idCategory = this.category?.id ?: "",
                        nameCategory = this.category?.name ?: "",
                        linkSticker = path,
                        idSticker = item.id,
                        nameSticker = item.name,
                    ),
                    path,
                    StorageSource.ASSETS,
                )
            } else {
                if (File(path).exists()) {
                    onStickerSelected?.invoke(
                        FirebaseStickerInfo(
                            idCategory = this.category?.id ?: "",
                            nameCategory = this.category?.name ?: "",
                            linkSticker = item.imageUrl,
                            idSticker = item.id,
                            nameSticker = item.name,
                        ),
                        path,
                        StorageSource.EXTERNAL_STORAGE,
                    )
                } else {
                    showToast(R.string.error_image_none)
                }
            }
        }
        // Pro categories first show a dialog built from homeUrl and download only after
        // confirmation; others download at once. Both paths pass linkZip as the download url.
        binding.containerDownload.setClickListener {
            if (category?.isPro == true) {
                ImageDialog(requireContext(), category?.homeUrl ?: "").showWithCallback { _, confirmed ->
                    if (confirmed) {
                        viewModel.downloadSticker(
                            idCategory = category?.id ?: "",
                            homeUrl = category?.linkZip ?: "",
                        )
                    }
                }
            } else {
                viewModel.downloadSticker(
                    idCategory = category?.id ?: "",
                    homeUrl = category?.linkZip ?: "",
                )
            }
        }
        // isDown true hides the download container. Otherwise a pro category shows the crown to
        // non-premium users and the gray download icon to everyone else; this check reads
        // PremiumSettings directly, not the cached isPremium.
        viewModel.successFlow.observe(this) { isDown ->
            if ((category?.isPro == true) && !isDown && !PremiumSettings.isPremium()) {
                binding.iconImage.setImageResource(R.drawable.ic_crown)
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_download_gray)
            }
            binding.containerDownload.isVisible = !isDown
        }
        viewModel.resultLiveData.observe(this) {
            // data == true means the pack is already present, so the container is hidden and the
            // status is not examined.
            if (it.data == true) {
                binding.containerDownload.isVisible = false
                return@observe
            }
            when (it.status) {
                LoadingState.STATE_SUCCESS -> {
                    binding.containerDownload.isVisible = false
                }

                LoadingState.STATE_LOADING -> {
                    // While downloading, the button is disabled so taps cannot start a second
                    // download, and the title shows the progress value.
                    binding.lnDownload.isVisible = false
                    binding.frameProgressDownload.isVisible = true
                    binding.containerDownload.isEnabled = false
                    binding.titleText.text = it.progress.toString()
                }

                LoadingState.STATE_ERROR -> {
                    // Error restores the button to its idle state; the toast tells a lost
                    // connection apart from any other failure.
                    binding.containerDownload.isEnabled = true
                    binding.containerDownload.isVisible = true
                    binding.lnDownload.isVisible = true
                    binding.frameProgressDownload.isVisible = false
                    binding.titleText.text = ""
                    if (isNetworkAvailable().not()) {
                        showToast(R.string.connect_fail)
                    } else {
                        showToast(R.string.error_download)
                    }
                }

                else -> Unit
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // Paired with the unregister in onDestroy so purchase events reach onPurchaseChange on the
        // main thread.
        EventBus.getDefault().register(this)
        val displayMetrics = requireContext().resources.displayMetrics
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        // Aims for columns about 80dp wide, rounded to the nearest whole number: a 1080px-wide
        // screen at density 3 is 360dp, 360/80 = 4.5, plus 0.5 gives 5.0, so 5 columns.
        val columns = (dpWidth / 80 + 0.5).toInt()
        val gridLayoutManager = GridLayoutManager(context, columns)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
        // Spacing is 5dp converted to pixels for the current density; the column count must match
        // the layout manager's.
        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                columns,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f, requireContext().resources.displayMetrics,
                ).toInt(), true, 0
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        // Must run before fetchCategoryList, which reads the category id and linkZip from this
        // field.
        category = arguments?.getParcelable("ARG_CATEGORY")
        fetchCategoryList()
        category?.let {
            var color: Int? = null
            try {
                // The description is parsed as a color string; parseColor throws on unknown
                // formats, and the catch then leaves the default background.
                color = Color.parseColor(it.description)
            } catch (ex: Exception) {
                // invalid or missing color: keep the default background
            }
            color?.let {
                binding.emptyFrame.setBackgroundColor(it)
            }
        }
    }

    private fun fetchCategoryList() {
        // Without a category argument, an empty id and link are passed on.
        val categoryId = category?.id ?: ""
        val categoryLink = category?.linkZip ?: ""
        viewModel.also { model ->
            model.query = categoryId
            // query is set before the coroutine launches, so the view model already holds the id
            // when loading starts.
            launchIO {
                stickerInitCoroutine(categoryId, categoryLink, model)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        // Refreshing the cache here keeps onResume from repeating the same update for a purchase
        // already handled.
        isPremium = PremiumSettings.isPremium()
        if (category?.isPro == true && !isPremium) {
            binding.iconImage.setImageResource(R.drawable.ic_crown)
        } else {
            binding.iconImage.setImageResource(R.drawable.ic_download_gray)
        }
    }

    override fun onResume() {
        super.onResume()
        // Acts only when premium status changed since it was last cached; it then rebinds every
        // adapter item and updates the download icon by the same pro/premium rule.
        if (isPremium != PremiumSettings.isPremium()) {
            isPremium = PremiumSettings.isPremium()
            adapter.notifyDataSetChanged()
            if (category?.isPro == true && !isPremium) {
                binding.iconImage.setImageResource(R.drawable.ic_crown)
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_download_gray)
            }
        }
    }
}
