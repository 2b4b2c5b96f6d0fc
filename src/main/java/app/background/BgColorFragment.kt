/*
 * Fills two RecyclerViews with color entries: the first gets a reset entry, a transparent entry
 * and palette colors, and the second gets gradient entries. The entries arrive through the view
 * model's LiveData, and taps and long-presses become EventBus ChangeBackgroundEvents tagged
 * "ID_COLOR". Picking in one list clears the other, so at most one list shows a choice, and a
 * change event with any other id clears both. A saved ColorPrefs choice is re-selected when the
 * adapters first get data and again on EventAttachViewBg. EdgeScrollTouchListener, on both lists,
 * posts ScrollEdgeEvent while a drag runs, and the fragment stays registered on EventBus from
 * initData until onDestroy.
 */
package app.background

import ads.fragment.BindingAdFragment
import ads.interstitial.ViewModelResolver
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.background3.ColorModel
import app.background3.ColorPalettes
import colors.gradientColorModels
import app.binding.TwoListBinding
import app.di2.ChangeBackgroundEvent
import app.di2.ColorChangedEvent
import app.di2.ColorSelectedEvent
import app.di2.EventAttachViewBg
import app.di2.ScrollEdgeEvent
import app.palette.GalleryAdapter
import app.palette.PaletteAdapter
import app.util3.ColorPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState
import com.valdaza.minebex.module.dataprovider.network.connection.ResourceData
import com.valdaza.minebex.widget.backgroundpicker2.bgfragment.BgColorViewModel
import org.greenrobot.eventbus.ThreadMode

class BgColorFragment : BindingAdFragment<ViewBinding>() {

