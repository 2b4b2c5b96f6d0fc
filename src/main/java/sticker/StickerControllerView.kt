/*
 * Shows sticker categories as a tab list above a pager of category pages, with an optional gallery
 * picker entry at the front of the list. Every state update runs observe(), which picks the
 * selected category, fills both adapters and moves the pager to it; setCategoryId, download events
 * and the initial load all feed that path. categoryOffset converts list positions to pager pages,
 * since only the list holds the picker. Picked stickers leave through onAddSticker and the back
 * button through onClose.
 */
package sticker

import app.sticker.text.AbstractStickerView.FirebaseStickerInfo
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewPagerBinding2
import app.customview.BaseConstraintView
import app.di2.StickerDownloadedEvent
import app.editor.model.StorageSource
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.sticker5.StickerCategoriesAdapter
import app.sticker5.StickerPagerAdapter
import app.sticker7.StickerCategoryUI
import app.util3.ImageActivityLauncher
import app.util3.TimestampCache
import app.util3.launchIO
import ads.fragment.BaseActivity
import ads.fragment.NetworkMonitor
import com.valdaza.minebex.R
import com.valdaza.minebex.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ViewUtils

class StickerControllerView @JvmOverloads constructor(
    var canSelectFromGallery: Boolean,
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseConstraintView<StickerViewState, StickerControllerViewModel>(context, attributeSet, defStyleAttr) {

    override val viewModel = StickerControllerViewModel()

    private val stickerCategoriesAdapter: StickerCategoriesAdapter by lazy {
        val adapter = StickerCategoriesAdapter()
        adapter
    }

    private var pagerAdapter: StickerPagerAdapter? = null

    var onAddSticker: ((FirebaseStickerInfo?, String, StorageSource) -> Unit)? = null
    var onClose: (() -> Unit)? = null
    /**
     * Selected category id
     */
    private var categoryId = ""

    /**
     * Re-posting the current state makes observe() run again with the new id, so the selection
     * follows it; before any data has loaded nothing is posted, and the id is applied once data
     * arrives.
     */
    fun setCategoryId(categoryId: String) {
        this.categoryId = categoryId
        viewModel.stateLiveData.apply {
            if (value?.data != null) {
                postValue(value)
            }
        }
    }

    /**
     * Count of leading list entries that have no pager page: 1 with the gallery picker, 0 without.
     * With the picker, list position 3 is pager page 2.
     */
    internal var categoryOffset = 1

    private var connectivityMonitor: NetworkMonitor? = null


    internal val binding: ViewPagerBinding2

    init {
        // Inflates without attaching and adds the view itself; a missing required child throws at
        // once, naming its id.
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_pager, this, false)
        addView(contentView)
        val backImageView = ViewBindings.findChildViewById<AppCompatImageView>(contentView, R.id.backImageView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.backImageView))
        val listView = ViewBindings.findChildViewById<RecyclerView>(contentView, R.id.listView)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.listView))
        val pager = ViewBindings.findChildViewById<ViewPager2>(contentView, R.id.pager)
            ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(R.id.pager))
        binding = ViewPagerBinding2(contentView as ConstraintLayout, backImageView, listView, pager)
        categoryOffset = if (canSelectFromGallery) 1 else 0


        // The pager adapter needs the activity's fragment manager and lifecycle, so without a
        // FragmentActivity the pager and list get no adapters or callbacks.
        val activity = context as? FragmentActivity
        if (activity != null) {
            pagerAdapter = StickerPagerAdapter(activity.supportFragmentManager, activity.lifecycle) { firebaseSticker, imagePath, typeResource ->
                TimestampCache.trace()
                onAddSticker?.invoke(firebaseSticker, imagePath, typeResource)
            }
            binding.pager.adapter = pagerAdapter
            // Keeps up to three pages on each side of the current one alive.
            binding.pager.offscreenPageLimit = 3
            binding.listView.adapter = stickerCategoriesAdapter
            stickerCategoriesAdapter.onItemClick = { index, item ->
                when (item.typePicker) {
                    // A normal category records its id via SharedPrefs and maps the list position
                    // to its page, e.g. list position 2 with the picker shown opens page 1.
                    StickerCategoryUI.PickerType.NORMAL -> {
                        SharedPrefs.getInstance().putValue(item.id, "KEY_SAVE_STICKER_CATEGORY")

                        binding.pager.setCurrentItem(index - categoryOffset, false)
                    }
                    // The picker entry opens a single-image picker with request code 90 and hands
                    // only the first returned path to onAddSticker, with no sticker info; an empty
                    // result adds nothing.
                    StickerCategoryUI.PickerType.PICKER -> {
                        (context as? BaseActivity)?.also {
                            ImageActivityLauncher.startImagePickerActivityForResult(
                                it,
                                90,
                                ActivityType.SINGLE_PICKER,
                                "EXTRA_IMAGES",
                                ExtraPickImageTransfer()
                            ) { _, intent ->
                                val extraImageResult = intent?.getStringArrayListExtra("EXTRA_IMAGES")
                                TimestampCache.trace()
                                extraImageResult?.firstOrNull()?.also { imagePath ->
                                    onAddSticker?.invoke(null, imagePath, StorageSource.EXTERNAL_STORAGE)
                                }
                            }
                        }
                    }
                    else -> {}
                }

            }
            // Whenever the pager items change, a pending categoryId jumps the pager to the
            // matching page and scrolls the list to the same category plus categoryOffset; an id
            // with no match moves nothing.
            pagerAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    if (categoryId.isNotEmpty()) {
                        pagerAdapter?.items?.let { categories ->
                            categories.indexOfFirst { it.id == categoryId }.let { if (it > -1) it else null }?.also { index ->
                                binding.pager.setCurrentItem(index, false)
                                binding.listView.scrollToPosition(index + categoryOffset)
                            }
                        }
                    }

                    // Once the pager holds more than three categories the observer removes itself,
                    // so later data changes no longer move the pager from here.
                    pagerAdapter?.let {
                        if (it.items.size > 3) {
                            it.unregisterAdapterDataObserver(this)
                        }
                    }
                }
            })

            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // selected tab
                    stickerCategoriesAdapter.captureCategories.getOrNull(position + categoryOffset)?.apply {
                        stickerCategoriesAdapter.selectItem(this)
                    }
                    binding.listView.post(PageSelectTask(position = position, view = this@StickerControllerView))
                }
            })
        }
        binding.backImageView.apply {
            ViewUtils.setClickListener(this) {
                onClose?.invoke()
            }
        }
        launchIO(RefreshDataCoroutine(viewModel = viewModel))
    }

    override fun observe(owner: LifecycleOwner) {
        viewModel.stateLiveData.observe(owner) { data ->
            data.data?.categories?.also { captureCategories ->
                var selectedCategory = captureCategories.firstOrNull { it.id == categoryId } ?: captureCategories.firstOrNull { it.selected }
                selectedCategory = selectedCategory ?: captureCategories.firstOrNull()
                // Rewrites every flag so only categories with the chosen id stay selected.
                captureCategories.forEach {
                    it.selected = it.id == selectedCategory?.id
                }

                // The list gets a copy, so inserting the picker at position 0 leaves
                // captureCategories, and therefore the pager items, without it.
                stickerCategoriesAdapter.captureCategories = captureCategories.toMutableList().let { stickers ->
                    // Add picking button
                    if (canSelectFromGallery) {
                        stickers.add(
                            0,
                            StickerCategoryUI("Picker", "Picker", "", false, StorageSource.EXTERNAL_STORAGE, StickerCategoryUI.PickerType.PICKER, "", "", 0, false, null, 0, 0)
                        )
                    }
                    stickers
                }

                // initialize pager place holder
                pagerAdapter?.items?.apply {
                    clear()
                    addAll(captureCategories)
                    pagerAdapter?.notifyDataSetChanged()
                }

                // load data for view pager
                captureCategories.indexOfFirst { it.id == selectedCategory?.id }.apply {
                    if (this > -1) {
                        stickerCategoriesAdapter.captureCategories.getOrNull(this + categoryOffset)?.apply {
                            stickerCategoriesAdapter.selectItem(this)
                        }
                        binding.pager.setCurrentItem(this)
                        binding.listView.post(PageRestoreTask(position = this, view = this@StickerControllerView))
                    }
                }
            }
        }
    }


    /**
     * Delivered on the main thread by EventBus while the view is attached; a carried category id
     * becomes the one selected after the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStickerDownloaded(event: StickerDownloadedEvent?) {
        event?.categoryId?.let {
            categoryId = it
        }
        launchIO(ReloadWhenDownloadedCoroutine(viewModel = viewModel))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)

        // The monitor is created on first attach and kept across detaches; each attach adds a new
        // NetworkStateCallback, and detach calls unregisterAll on the monitor.
        if (connectivityMonitor == null) {
            connectivityMonitor = context?.let { NetworkMonitor(it) }
        }
        connectivityMonitor?.addListener(NetworkStateCallback(this))

    }

    /**
     * Unregistering here balances the register in onAttachedToWindow across repeated attach
     * cycles.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        connectivityMonitor?.unregisterAll()
        EventBus.getDefault().unregister(this)
    }


}
