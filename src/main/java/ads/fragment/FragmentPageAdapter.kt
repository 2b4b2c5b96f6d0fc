/*
 * Serves a ViewPager2 from a list of prepared fragments: the page count is the list size, and
 * createFragment returns the stored instance at that position.
 */
package ads.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FragmentPageAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    val fragments = ArrayList<Fragment>()
    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
