/*
 * Fragment that shows the collage template shop as a four-column grid, with a scroll index at the
 * side for jumping between sections. initListener registers for purchase events and starts the
 * loading coroutine with the view model. initViews observes the view model's resource list, which
 * fills the adapter and ends the shimmer, and its id list, which becomes the section start
 * positions of shopScroll. Grid scrolling and index selection stay in step both ways. Template
 * taps open the image picker, with premium-only templates going through the premium screen first
 * for non-premium users. A native ad controller is shared with the adapter, and a change in
 * premium state removes the ad rows.
 */
package shop

import ads.fragment.AdCallbacks
import ads.fragment.BindingAdFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopShimmerBinding
import app.adstate.ImageEditState
import app.di2.PurchaseChangeEvent
import app.image.CollageResource
import app.image.EmptySlot
import app.image.TemplateFrame
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.imagepicker.ViewStateObserver
import app.util3.ImageActivityLauncher
import app.util3.launchIO
import app.util3.setVisibleOr
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.ui.premium.PremiumActivity
import com.valdaza.minebex.ui.shop.ViewScrollCollageShop
import com.valdaza.minebex.ui.shop.collage.ShopCollageViewModel
import nativead.ToolbarController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ShopCollageFragment : BindingAdFragment<ShopShimmerBinding>() {
    /**
     * Read once when the fragment is built, so onPurchaseChange acts only when the premium state
     * has really changed since then.
     */
    private var wasPremium: Boolean = PremiumSettings.isPremium()
    private val viewModel: ShopCollageViewModel by viewModel()
    val adapter: CollageShopAdapter = CollageShopAdapter()

    private lateinit var mGridLayoutManager: GridLayoutManager

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ShopShimmerBinding {
        return ShopShimmerBinding.inflate(inflater, parent, false)
    }

    /**
     * Runs on the main thread because it changes the adapter list and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        if (wasPremium != PremiumSettings.isPremium()) {
            wasPremium = PremiumSettings.isPremium()

            // Ad placeholders are dropped once the premium state changes
            val items = adapter.items
            if (!items.isEmpty()) {
                // The loop walks backwards so that removeAt never shifts an index it has yet to
                // visit; with EmptySlot rows at 2 and 5, removing 5 first leaves 2 still pointing
                // at its row.
                for (i in items.size - 1 downTo 0) {
                    val r = items[i]
                    if (r is EmptySlot) {
                        adapter.items.removeAt(i)
                    }
                }
            }
            // A full refresh covers any number of removals at any positions, and it runs on every
            // state change even when no row was removed.
            adapter.notifyDataSetChanged()
        }

        // Runs on every event, changed or not; adLoader2 is null until initViews, so events before
        // then touch only the list.
        adLoader2?.setAdsEnabled(!PremiumSettings.isPremium())
    }

    override fun initData() {

    }

    private var adLoader2: ToolbarController? = null

    override fun initViews() {
        binding.shimmerLayout.startShimmerAnimation()

        viewModel.collageResources.observe(this) { result: ResourceData<MutableList<CollageResource>?> ->
            when (result.status) {
                LoadingState.STATE_LOADING -> {
                    binding.shimmerLayout.startShimmerAnimation()
                }

                // An error is handled like a success: missing data becomes an empty list, so a
                // failed load shows an empty grid and still stops the shimmer.
                LoadingState.STATE_SUCCESS, LoadingState.STATE_ERROR -> {
                    val items = result.data
                        ?: ArrayList()
                    adapter.setItems(items)
                    binding.shimmerLayout.stopShimmerAnimation()
                    binding.shimmerLayout.setVisibleOr(8, false)
                }

                else -> {}
            }
        }
        viewModel.collageIds
            .observe(this) { result: ResourceData<MutableList<Int>?> ->
                val list = result.data
                    ?: ArrayList()
                // The scroll listener looks up adapter positions in these ids to find which
                // section has reached the top.
                binding.shopScroll.setListIndex(list)
            }

        // Four spans per row, with each item's width decided by ShopSpanSizeLookup.
        mGridLayoutManager = GridLayoutManager(requireContext(), 4, LinearLayoutManager.VERTICAL, false)
        mGridLayoutManager.setSpanSizeLookup(ShopSpanSizeLookup(this))
        binding.itemList.setLayoutManager(mGridLayoutManager)
        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = mGridLayoutManager
                val position = lm.findFirstCompletelyVisibleItemPosition()

                // Highlight the tab of the section that is scrolled to the top
                val firstListPos = binding.shopScroll.listIndexes.indexOf(position)
                // Tabs change only when the first fully visible row is exactly a section start;
                // between starts, the last highlight stays.
                if (firstListPos > -1) {
                    val tabs = binding.shopScroll.tabViews
                    for (j in tabs.indices) {
                        val v = tabs[j]
                        // A section number past the last tab selects the last tab, so with 5 tabs
                        // section 7 selects tab 4 while section 2 selects tab 2; each other tab is
                        // cleared.
                        v.isSelected = if (firstListPos >= tabs.size && tabs.size - 1 == j) true else firstListPos == j

                        if (v is TextView) v.setTypeface(null, if (v.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    }
                }
            }
        })
        binding.itemList.setAdapter(adapter)

        binding.shopScroll.onListener = object : ViewScrollCollageShop.OnSelectionListener {
            override fun onItemSelected(clicked: Int, position: Int, y: Float) {
                // Shown first and then set again below, so the final state depends only on
                // clicked: a positive value shows the number, a negative one shows the image
                // marker, and zero shows neither.
                binding.tvFloatNumberSelected.setVisibleOr(8, true)
                val linearSmoothScroller: RecyclerView.SmoothScroller = ShopSmoothScroller(context)
                linearSmoothScroller.setTargetPosition(position)
                mGridLayoutManager.startSmoothScroll(linearSmoothScroller)
                binding.tvFloatNumberSelected.setVisibleOr(8, clicked > 0)
                binding.ivFloatNumberSelected.setVisibleOr(8, clicked < 0)
                binding.tvFloatNumberSelected.setText(clicked.toString())

                (binding.tvFloatNumberSelected.layoutParams as ConstraintLayout.LayoutParams).also {
                    // Both markers sit at the touch y plus half their height, so y 300 with a
                    // 40-pixel view gives a top margin of 320.
                    it.topMargin = y.toInt() + binding.tvFloatNumberSelected.height / 2
                    binding.tvFloatNumberSelected.layoutParams = it
                }
                (binding.ivFloatNumberSelected.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.topMargin = y.toInt() + binding.ivFloatNumberSelected.height / 2
                    binding.ivFloatNumberSelected.layoutParams = it
                }
            }

            override fun onSelectionCleared() {
                binding.tvFloatNumberSelected.setVisibleOr(8, false)
                binding.ivFloatNumberSelected.setVisibleOr(8, false)
            }
        }
        // Handles template taps from the adapter; only TemplateFrame items open anything.
        adapter.onItemAddedListener = onItemAddedListener@{ position: Int, item: CollageResource? ->
            if (item !is TemplateFrame) return@onItemAddedListener

            if (item.premiumOnly && !PremiumSettings.isPremium()) {
                // Non-premium users tapping a premium-only template first get PremiumActivity with
                // request code 39; its callback ignores both result values and opens the picker
                // anyway.
                AdCallbacks.ActivityLauncher.launch(this, Intent(context, PremiumActivity::class.java), 39, { _: Int?, _: Intent? ->
                    val maxImages = item.segments.size
                    val maxSquares = item.segments.size
                    // The segment count is used both as the image limit and as the collage
                    // material limit, and a null name becomes an empty collage id.
                    val extra = ExtraPickImageTransfer(maxImage = maxImages, maxCollageMaterial = maxSquares, collageId = item.name ?: "")
                    ImageActivityLauncher.startImagePickerActivityForResult(this, -1, ActivityType.COLLAGE_PICKER, "Don't care result", extra, null)
                })
            } else {
                val maxImages = item.segments.size
                val maxSquares = item.segments.size
                val extra = ExtraPickImageTransfer(maxImage = maxImages, maxCollageMaterial = maxSquares, collageId = item.name ?: "")
                ImageActivityLauncher.startImagePickerActivityForResult(this, -1, ActivityType.COLLAGE_PICKER, "Don't care result", extra, null)
            }
        }
        // Ads are enabled only while the user is not premium, and onPurchaseChange keeps this in
        // step later.
        adLoader2 = ToolbarController(getString(R.string.shop_collage_native), 999).apply {
            setAdsEnabled(!PremiumSettings.isPremium())
        }
        // The adapter's ad rows share this controller, so preloading here can leave an ad ready
        // for the first ad row to show.
        adapter.adLoader = adLoader2
        // The non-null assertions hold because adLoader2 was assigned just above.
        adLoader2!!.adState.observe(this, ViewStateObserver<ImageEditState>(this, 1))
        adLoader2!!.preload(requireContext())
    }

    override fun initListener() {
        // Registered here and unregistered in onDestroy; onPurchaseChange receives events only
        // between those two calls.
        EventBus.getDefault().register(this)
        launchIO {
            // Runs LoadCollageCoroutine with the view model on an IO coroutine instead of the main
            // thread.
            LoadCollageCoroutine(viewModel)(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val INITIAL_POSITION: Int = 0

    }
}
