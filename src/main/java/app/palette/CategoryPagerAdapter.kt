/*
 * Supplies ViewPager2 pages, one per MediaItem in categories, choosing the fragment by the item's
 * folderName. ID_COLOR gets a colour page, ID_CUSTOM_FROM_GALLERY gets a blur page, and any other
 * folder gets a BackgroundDetailFragment built from the item's fields. Page ids are item hash
 * codes, and getItemId and containsItem use the same hash.
 */
package app.palette

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.background.BackgroundDetailFragment
import app.background.BgColorFragment
import app.background.BlurFragment
import app.collage.picker.MediaItem

internal class CategoryPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    val categories = ArrayList<MediaItem>()
    /**
     * createFragment only reads this map by folderName; reuse happens only for entries put here
     * from outside this class.
     */
    val fragmentCache = HashMap<String, Fragment>()

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment {
        var fragment = fragmentCache[categories[position].folderName]
        if (fragment == null) {
            val item = categories[position]
            fragment = when {
                item.folderName == "ID_COLOR" -> {
                    BgColorFragment()
                }
                item.folderName == "ID_CUSTOM_FROM_GALLERY" -> {
                    BlurFragment()
                }
                else -> {
                    // Null optional fields become empty strings and a null enabled becomes false,
                    // so the category never holds nulls.
                    val category = BackgroundDetailFragment.Category(
                        id = item.folderName,
                        thumbnail = item.description.orEmpty(),
                        linkZip = item.source.orEmpty(),
                        homeThumbnail = item.tag.orEmpty(),
                        watchable = item.enabled ?: false
                    )
                    // The category reaches the fragment through its arguments under the key
                    // ARG_CATEGORY.
                    BackgroundDetailFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("ARG_CATEGORY", category)
                        }
                    }
                }
            }
        }
        return fragment
    }

    override fun getItemId(position: Int): Long {
        // Ids come from hashCode, so items with equal hashes share an id.
        return categories[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // Linear scan over categories. FragmentStateAdapter uses the result to decide whether a
        // page's fragment is still valid.
        return categories.firstOrNull { it.hashCode().toLong() == itemId } != null
    }
}
