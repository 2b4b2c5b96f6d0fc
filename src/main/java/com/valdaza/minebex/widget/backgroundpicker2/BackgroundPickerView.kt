/*
 * A background-picker panel with a category strip and a pager of category pages, showing a shimmer
 * until category data first arrives. It keeps two BackgroundInfo copies: backgroundInfo is the
 * live edit and saveBackgroundInfo the committed state. applyConfigFrame sets both copies;
 * EventBus events and picked colors change only the live one. Close restores the saved copy, and
 * done first copies the live state into the saved one. Changes are reported through
 * OnBackgroundItemListener. The view listens to EventBus only while attached to a window, and it
 * consumes all touches.
 */
package com.valdaza.minebex.widget.backgroundpicker2

import app.palette.CategoryPagerAdapter
import app.palette.ColorAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.background3.BackgroundInfo
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.background3.GradientModel
import app.backgroundpicker.BackgroundScrollRunnable
import ads.fragment.BaseActivity
import com.valdaza.minebex.widget.imagepicker.ViewImagePicker
import app.binding.ShimmerPagerBinding
import minebex.editor.ConfigFrameInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.di2.ChangeBackgroundEvent
import app.di2.ColorSelectedEvent
import app.di2.EventAttachViewBg
import app.di2.ScrollEdgeEvent
import io.supercharge.shimmerlayout.ShimmerLayout
import listener.BackgroundSelectionListener
import app.collage.picker.MediaItem
import app.picture.model.PictureUi
import app.util3.ColorPrefs
import app.util3.TextSpanUtils.setVisibleOr
import app.util3.toHexColor
import background.BackgroundData

