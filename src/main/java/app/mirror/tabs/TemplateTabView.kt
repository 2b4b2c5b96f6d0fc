/*
 * Builds a template picker panel that shows one list: the 2D sessions loaded from assets come
 * first, followed by twenty generated 3D sessions, with two tab headers above it. Tapping a tab
 * scrolls the list to that section. Scrolling or tapping an item highlights the tab whose section
 * holds the position, with the split at index 20. Item taps and the two icons are passed on to the
 * optional TemplateChangeListener. On attach, the session whose name was captured at construction
 * is reselected and scrolled to.
 */
package app.mirror.tabs

import app.mirror.MirrorAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListPanelBinding
import com.valdaza.minebex.R
import app.mirror2.MirrorData
import app.mirror2.MirrorSession
import app.ui.SelectionManager
import assets.assetsMirrors

class TemplateTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Every callback is called through a nullable reference, so nothing happens while no listener
     * is set.
     */
    interface TemplateChangeListener {
        fun onStart()
        fun onSelected(template: MirrorSession?)
        fun onCancel()
        /** Apply is the first icon's action, the start of the chosen template. */
        fun onApply() = onStart()
    }

    companion object {
        const val TAB_2D=0
    }
    // View Binding instance
    private val binding: ListPanelBinding

    internal val adapter = MirrorAdapter()

    private val tabAnimator = SelectionManager()

    /**
     * Positions from 20 up count as 3D when highlighting tabs, and the 3D tab scrolls to this
     * position.
     */
    private val firstThreeDIndex = 20

    internal var selectedId:String?=null

    var onChangeMirrorTemplate:TemplateChangeListener?=null
    /** The template listener under the name that the shared click listener reads. */
    val onChangeListener get() = onChangeMirrorTemplate

    init {
        // Inflate the layout
        val view = LayoutInflater.from(context).inflate(R.layout.list_panel, this, false)
        // The layout is inflated with attachToRoot false and then added by hand, so it is a child
        // of this layout before it is bound.
        addView(view)

        // Initialize View Binding
        binding = ListPanelBinding.bind(view)
        val list = mutableListOf<MirrorSession>()

            binding.listView.apply {
                this.adapter = this@TemplateTabView.adapter
            }
        val session2D = context.assetsMirrors()
        // Only the first 2D session is marked mirrored; an empty asset list leaves nothing marked.
        session2D.firstOrNull()?.mirrored = true
        list.addAll(session2D)
        val session3D = mutableListOf<MirrorSession>()
        (1..20).forEach { number ->
            val name = "M-3D-$number"
            // For number 3 the paths are thumb_3d_3.png, border 3.webp and mask 3d/3.svg, and the
            // name is M-3D-3.
            val thumb = "mirror/thumb/3d/thumb_3d_$number.png"
            val border = "mirror/border/$number.webp"
            val mask = "mirror/mask/3d/$number.svg"
            val mirrorData = MirrorData(
                thumbPath = thumb,
                borderPath = border,
                svgPath = mask,
                name = name
            )
            session3D.add(MirrorSession(context, mirrorData))
        }
        list.addAll(session3D)
        // Because the 2D sessions come first, a 3D item's position is the 2D count plus its number
        // minus one.
        adapter.setItems(list)

        selectedId = adapter.getSelectedItem()?.mirrorData?.name

        // An item tap moves the tab highlight the same way scrolling does, then passes the tapped
        // session on.
        adapter.onItemClickListener = { position,item ->
            if (position >= firstThreeDIndex) {
                tabAnimator.setSelectedView(binding.ln3D, false)
            } else {
                tabAnimator.setSelectedView(binding.ln2D, false)
            }
            onChangeMirrorTemplate?.onSelected(item)
        }

        binding.firstIcon.setOnClickListener{
            onChangeMirrorTemplate?.onStart()
        }
        binding.secondIcon.setOnClickListener{
            onChangeMirrorTemplate?.onCancel()
        }

        tabAnimator.apply {
            this.groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView=binding.ln2D
                    views.add(binding.tvTab2D)
                    views.add(binding.bar2D)
                }
            )
            this.groups.add(
                SelectionManager.SelectionGroup().apply {
                    anchorView=binding.ln3D
                    views.add(binding.tvTab3D)
                    views.add(binding.bar3D)
                }
            )
            // Tab taps use a 300L debounce interval; the 3D branch does nothing unless the layout
            // manager is a LinearLayoutManager.
            setClickListener(debounceInterval = 300L) {
                when (it) {
                    binding.ln2D -> {
                        binding.listView.scrollToPosition(0)
                    }

                    binding.ln3D -> {
                        (binding.listView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(firstThreeDIndex,0)
                    }

                }
            }
        }
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (binding.listView.layoutManager as? LinearLayoutManager)?.apply {
                    // This uses the first visible position, so the 3D tab is highlighted only once
                    // item 20 reaches the top; a first visible position of 19 keeps 2D
                    // highlighted.
                    val pos = findFirstVisibleItemPosition()
                    if (pos >= firstThreeDIndex) {
                        tabAnimator.setSelectedView(binding.ln3D, false)
                    } else {
                        tabAnimator.setSelectedView(binding.ln2D, false)
                    }
                }
            }
        }
        binding.listView.addOnScrollListener(scrollListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        selectedId?.also {
            adapter.selectByName(it)
            // The match is against selectedId, not the inner it; when no name matches,
            // indexOfFirst returns -1 and the scroll is skipped.
            val scrollIndex = adapter.items.indexOfFirst { it?.mirrorData?.name == selectedId }
            scrollIndex.takeIf { it > -1 }?.also {
                (binding.listView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it,0)
            }
        }
    }

}
