/*
 * Shows the categories twice: as a horizontal strip (categoryAdapter) and as a ViewPager2 of pages
 * (framePreviewPagerAdapter). Both are filled from the view model's categoriesLiveData in the same
 * order, so a strip position equals a page index. initViews wires the adapters, click handlers and
 * a connectivity listener, and reads the wanted category id. initListener observes the LiveData
 * and keeps the strip, the pager and selectedCategoryId in step, and initData starts a refresh
 * through launchIO. framePreviewPagerAdapter is lateinit and set only in initViews, so a success
 * result handled before initViews has run would throw.
 */
package app.callback

import ads.fragment.BindingAdFragment
import ads.fragment.CheckedSelectListener
import ads.fragment.ChipDialog
import ads.fragment.NetworkMonitor
import ads.interstitial.ViewModelResolver
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.IconPagerBinding
import app.frame.category.EvvoZaAdapter
import app.frame.category.EvvoZaListAdapter
import app.frame4.DownloadItem
import app.evvoza.RefreshCategoriesContinuation
import app.evvoza.RetryLoadDataContinuation
import app.util3.TimestampCache
import app.util3.launchIO
import com.google.android.material.chip.Chip
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.ui.framecategories.viewmodel.FrameCategoriesViewModel
import unnamed.setClickListener

class FrameCategoriesFragment : BindingAdFragment<IconPagerBinding>() {

