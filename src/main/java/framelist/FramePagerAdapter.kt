package framelist

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.draralio.FrameTemplateFragment
import frame.FrameModel

/**
 * One page of frame templates per category id in frames; a template picked on a page is handed to
 * changeForegroundFrame.
 */
class FramePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val changeForegroundFrame: (FrameModel) -> Unit
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var frames = ArrayList<String>()

    override fun getItemCount() = frames.size

    override fun createFragment(position: Int): Fragment = FrameTemplateFragment().apply {
        arguments = Bundle().apply { putString(FrameTemplateFragment.ARG_CATEGORY_ID, frames[position]) }
        onTemplateSelected = changeForegroundFrame
    }
}
