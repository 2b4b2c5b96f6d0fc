/*
 * Shows frames as a thumbnail list and a swipeable pager, and keeps both on the same position.
 * Swiping the pager selects the matching thumbnail and scrolls the list to it. An item added in
 * the list moves the pager to that index. Choosing a foreground frame in a page stores it, calls
 * onChangeForegroundFrame and posts a FrameNameEvent on the default EventBus. Data arrives only
 * after observe is called, which refills both adapters from the view model's live data.
 */
package app.frame3

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import ads.fragment.BaseActivity
import ads.fragment.NetworkMonitor
import app.binding.ViewPagerBinding
import app.ui.click.ClickDispatcher
import frameimage.PickFrameTouchListener
import app.customview.BaseConstraintView
import app.customview.SimpleCustomViewState
import org.greenrobot.eventbus.EventBus
import frame.FrameModel
import frame.FrameAdapter
import framelist.FramePagerAdapter
import app.ui.listeners.ActionClickListener
import app.util3.launchIO
@SuppressLint("ClickableViewAccessibility")
class FrameSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseConstraintView<SimpleCustomViewState, FrameNewViewModel>(context, attrs) {

    private val binding = ViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    override val viewModel = FrameNewViewModel()
    private val adapter = FrameAdapter()
    private lateinit var mFramePagerAdapter: FramePagerAdapter

    var onChangeForegroundFrame: ((FrameModel) -> Unit)? = null
    var onDone: (() -> Unit)? = null
    private var selectedFrame: FrameModel? = null

    init {
        binding.apply {
            recyclerView.adapter = adapter

            // The pager adapter needs a fragment manager and a lifecycle, so it is built only when
            // the hosting context is a FragmentActivity.
            val activity = context as? FragmentActivity
            if (activity != null) {
                mFramePagerAdapter = FramePagerAdapter(
                    fragmentManager = activity.supportFragmentManager,
                    lifecycle = activity.lifecycle,
                    changeForegroundFrame = {
                        selectedFrame = it
                        onChangeForegroundFrame?.invoke(it)
                        EventBus.getDefault().post(FrameNameEvent(selectedFrame?.framePatternModel?.pictureId))
                    }
                )
                val switchInput: (Boolean) -> Unit = { viewPager.isUserInputEnabled = it }
            }

            viewPager.adapter = mFramePagerAdapter

            // Only the index drives the pager; the listener's second argument is ignored.
            adapter.onItemAddedListener = { i, t -> viewPager.currentItem = i }
            // Selects the first item at start if the list already holds one; an empty list leaves
            // nothing selected.
            adapter.items.getOrNull(INITIAL_VALUE)?.let { adapter.selectItem(it) }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val frame = adapter.items.getOrNull(position)
                    frame?.let { frameItem ->
                        adapter.selectItem(frameItem)
                    }
                    // The list scrolls even when no item exists at that position, for example
                    // while the list is shorter than the pager.
                    recyclerView.scrollToPosition(position)
                }
            })

            btnPre.setOnClickListener(ClickDispatcher(this@FrameSelectorView, 8))
            btnNext.setOnClickListener(ActionClickListener(this@FrameSelectorView, 7))

            setOnTouchListener(PickFrameTouchListener())

            (context as? BaseActivity)?.addNetworkListener(object : NetworkMonitor.NetworkListener {
                override fun onAvailabilityChanged(isAvailable: Boolean) {
                    // Reloads on any connectivity change, whether the network came up or went
                    // down, unless the view model reports that its data already came from the
                    // server.
                    if (!viewModel.fromServer) viewModel.retryLoadData()
                }
            })
        }
    }

    class FrameNameEvent(val name: String?)

    companion object {

        private const val INITIAL_VALUE = 0
    }

    override fun observe(lifecycleOwner: LifecycleOwner) {
        viewModel.liveData.observe(lifecycleOwner) {
            // The selection is read before the update so it can carry over. Each new item is
            // marked selected when its model equals the old selected item's model; with no earlier
            // selection, none is marked.
            val selected = adapter.items.firstOrNull { it?.selected == true }
            adapter.update((it.data ?: mutableListOf()).apply {
                forEach { frame ->
                    frame.selected = frame.model == selected?.model
                }
            })

            val frames = it.data?.map { it.model } ?: mutableListOf()

            // A fresh list replaces the old one before the copy, and notifyDataSetChanged then
            // rebuilds every page; null data leaves the pager empty.
            mFramePagerAdapter.frames = ArrayList()
            mFramePagerAdapter.frames.addAll(frames)
            mFramePagerAdapter.notifyDataSetChanged()
        }
    }
}