    /**
     * Resolved once on first use, with null for both extra arguments; the synchronized lazy makes
     * concurrent first reads share one instance.
     */
    private val viewModel: FrameCategoriesViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.resolveViewModel(this, null, FrameCategoriesViewModel::class, null)
    }

    /**
     * Id of the category the screen should show. It is read in initViews from the activity intent
     * first, then from the fragment arguments, and changed by long presses and page changes. Every
     * successful load matches against it to restore the strip selection and the pager page.
     */
    var selectedCategoryId: String? = null

    val categoryAdapter: EvvoZaListAdapter by lazy {
        EvvoZaListAdapter()
    }
    lateinit var framePreviewPagerAdapter: EvvoZaAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Looks up each required child by id in a fixed order, moving missingId to the id being looked
     * up before each lookup. The first absent view therefore stops the chain, and its resource
     * name goes into the NullPointerException. The CoordinatorLayout and TextView are checked but
     * not kept in the binding, and the root must be a ConstraintLayout or the cast fails.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): IconPagerBinding {
        val view = inflater.inflate(R.layout.fragment_icon_pager, group, false)
        // id reported when a required child view is missing
        var missingId = 2131362203
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362203)
        if (ivBack != null) {
            missingId = 2131362311
            val ivShortFrame = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362311)
            if (ivShortFrame != null) {
                missingId = 2131362799
                if (ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131362799) != null) {
                    missingId = 2131362801
                    val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362801)
                    if (listView != null) {
                        missingId = 2131362824
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362824) != null) {
                            missingId = 2131363095
                            val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363095)
                            if (pager != null) {
                                return IconPagerBinding(view as ConstraintLayout, ivBack, ivShortFrame, listView, pager)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {}

    /**
     * A limit of 5 keeps up to five pages on each side of the current one built, so nearby swipes
     * do not recreate them.
     */
    override fun initListener() {
        (binding as IconPagerBinding).pager.offscreenPageLimit = 5

        viewModel.categoriesLiveData.observe(this, Observer { downloadStateData ->
            when (downloadStateData.status) {

                // Null data becomes an empty list for both adapters. The strip gets its own copy,
                // while the pager's list is cleared and refilled before notifyDataSetChanged, so
                // both end up in the same order.
                LoadingState.STATE_SUCCESS -> {
                    categoryAdapter.setItems(ArrayList(downloadStateData.data ?: ArrayList()))
                    val pagerAdapter = framePreviewPagerAdapter
                    val pagerItems = downloadStateData.data ?: ArrayList()
                    pagerAdapter.items.clear()
                    pagerAdapter.items.addAll(pagerItems)
                    pagerAdapter.notifyDataSetChanged()
                    categoryAdapter.hideLoading()
                    // Restores the wanted category. With items [A, B, C] and selectedCategoryId
                    // "B", B is selected in the strip and the pager jumps to index 1 without
                    // animation. With no match, indexOfFirst gives -1, takeIf turns it into null,
                    // and the pager stays put.
                    val itemCategory = categoryAdapter.items.find {
                        it?.itemId == selectedCategoryId
                    }
                    if (itemCategory != null) {
                        categoryAdapter.selectItem(itemCategory)
                    }
                    val selectedIndex =
                        categoryAdapter.items.indexOfFirst { it?.itemId == selectedCategoryId }.takeIf { it >= 0 }
                    selectedIndex?.let { index ->
                        (binding as IconPagerBinding).pager.setCurrentItem(index, false)
                    }
                }

                // Only this state shows the strip's loading indicator, and only success hides it;
                // any other state leaves the views as they were.
                LoadingState.STATE_LOADING -> {
                    categoryAdapter.showLoading()
                }
                else -> {
                    //do nothing
                }

            }
        })

        (binding as IconPagerBinding).pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the strip in step with swipes: the item at the new position is selected and
            // the strip scrolls to it.
            override fun onPageSelected(position: Int) {

                // getOrNull skips the selection when the strip holds fewer items than the
                // position, but the scroll below still runs.
                val itemCategory = categoryAdapter.items.getOrNull(position)
                if (itemCategory != null) {
                    categoryAdapter.selectItem(itemCategory)
                    // A wanted category that is not listed yet stays wanted until its data arrives.
                    if (categoryAdapter.items.any { it?.itemId == selectedCategoryId }) selectedCategoryId = itemCategory.itemId
                }
                (binding as IconPagerBinding).listView.scrollToPosition(position)
            }
        })

        // A long press jumps the pager without animation and records the item's id; when the page
        // actually changes, onPageSelected then selects the item in the strip.
        categoryAdapter.onItemLongClickListener = { position, itemCategory ->

            (binding as IconPagerBinding).pager.setCurrentItem(position, false)
            selectedCategoryId = itemCategory.itemId
        }

    }

    /**
     * The intent extra wins; the fragment argument with the same key is read only when the intent
     * has none.
     */
    override fun initViews() {
        selectedCategoryId = requireActivity().intent.getStringExtra("extra_category_id")
            ?: arguments?.getString("extra_category_id")



        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (binding as IconPagerBinding).listView.layoutManager = layoutManager
        (binding as IconPagerBinding).listView.adapter = categoryAdapter


        // Pager pages are built with this fragment's child fragment manager and lifecycle.
        framePreviewPagerAdapter =
            EvvoZaAdapter(childFragmentManager, lifecycle)
        (binding as IconPagerBinding).pager.adapter = framePreviewPagerAdapter




        (binding as IconPagerBinding).ivBack.setClickListener {
            (activity as? ResultCallback)?.onCancel2()
        }

        // Every report of a regained connection starts another data retry on the view model's
        // repository via launchIO; a lost connection does nothing.
        requestAd(object : NetworkMonitor.NetworkListener {
            override fun onAvailabilityChanged(isConnected: Boolean) {
                if (isConnected) {
                    launchIO(RetryLoadDataContinuation(viewModel.repository))
                }
            }
        })

        (binding as IconPagerBinding).ivShortFrame.setClickListener {
            // The chip dialog opens only once the LiveData holds a value with non-null data, so
            // before the first load this tap is ignored.
            val resourceData = viewModel.categoriesLiveData.value
            if (resourceData != null) {
                val listData = resourceData.data
                if (listData != null) {
                    showCategoriesChipsDialog(selectCategoryAction = SelectCategoryAction(this),
                        categoriesList = listData)
                }
            }
        }


    }

    /**
     * Builds one checkable chip per category in the dialog's chip group, then sizes the window to
     * the full screen width and 90 percent of the height (a 2000 px tall screen gives 1800) and
     * shows it. Each chip's check changes go to a CheckedSelectListener built from
     * selectCategoryAction and the dialog.
     */
    private fun showCategoriesChipsDialog(
        selectCategoryAction: SelectCategoryAction,
        categoriesList: List<DownloadItem>
    ) {
        val chipDialog = ChipDialog(requireContext())
        with(chipDialog.binding) {
            // With 12 categories, the title is the localized choose-category text followed by
            // "(12)".
            titleText.text = (chipDialog.context.resources.getString(R.string.fli_editor_choose_category) + "(" + categoriesList.size + ")")
            categoriesList.forEachIndexed { index, itemCategory ->
                val chip = Chip(chipDialog.context)
                chip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)

                // Two reserved ids get localized labels; every other category shows its own
                // itemName.
                chip.text = when (itemCategory.itemId) {
                    "Love_love" -> {
                        chip.context.getString(R.string.fli_editor_love)
                    }
                    "DEFAULT_ALL_CATEGORY" -> {
                        chip.context.getString(R.string.category_name_all)
                    }
                    else -> {
                        itemCategory.itemName
                    }
                }

                // The tag carries the category id, and a generated view id lets the chip group
                // track checked chips.
                chip.tag = itemCategory.itemId
                chip.id = View.generateViewId()
                chip.isCheckable = true
                // Checked and selected both mirror the item's selected flag, so the current
                // category shows as checked when the dialog opens.
                chip.isChecked = itemCategory.selected
                chip.isSelected = itemCategory.selected
                // trace of the chip state, nothing is printed
                TimestampCache.timestamps
                chip.isCheckable
                chip.isSelected
                chip.setOnCheckedChangeListener(CheckedSelectListener(selectCategoryAction, chipDialog))
                chipGroup.addView(chip)
            }

            chipGroup.setOnCheckedChangeListener { group, checkedId ->
                group.findViewById<Chip>(checkedId)
            }
        }

        chipDialog.window?.setLayout(chipDialog.context.resources.displayMetrics.widthPixels,
            (chipDialog.context.resources.displayMetrics.heightPixels * 0.9).toInt())
        chipDialog.show()
    }


    /**
     * Starts the categories refresh; its results reach the observer set up in initListener.
     */
    override fun initData() {
        launchIO(RefreshCategoriesContinuation(viewModel.repository))
    }
}