@SuppressLint("ClickableViewAccessibility")
class BackgroundPickerView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
  ConstraintLayout(context, attr) {
  var onDone: (() -> Unit)? = null
  var onClose: (() -> Unit)? = null
  var onScrollListener: ViewImagePicker.ScrollListener? = null
  var onBackgroundItemListener: OnBackgroundItemListener? = null

  val maxHeightRecycler: Int
    get() = 1000

  private lateinit var configFrameInfo: ConfigFrameInfo
  /**
   * Null when the context is not a FragmentActivity; the pager then has no adapter, and every step
   * that uses the pager adapter is skipped.
   */
  private val pagerAdapter: CategoryPagerAdapter?
  val binding: ShimmerPagerBinding
  var backgroundInfo = BackgroundInfo()
  /**
   * Folder name of the category to jump to on first data load, so it has to be set before
   * updateCategories to take effect.
   */
  private var targetCategoryId = ""
  lateinit var saveBackgroundInfo: BackgroundInfo

  private val mBgCategoriesAdapter: ColorAdapter by lazy { ColorAdapter() }

  init {
    val root = LayoutInflater.from(context).inflate(2131558786, this, false)
    addView(root)

    // Typed Nothing so each lookup's elvis branch throws with the resource name of the missing ID.
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val btnClose = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362225)
      ?: missingView(2131362225)
    val btnDone = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362239)
      ?: missingView(2131362239)
    val shimmerLayout = ViewBindings.findChildViewById<ShimmerLayout>(root, 2131362741)
      ?: missingView(2131362741)
    val frameLayout = ViewBindings.findChildViewById<FrameLayout>(root, 2131362799)
      ?: missingView(2131362799)
    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, 2131362800)
      ?: missingView(2131362800)
    val viewPager = ViewBindings.findChildViewById<ViewPager2>(root, 2131363091)
      ?: missingView(2131363091)
    binding = ShimmerPagerBinding(
      root as ConstraintLayout,
      btnClose,
      btnDone,
      shimmerLayout,
      frameLayout,
      recyclerView,
      viewPager
    )
    // Here backgroundInfo is still a fresh BackgroundInfo, so closing before applyConfigFrame
    // restores that default state.
    saveBackgroundInfo = backgroundInfo.copy()

    btnClose.setOnClickListener { rollBack() }
    // Done keeps the chosen background, then runs the close sequence, so onClose fires before onDone.
    btnDone.setOnClickListener { commitBackground() }
    onScrollListener?.onHeightChanged(maxHeightRecycler)

    val activity = context as? FragmentActivity
    pagerAdapter = if (activity != null) {
      CategoryPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
    } else {
      null
    }
    recyclerView.adapter = mBgCategoriesAdapter
    viewPager.adapter = pagerAdapter
    viewPager.offscreenPageLimit = 3

    // Long-pressing a strip item jumps the pager to the same index without animation; indices
    // match because updateCategories feeds both the same list.
    mBgCategoriesAdapter.onItemLongClickListener = { pos, _ -> binding.viewPager.setCurrentItem(pos, false) }

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      // Keeps the strip in step with swipes: the matching item is selected, or skipped if the
      // index is past the strip's items, and the scroll is posted to run later on the UI thread.
      override fun onPageSelected(position: Int) {
        mBgCategoriesAdapter.items.getOrNull(position)
          ?.let { mBgCategoriesAdapter.selectItem(it) }
        binding.recyclerView.post(BackgroundScrollRunnable(this@BackgroundPickerView, position))
      }
    })

    (context as? BaseActivity)?.progressListeners?.set(1) { category, color ->
      if (category == 1) {
        // Only category 1 acts: the old background is cleared and replaced by a single-color model
        // whose hex and int lists each hold the one picked color.
        backgroundInfo.clear()
        val colorModel = ColorModel(
          id = ColorPalettes.PICKED_COLOR_ID,
          type = ColorModel.ColorType.NORMAL,
          colorHex = listOf(color.toHexColor()),
          colorInt = listOf(color)
        )
        backgroundInfo.backgroundColor = colorModel
        onBackgroundItemListener?.onBackgroundItemChanged(
          backgroundInfo.categoryBgId,
          backgroundInfo
        )
      }
    }
    shimmerLayout.startShimmerAnimation()
    // One-shot observer that unregisters itself on its first onChanged, then scrolls the strip and
    // hides the shimmer; pos > 0 means a match at index 0 or no match (-1) leaves the strip where
    // it is.
    mBgCategoriesAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        mBgCategoriesAdapter.unregisterAdapterDataObserver(this)
        val pos = mBgCategoriesAdapter.items.indexOfFirst { it?.folderName == targetCategoryId }
        if (pos > 0) {
          binding.recyclerView.scrollToPosition(pos)
        }
        binding.shimmerLayout.stopShimmerAnimation()
        binding.shimmerLayout.setVisibleOr(View.GONE, false)
      }
    })

    // The same one-shot pattern for the pager; a null adapter or no match yields -1, so the page
    // does not move.
    pagerAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
      override fun onChanged() {
        pagerAdapter?.unregisterAdapterDataObserver(this)
        val pos =
          pagerAdapter?.categories?.indexOfFirst { it.folderName == targetCategoryId } ?: -1
        if (pos > 0) {
          binding.viewPager.setCurrentItem(pos, false)
        }
        binding.shimmerLayout.stopShimmerAnimation()
        binding.shimmerLayout.setVisibleOr(View.GONE, false)
      }
    })
  }

  /** The done button's action: the chosen background is kept, then close's sequence and onDone. */
  fun commitBackground() {
    // Stored as a copy, so later edits to backgroundInfo do not change the committed state.
    saveBackgroundInfo = backgroundInfo.copy()
    rollBack()
    onDone?.invoke()
  }

  fun rollBack() {
    // A copy again, so the saved state survives further edits; listeners hear the restored
    // background before onClose runs.
    backgroundInfo = saveBackgroundInfo.copy()

    onBackgroundItemListener?.onBackgroundItemChanged(backgroundInfo.categoryBgId, backgroundInfo)

    // Rollback event before hide
    onClose?.invoke()
  }

  fun applyConfigFrame(configFrameInfo: ConfigFrameInfo) {
    this.configFrameInfo = configFrameInfo
    // Both fields get independent copies of the frame's background, so the picker opens with
    // nothing uncommitted.
    saveBackgroundInfo = configFrameInfo.background.copy()
    backgroundInfo = this.configFrameInfo.background.copy()
    ColorPrefs.apply {
      savedCategoryId = backgroundInfo.categoryBgId
      saveDescription = backgroundInfo.describe()
      customImages = configFrameInfo.customImages?.getCollageImagePaths()?.toMutableList() ?: mutableListOf()
    }
    // Posted only after ColorPrefs holds the new frame's category, description and image paths.
    EventBus.getDefault().post(EventAttachViewBg())
  }

  fun updateCategories(models: List<MediaItem>) {
    mBgCategoriesAdapter.setItems(models)
    // The pager adapter's list is replaced in place, and the full notifyDataSetChanged lets the
    // one-shot pager observer run on first load.
    pagerAdapter?.let { adapter ->
      with(adapter.categories) {
        clear()
        addAll(models)
      }
      adapter.notifyDataSetChanged()
    }
  }

  fun setTargetCategoryId(categoryId: String) {
    targetCategoryId = categoryId
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Paired with the unregister in onDetachedFromWindow, so events posted while detached are not
    // received.
    EventBus.getDefault().register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun onChangeBackground(event: ChangeBackgroundEvent) {
    ColorPrefs.apply {
      savedCategoryId = event.categoryId
      // A description is stored only for BackgroundData items; any other item type stores null.
      saveDescription = (event.backgroundItem as? BackgroundData)?.id
    }
    // Set before the when, so an item of an unmatched type still records the category while the
    // other fields stay as they were.
    backgroundInfo.categoryBgId = event.categoryId
    // Each branch clears the previous background, sets the category again, stores the item in its
    // matching field and reports the change; other item types skip both the clear and the report.
    when (val item = event.backgroundItem) {
      is ColorModel -> {
        backgroundInfo.clear()
        backgroundInfo.categoryBgId = event.categoryId
        backgroundInfo.backgroundColor = item
        onBackgroundItemListener?.onBackgroundItemChanged(
          event.categoryId,
          backgroundInfo
        )
      }
      is PictureUi -> {
        backgroundInfo.clear()
        backgroundInfo.categoryBgId = event.categoryId
        // Gallery photos keep the event's blur and go into backgroundPhoto; any other PictureUi is
        // stored as a pattern.
        if (event.categoryId == "ID_CUSTOM_FROM_GALLERY") {
          backgroundInfo.blur = event.blur.toFloat()
          backgroundInfo.backgroundPhoto = item
        } else {
          backgroundInfo.backgroundPatternModel = item
        }
        onBackgroundItemListener?.onBackgroundItemChanged(
          backgroundInfo.categoryBgId,
          backgroundInfo
        )
      }
      is GradientModel -> {
        backgroundInfo.clear()
        backgroundInfo.categoryBgId = event.categoryId
        backgroundInfo.backgroundGradient = item
        onBackgroundItemListener?.onBackgroundItemChanged(
          backgroundInfo.categoryBgId,
          backgroundInfo
        )
      }
    }
    // Runs for every event, matched or not, after any onBackgroundItemChanged call.
    onBackgroundItemListener?.onBackgroundSelected(event.categoryId, event.backgroundItem)
  }

  @Subscribe
  fun onPickColor(event: ColorSelectedEvent) {
    onBackgroundItemListener?.onColorPicked(event.color)
  }

  @Subscribe
  fun onViewPagerSetup(event: ScrollEdgeEvent) {
    // Turns swiping between pages on or off as the event requests.
    binding.viewPager.isUserInputEnabled = event.enabled
  }

  // Consume invalid event
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return true
  }

  /**
   * Extends the selection listener with a callback that receives the whole BackgroundInfo on each
   * change.
   */
  interface OnBackgroundItemListener : BackgroundSelectionListener {
    fun onBackgroundItemChanged(id: String, bg: BackgroundInfo)
  }
}