    private val colorAdapter by lazy { PaletteAdapter() }
    private val pickerAdapter by lazy { GalleryAdapter() }
    /**
     * Created on first access under a lock, so every caller shares one view model instance.
     */
    private val viewModel: BgColorViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelResolver.getViewModel(this, null, BgColorViewModel::class, null)
    }

    /**
     * Sent as the ColorSelectedEvent argument on every color tap; it is fixed at 1.
     */
    private val spanCount = 1
    /**
     * One listener instance is shared by both lists, so a drag in either list overwrites the same
     * lastTouchX.
     */
    private val edgeListener = EdgeScrollTouchListener()

    companion object {}

    /**
     * The required views are checked in order, and missingId always holds the ID being checked.
     * The exception therefore names the first one that is absent: if the first list is found but
     * the second is not, it reports the second ID.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558614, container, false)
        var missingId = 2131362629
        val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362629)
        if (firstList != null) {
            missingId = 2131362643
            val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362643)
            if (secondList != null) {
                return TwoListBinding(view as LinearLayoutCompat, firstList, secondList)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Long-pressing a row in either list posts the background change and clears the other
     * adapter's selection.
     */
    override fun initListener() {
        colorAdapter.onItemLongClickListener = { position, item ->
            EventBus.getDefault().post(ChangeBackgroundEvent("ID_COLOR", item))
            pickerAdapter.clearSelection()
        }

        pickerAdapter.onItemLongClickListener = { position, item ->
            EventBus.getDefault().post(ChangeBackgroundEvent("ID_COLOR", item))
            colorAdapter.clearSelection()
        }

        val currentId = ColorPrefs.selectedId
        // Only a saved choice of the "ID_COLOR" kind is restored here. Each observer fires on the
        // adapter's first full-data change, selects the saved ID and then unregisters itself, so
        // later reloads do not re-apply the old choice. The observers must be registered before
        // the adapters first report a change, or this restore path is missed.
        if (ColorPrefs.selectedType == "ID_COLOR") {
            pickerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    val currentId = ColorPrefs.selectedId
                    pickerAdapter.unregisterAdapterDataObserver(this)
                    ColorPrefs.selectedId?.let {
                        pickerAdapter.selectItemById(it)
                    }
                }
            })

            colorAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    val currentId = ColorPrefs.selectedId
                    colorAdapter.unregisterAdapterDataObserver(this)
                    ColorPrefs.selectedId?.let {
                        colorAdapter.selectItemById(it)
                    }
                }
            })
        }
        // The cast relies on createBinding having returned a TwoListBinding.
        val listBinding = binding as TwoListBinding
        listBinding.firstList.addOnItemTouchListener(edgeListener)
        listBinding.secondList.addOnItemTouchListener(edgeListener)
    }

    override fun initViews() {
        (binding as TwoListBinding).firstList.adapter = colorAdapter
        (binding as TwoListBinding).secondList.adapter = pickerAdapter

        // The fragment is the lifecycle owner, so rows update only while it is started. Only
        // STATE_SUCCESS is acted on, and null data becomes an empty list.
        viewModel.colors.observe(this, Observer {
            when (it.status) {
                LoadingState.STATE_SUCCESS -> {
                    colorAdapter.setItems(it.data ?: arrayListOf())
                }
                else -> {}
            }
        })
        // ColorSelectedEvent is posted before the background change, and then the gradient list's
        // selection is cleared.
        colorAdapter.onItemClickListener = { position, item ->
            EventBus.getDefault().post(ColorSelectedEvent(spanCount))
            EventBus.getDefault().post(ChangeBackgroundEvent("ID_COLOR", item))
            pickerAdapter.clearSelection()
        }
        viewModel.gradients.observe(this, Observer {
            when (it.status) {
                LoadingState.STATE_SUCCESS -> {
                    pickerAdapter.setItems(it.data ?: arrayListOf())
                }
                else -> {}
            }
        })
    }

    /**
     * The color list is the reset entry (PICKER type) at position 0, then the transparent entry,
     * then ColorPalettes.colorModels(3). postValue delivers these to the initViews observers on
     * the main thread, not right away.
     */
    override fun initData() {
        val value = viewModel
        val list = ArrayList<ColorModel>()
        list.add(ColorModel(ColorPalettes.resetId, ColorModel.ColorType.PICKER, ArrayList<String>(), ArrayList<Int>(), false))
        list.add(ColorModel(ColorPalettes.transparentId, ColorModel.ColorType.TRANSPARENT, ArrayList<String>(), ArrayList<Int>(), false))
        list.addAll(ColorPalettes.colorModels(3))
        value.colors.postValue(ResourceData.success(list))
        value.gradients.postValue(ResourceData.success(gradientColorModels()))
        EventBus.getDefault().register(this)
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread. An event with any id
     * other than "ID_COLOR" came from another source, so neither color list keeps a selection.
     */
    @Subscribe
    fun onChangeBackground(event: ChangeBackgroundEvent) {
        if (event.id != "ID_COLOR") {
            colorAdapter.clearSelection()
            pickerAdapter.clearSelection()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and reapplies the saved ColorPrefs ID to both adapters. It does
     * nothing unless the saved kind is "ID_COLOR".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAttachViewBg(eventAttachViewBg: EventAttachViewBg) {
        if (ColorPrefs.selectedType != "ID_COLOR") {
            return
        }
        ColorPrefs.selectedId?.run {
            pickerAdapter.selectItemById(this)
        }

        ColorPrefs.selectedId?.run {
            colorAdapter.selectItemById(this)
        }
    }

    /**
     * After a picked color changes, only row 0 is redrawn, and only when that row is the reset
     * entry. Its ID is compared as a string with resetId.toString().
     */
    @Subscribe
    fun onPickedColor(event: ColorChangedEvent) {
        val firstItem = colorAdapter.items.getOrNull(0)
        if (firstItem?.id == ColorPalettes.resetId.toString()) {
            colorAdapter.notifyItemChanged(0, Unit)
        }
    }


    // Reports whether the list has reached its scroll edge in the current drag direction
    class EdgeScrollTouchListener : RecyclerView.OnItemTouchListener {
        /**
         * X of the last ACTION_DOWN, truncated to an int. Each move is compared with this down
         * point, not with the previous move.
         */
        var lastTouchX = 0
        /**
         * Always returns false, so the RecyclerView keeps handling the gesture and this listener
         * only reports edge state.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = e.x.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    // True when the finger is left of the down point. For example, down at 200 and
                    // move at 150 counts as a leftward drag, which checks the end of the list.
                    val isFlingTouch = e.x < lastTouchX

                    // Both branches cast the layout manager to LinearLayoutManager, so any other
                    // kind throws ClassCastException. Leftward: with 10 items, an edge is reported
                    // when item 9 is fully visible. Otherwise: an edge is reported when item 0 is
                    // fully visible. With no adapter or no items, itemCount - 1 is -1, which
                    // matches the NO_POSITION the finder returns when nothing is visible.
                    if (isFlingTouch && rv.layoutManager.let {
                            it as LinearLayoutManager
                            it.findLastCompletelyVisibleItemPosition() == (rv.adapter?.itemCount
                                ?: 0) - 1
                        } || !isFlingTouch && rv.layoutManager.let {
                            it as LinearLayoutManager
                            it.findFirstCompletelyVisibleItemPosition() == 0
                        }
                    ) {
                        EventBus.getDefault().post(ScrollEdgeEvent(true))
                        return false
                    }

                    // Not at an edge in the current drag direction.
                    EventBus.getDefault().post(ScrollEdgeEvent(false))

                }
                // A finished gesture always reports the edge state as true, and the down point is
                // reset.
                MotionEvent.ACTION_UP -> {
                    lastTouchX = 0
                    EventBus.getDefault().post(ScrollEdgeEvent(true))
                }
            }
            return false
        }

        /**
         * Left empty because onInterceptTouchEvent never returns true, so these calls never take
         * over the gesture.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

    }
}
