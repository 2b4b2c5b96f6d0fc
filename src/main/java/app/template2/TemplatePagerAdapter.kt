/*
 * Supplies one TextTemplateFragment per entry in categoryIds to a ViewPager2. It forwards each
 * fragment's selection to the callback given at construction. Callers change categoryIds and then
 * call notifyDataSetChanged.
 */
package app.template2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model.BaseItemModel
import app.texttemplate.TextTemplateFragment

class TemplatePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val onTemplateSelected: (BaseItemModel) -> Unit
) : FragmentStateAdapter(fm, lifecycle) {

    val categoryIds = ArrayList<String>()

    override fun getItemCount(): Int = categoryIds.size

    override fun createFragment(position: Int): Fragment {
        val categoryId = categoryIds[position]
        val fragment = TextTemplateFragment()
        val bundle = Bundle()
        // The id goes into the fragment's arguments. onItemSelected is a plain property that is
        // set only here.
        bundle.putString("ARG_CATEGORY_ID", categoryId)
        fragment.arguments = bundle
        fragment.onItemSelected = onTemplateSelected
        return fragment
    }
}
