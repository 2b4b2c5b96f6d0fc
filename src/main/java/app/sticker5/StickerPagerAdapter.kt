/*
 * Pages a ViewPager2 with one StickerFragment per category in items, keyed by each category's
 * hashCode. getItemId and containsItem must agree on that key, or pages are rebuilt or dropped.
 * The selection callback is set when a page is created and again when any StickerFragment's view
 * is created.
 */
package app.sticker5

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor.model.StorageSource
import app.sticker.text.AbstractStickerView
import app.sticker6.StickerFragment
import app.sticker7.StickerCategoryUI

class StickerPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val onStickerSelected: (AbstractStickerView.FirebaseStickerInfo, String, StorageSource) -> Unit
) :
    FragmentStateAdapter(fm, lifecycle) {

    /**
     * Callers fill this list; page ids come from each entry's hashCode.
     */
    val items = ArrayList<StickerCategoryUI>()

    val fragments = HashMap<String, Fragment>()

    init {
        // Pages restored from saved state skip createFragment, so the callback is set here too.
        fm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                manager: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                if (f is StickerFragment) {
                    f.onStickerSelected = this@StickerPagerAdapter.onStickerSelected
                }
            }
        }, false)
    }

    /**
     * A category whose hashCode changes while shown is treated as removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.any {
            it.hashCode().toLong() == itemId
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        // Pages already in fragments under the category id are returned instead of built again.
        var fragment = fragments[items[position].id]
        if (fragment != null) return fragment

        val categoryData = items[position]

        fragment = StickerFragment().apply {
            arguments = Bundle().apply {
                // The category travels as a parcelable argument so it survives fragment
                // recreation.
                putParcelable("ARG_CATEGORY", categoryData)
            }
            onStickerSelected = this@StickerPagerAdapter.onStickerSelected
        }
        return fragment
    }
}
