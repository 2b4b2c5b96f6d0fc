/*
 * A bottom panel with three tabs (filter, glitter, adjust), each backed by a sub-view that is
 * built lazily and swapped into frameSubFilter when its tab is tapped. Choices made in the filter
 * and glitter pickers are passed to onFilterChange together with the stored filterIndex, and
 * adjust edits go out through onAdjustChanged. applyFilter stores the index, filter and params,
 * may switch to the tab that fits the filter's type, then pushes the image and values into all
 * three sub-views. The Done button calls onDone.
 */
package app.adjust2

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ThreeCardPanelBinding
import app.filter.AdjustmentType
import app.filter.FilterItems
import app.filter.FilterSample
import app.ui.SelectionManager
import app.ui.SelectionManager.SelectionGroup
import unnamed.setClickListener

class FilterPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {


  private val binding : ThreeCardPanelBinding
  private val transitions = SelectionManager()

  var onDone: (() -> Unit)? = null

  /**
   * Each sub-view gets a generated id and is first created inside init, when its callback is
   * assigned.
   */
  private val mFilterImageController: FilterPickerView by lazy {
    FilterPickerView(context).apply {
      id = generateViewId()
    }
  }

  private val mGlitterViewController: FilterView by lazy {
    FilterView(context).apply {
      id = generateViewId()
    }
  }
  private val mAdjustImageController: AdjustView by lazy {
    AdjustView(context).apply {
      id = generateViewId()
    }
  }


  init {

    binding = ThreeCardPanelBinding.inflate(LayoutInflater.from(context), this, true)
    // One group per tab; the click listener below compares the clicked view against these same
    // anchor views.
    transitions.groups.add(SelectionGroup().apply {
      anchorView = binding.lnFilter
      binding.filterChild.also(views::add)
      binding.filterParent.also(views::add)
    })
    transitions.groups.add(SelectionGroup().apply {
      anchorView = binding.lnGlitter
      binding.glitterChild.also(views::add)
      binding.glitterParent.also(views::add)
    })
    transitions.groups.add(SelectionGroup().apply {
      anchorView = binding.lnAdjust
      binding.adjustChild.also(views::add)
      binding.adjustParent.also(views::add)
    })

    // Picking a NONE-type filter first resets the adjust view with a NONE sample, then reports the
    // choice. The index sent is filterIndex, which stays -1 until applyFilter is called.
    mFilterImageController.onFilterChange = { filter ->

      if (filter?.filterType == AdjustmentType.NONE) {
        mAdjustImageController.applyAdjustment(FilterSample(filterType = AdjustmentType.NONE), false)
      }
      onFilterChange?.onFilterSelected(filterIndex, filter)
    }

    mGlitterViewController.onFilterChange = { filter ->
      if (filter?.filterType == AdjustmentType.NONE) {
        mAdjustImageController.applyAdjustment(FilterSample(filterType = AdjustmentType.NONE), false)
      }
      onFilterChange?.onFilterSelected(filterIndex, filter)
    }

    mAdjustImageController.onAdjustFilterChange = (object : AdjustView.OnAdjustFilterChangeListener {
      override fun onFilterChanged(index: Int, filterInfo: FilterSample) {
        onFilterChange?.onAdjustChanged(index, filterInfo)
      }
    })

    // Clicks on any view other than the three anchors match no branch and change nothing.
    transitions.setClickListener(300) {
      when(it){
        binding.lnFilter -> showPanel(mFilterImageController)
        binding.lnGlitter -> showPanel(mGlitterViewController)
        binding.lnAdjust -> showPanel(mAdjustImageController)
      }
    }
    setupClickListeners()

    // The filter tab's content is what shows first.
    showPanel(mFilterImageController)
  }


  private var currentFilter: FilterSample? = null
  interface FilterChangeListener {
    fun onFilterSelected(index: Int, filter: FilterSample?)
    fun onAdjustChanged(position: Int, filter: FilterSample?)
  }


  private var filterParams: Map<AdjustmentType, Float>? = null
  private var filterIndex = -1

  public var onFilterChange: FilterChangeListener? = null

  fun showPanel(panel : ConstraintLayout){
    // Showing the panel that is already in the frame does nothing, so it is not removed and
    // re-added. Otherwise the frame is emptied, so it holds one sub-view at a time, laid out at
    // full width and content height.
    if(binding.frameSubFilter.indexOfChild(panel) == -1) {
      binding.frameSubFilter.removeAllViews()
      binding.frameSubFilter.addView(panel, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
  }

  // Consumes every touch so it does not reach the views underneath the panel.
  override fun onTouchEvent(event: MotionEvent): Boolean = true

  private fun setupClickListeners() {
    binding.doneButton.setClickListener {
      onDone?.invoke()
    }
  }


  fun applyFilter(path: String?, bitmap: Bitmap?,index: Int, filter: FilterSample?, params: HashMap<AdjustmentType, Float>?, switchPanel: Boolean) {

    // These fields keep the latest selection; applyFilter is their only writer.
    filterIndex = index
    currentFilter = filter
    filterParams = params
    // For example, with switchPanel true and a filter whose type is in FilterItems.glitterTypes,
    // the glitter tab is selected; any other type selects the filter tab. With switchPanel false
    // the visible tab stays as it is.
    if(switchPanel){
      val isGlitter = currentFilter?.filterType in FilterItems.glitterTypes
      if(isGlitter) {
        transitions.setSelectedView(binding.lnGlitter, false)
        showPanel(mGlitterViewController)
      }
      else{
        transitions.setSelectedView(binding.lnFilter, false)
        showPanel(mFilterImageController)
      }
    }

    // All three sub-views are refreshed whether or not they are visible, so switching tabs later
    // shows current data.
    mFilterImageController.setImage(bitmap, path, currentFilter)
    mGlitterViewController.setImage(bitmap, path, currentFilter)
    mAdjustImageController.updateAdjustValues(filterIndex, filterParams, switchPanel)
  }


  fun showAdjustPanel() {
    // Selects the adjust tab from code, then shows its sub-view in the frame.
    transitions.setSelectedView(binding.lnAdjust, false)
    showPanel(mAdjustImageController)
  }


  companion object

}
