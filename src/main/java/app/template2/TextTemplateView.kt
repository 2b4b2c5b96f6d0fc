/*
 * Links a RecyclerView of template categories to a ViewPager2 of per-category template pages. The
 * pager holds every id except "NONE", and list position i is matched to page i − 1. Category data
 * reaches observe from the view model's default and network LiveData. Network templates load
 * whenever the hosting BaseActivity reports a connection. Choices leave the view through
 * onTemplateChange and as CategoryTemplate events on EventBus. setup posts the event for a
 * sticker's current template.
 */
package app.template2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import ads.fragment.BaseActivity
import app.binding.PagerListBinding
import app.collections.ListUtils2
import app.customview.BaseLinearView
import app.model.BaseItemModel
import app.model.TextLabelModel
import app.model.TextStickerModel
import app.picker.ItemIdMatcher
import app.picker.TextOptionAdapter
import app.util3.TimestampCache
import com.valdaza.minebex.SharedPrefs

class TextTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseLinearView<TextTemplateViewState, TextTemplateViewModel>(context, attrs) {
    override val viewModel = TextTemplateViewModel()
    private val itemAdapter = TextOptionAdapter()
    private var pagerAdapter: TemplatePagerAdapter? = null
    private val binding = PagerListBinding.inflate(LayoutInflater.from(context), this, false)
    var onTemplateChange: ((BaseItemModel?) -> Unit)? = null

    init {
        addView(binding.root)
        // Without a FragmentActivity context, no adapters or paging callbacks are attached.
        val activity = context as? FragmentActivity
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val lifecycle = (context as FragmentActivity).lifecycle
            pagerAdapter = TemplatePagerAdapter(fragmentManager, lifecycle) { template ->
                template.toString()
                TimestampCache.trace()
                onTemplateChange?.invoke(template)
            }
            binding.pager.adapter = pagerAdapter

            // Set offscreen page limit to keep adjacent fragments alive (cached)
            binding.pager.offscreenPageLimit = 3

            binding.recyclerView.adapter = itemAdapter
            // Tapping an enabled item clears the current template and posts its category with no
            // template. It also removes the saved template key. Tapping any other item moves the
            // pager to page pos − 1, so list item 3 opens page 2.
            itemAdapter.onItemAddedListener = { pos, item ->
                if (item.enabled) {
                    onTemplateChange?.invoke(null)
                    EventBus.getDefault().post(CategoryTemplate(item.id, null))
                    SharedPrefs.getInstance().removeKey("KEY_SAVE_TEXT_TEMPLATE")
                } else {
                    binding.pager.currentItem = pos - 1
                }
            }

            // Sync ViewPager scroll with RecyclerView, exclude Template NONE
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Page p selects list item p + 1, so page 0 selects item 1. getOrNull skips
                    // the selection past the list end, but the scroll is still requested.
                    val nextPos = position + 1
                    val selected = itemAdapter.items.getOrNull(nextPos)
                    if (selected != null) {
                        itemAdapter.updateSelection(selected)
                    }
                    binding.recyclerView.scrollToPosition(nextPos)
                }
            })
        }

        (context as? BaseActivity)?.addNetworkListener {
            if (it) {
                // Loading starts only when the listener reports true.
                viewModel.loadNetworkTemplate()
            }
        }
    }

    override fun observe(owner: LifecycleOwner) {
        viewModel.defaultTemplates.observe(owner) { state ->
            state.data?.run {
                itemAdapter.setItems(this)

                // Default data replaces the list items outright. The pager gets every id except
                // "NONE", in the same order.
                val newIds = filter { it.id != "NONE" }.map { it.id }
                pagerAdapter?.run {
                    categoryIds.clear()
                    categoryIds.addAll(newIds)
                    // The FragmentStateAdapter is rebuilt from the new id list.
                    notifyDataSetChanged()
                }
            }
        }
        viewModel.templates.observe(owner) { state ->
            state.data?.run {
                // Network templates are merged into the existing list one at a time, matched by
                // ItemIdMatcher, rather than replacing it. Their ids are added to the pager only
                // if they are absent, which keeps earlier pages in place.
                val newItems = ArrayList(this)
                newItems.forEach { item ->
                    ListUtils2.replaceOrAdd(itemAdapter.items, item, ItemIdMatcher(item))
                }
                pagerAdapter?.run {
                    val newIds = map { it.id }
                    newIds.forEach {
                        ListUtils2.addIfAbsent(categoryIds, it)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun setup(stickerModel: TextStickerModel?) {
        // A null sticker, or a template that is not a TextLabelModel, posts an empty category id
        // with no template and stops. Otherwise the model's own categoryId and the model itself
        // are posted.
        val tlModel = stickerModel?.template as? TextLabelModel ?: run {
            EventBus.getDefault()
                .post(CategoryTemplate("", null))
            return
        }
        EventBus.getDefault()
            .post(CategoryTemplate(tlModel.categoryId, tlModel))
    }

}
