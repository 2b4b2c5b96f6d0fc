/*
 * Supplies a ViewPager2 with one FrameItemFragment per entry in items, handing each fragment the
 * itemId of its entry as a string argument.
 */
package app.frame.category

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.frame4.DownloadItem
import app.frame.task.FrameItemFragment

/**
 * Frame Category Adapter
 *
 */
class EvvoZaAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    val items = ArrayList<DownloadItem>()

    override fun getItemCount() = items.size

    /**
     * The pager calls this for positions from 0 to items.size minus 1, and a new fragment is built
     * on each call.
     */
    override fun createFragment(position: Int): Fragment {
        val categoryId = items[position].itemId

        // Return a NEW fragment instance in createFragment(int)
        val fragment = FrameItemFragment()

        // Pass the category id to the fragment
        val args = Bundle()
        args.putString("arg_frame_category_id", categoryId)
        fragment.arguments = args

        return fragment
    }
}
