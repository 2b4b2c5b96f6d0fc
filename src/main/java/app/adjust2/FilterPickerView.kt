/*
 * Shows a horizontal strip of image filters with a strength seek bar, and reports the user's
 * choice through onFilterChange. The init block builds a fixed list of filter samples, numbers
 * them, hands them to an ImageStripAdapter and wires two inputs. Picking an item copies it into
 * selectedFilter and fires the callback at once. Finishing a seek-bar drag writes the new strength
 * into that copy and fires the callback again. setImage supplies the preview bitmap and restores a
 * previous selection, and selectedFilter is the state both paths share.
 */
package app.adjust2

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.RecyclerSeekBinding
import app.filter.AdjustmentType
import app.filter.FilterItems
import app.filter.FilterSample
import app.mirrorlist.ImageStripAdapter
import app.util3.setVisibleOr
import com.valdaza.minebex.R

class FilterPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
  /**
   * Inflates the child layout with this view as the parent, so the recycler view, seek bar and
   * percent label become children of this ConstraintLayout.
   */
  private val binding: RecyclerSeekBinding = RecyclerSeekBinding.inflate(
    LayoutInflater.from(
        context
    ), this
  )
  /**
   * The adapter is built on first access, and that first access happens in init when the items are
   * set, so the context is already available.
   */
  private val _filterAdapterLazy: Lazy<ImageStripAdapter> = lazy { ImageStripAdapter(context) }
  private val filterAdapter by _filterAdapterLazy
  /**
   * Called with selectedFilter after an item is picked and after a drag ends. It can receive null
   * if no selection exists yet, for example when the drag ends before any pick and setImage was
   * given null.
   */
  var onFilterChange:((FilterSample?) -> Unit)? = null
  /**
   * After a pick, this holds a copy of the adapter item rather than the item itself. After
   * setImage, it is the caller's own object, so later drags change that object's filterProgress.
   */
  var selectedFilter: FilterSample? = null
  init {
    // Every entry except "None" names a thumbnail asset and a path, while "None" uses a drawable
    // resource and starting values of 50f instead of 100f. The last eight entries give path as two
    // semicolon-separated integers instead of a PNG asset path, so path is not always a file name.
    val filters: ArrayList<FilterSample> = arrayListOf(
        FilterSample("None", AdjustmentType.NONE, 50f, 50f, sampleRes = R.drawable.none),
        FilterSample(
            "Ancient", AdjustmentType.ANCIENT, 100f, 100f,
            sampleAsset= "filter/thumb/Ancient.webp",
            path = "filters/legacy/imgly_lut_ancient.png",
        ),
        FilterSample("Cottoncandy", AdjustmentType.COTTONCANDY, 100f, 100f,
            sampleAsset= "filter/thumb/Cottoncandy.webp",
            path = "filters/legacy/imgly_lut_cottoncandy.png"),
        FilterSample("Classic", AdjustmentType.CLASSIC, 100f, 100f,
            sampleAsset= "filter/thumb/Classic.webp",
            path = "filters/legacy/imgly_lut_classic.png"),
        FilterSample("Colorful", AdjustmentType.COLORFUL, 100f, 100f,
            sampleAsset= "filter/thumb/Colorful.webp",
            path = "filters/legacy/imgly_lut_colorful.png"),
        FilterSample("Creamy", AdjustmentType.CREAMY, 100f, 100f,
            sampleAsset= "filter/thumb/Creamy.webp",
            path = "filters/legacy/imgly_lut_creamy.png"),
        FilterSample("Fixie", AdjustmentType.FIXIE, 100f, 100f,
            sampleAsset= "filter/thumb/Fixie.webp",
            path = "filters/legacy/imgly_lut_fixie.png"),
        FilterSample("Food", AdjustmentType.FOOD, 100f, 100f,
            sampleAsset= "filter/thumb/Food.webp",
            path = "filters/legacy/imgly_lut_food.png"),
        FilterSample("Fridge", AdjustmentType.FRIDGE, 100f, 100f,
            sampleAsset= "filter/thumb/Fridge.webp",
            path = "filters/legacy/imgly_lut_fridge.png"),
        FilterSample("Clam", AdjustmentType.CLAM, 100f, 100f,
            sampleAsset= "filter/thumb/Clam.webp",
            path = "filters/legacy/imgly_lut_glam.png"),
        FilterSample("Gobblin", AdjustmentType.GOBBLIN, 100f, 100f,
            sampleAsset= "filter/thumb/Gobblin.webp",
            path = "filters/legacy/imgly_lut_gobblin.png"),
        FilterSample("Highcontrast", AdjustmentType.HIGHCONTRAST, 100f, 100f,
            sampleAsset= "filter/thumb/Highcontrast.webp",
            path = "filters/legacy/imgly_lut_highcontrast.png"),
        FilterSample("Highcarb", AdjustmentType.HIGHCARB, 100f, 100f,
            sampleAsset= "filter/thumb/Highcarb.webp",
            path = "filters/legacy/imgly_lut_highcarb.png"),
        FilterSample("K1", AdjustmentType.K1, 100f, 100f,
            sampleAsset= "filter/thumb/K1.webp",
            path = "filters/legacy/imgly_lut_k1.png"),
        FilterSample("K6", AdjustmentType.K6, 100f, 100f,
            sampleAsset= "filter/thumb/K6.webp",
            path = "filters/legacy/imgly_lut_k6.png"),
        FilterSample("Keen", AdjustmentType.KEEN, 100f, 100f,
            sampleAsset= "filter/thumb/Keen.webp",
            path = "filters/legacy/imgly_lut_keen.png"),
        FilterSample("Lomo", AdjustmentType.LOMO, 100f, 100f,
            sampleAsset= "filter/thumb/Lomo.webp",
            path = "filters/legacy/imgly_lut_lomo.png"),
        FilterSample("Lomo100", AdjustmentType.LOMO100, 100f, 100f,
            sampleAsset= "filter/thumb/Lomo100.webp",
            path = "filters/legacy/imgly_lut_lomo100.png"),
        FilterSample("Lucid", AdjustmentType.LUCID, 100f, 100f,
            sampleAsset= "filter/thumb/Lucid.webp",
            path = "filters/legacy/imgly_lut_lucid.png"),
        FilterSample("Mellow", AdjustmentType.MELLOW, 100f, 100f,
            sampleAsset= "filter/thumb/Mellow.webp",
            path = "filters/legacy/imgly_lut_mellow.png"),
        FilterSample("Neat", AdjustmentType.NEAT, 100f, 100f,
            sampleAsset= "filter/thumb/Neat.webp",
            path = "filters/legacy/imgly_lut_neat.png"),
        FilterSample("Pale", AdjustmentType.PALE, 100f, 100f,
            sampleAsset= "filter/thumb/Pale.webp",
            path = "filters/legacy/imgly_lut_pale.png"),
        FilterSample("Pitched", AdjustmentType.PITCHED, 100f, 100f,
            sampleAsset= "filter/thumb/Pitched.webp",
            path = "filters/legacy/imgly_lut_pitched.png"),
        FilterSample("Polasx", AdjustmentType.POLASX, 100f, 100f,
            sampleAsset= "filter/thumb/Polasx.webp",
            path = "filters/legacy/imgly_lut_polasx.png"),
        FilterSample("Pro400", AdjustmentType.PRO400, 100f, 100f,
            sampleAsset= "filter/thumb/Pro400.webp",
            path = "filters/legacy/imgly_lut_pro400.png"),
        FilterSample("Quozi", AdjustmentType.QUOZI, 100f, 100f,
            sampleAsset= "filter/thumb/Quozi.webp",
            path = "filters/legacy/imgly_lut_quozi.png"),
        FilterSample("Settled", AdjustmentType.SETTLED, 100f, 100f,
            sampleAsset= "filter/thumb/Settled.webp",
            path = "filters/legacy/imgly_lut_settled.png"),
        FilterSample("Seventies", AdjustmentType.SEVENTIES, 100f, 100f,
            sampleAsset= "filter/thumb/Seventies.webp",
            path = "filters/legacy/imgly_lut_seventies.png"),
        FilterSample("Soft", AdjustmentType.SOFT, 100f, 100f,
            sampleAsset= "filter/thumb/Soft.webp",
            path = "filters/legacy/imgly_lut_soft.png"),
        FilterSample("Steel", AdjustmentType.STEEL, 100f, 100f,
            sampleAsset= "filter/thumb/Steel.webp",
            path = "filters/legacy/imgly_lut_steel.png"),
        FilterSample("Summer", AdjustmentType.SUMMER, 100f, 100f,
            sampleAsset= "filter/thumb/Summer.webp",
            path = "filters/legacy/imgly_lut_summer.png"),
        FilterSample("Tender", AdjustmentType.TENDER, 100f, 100f,
            sampleAsset= "filter/thumb/Tender.webp",
            path = "filters/legacy/imgly_lut_tender.png"),
        FilterSample("Twilight", AdjustmentType.TWILIGHT, 100f, 100f,
            sampleAsset= "filter/thumb/Twilight.webp",
            path = "filters/legacy/imgly_lut_twilight.png"),
        FilterSample("Chest", AdjustmentType.CHEST, 100f, 100f,
            sampleAsset= "filter/thumb/Chest.webp",
            path = "filters/smooth/imgly_lut_chest.png"),
        FilterSample("Winter", AdjustmentType.WINTER, 100f, 100f,
            sampleAsset= "filter/thumb/Winter.webp",
            path = "filters/smooth/imgly_lut_winter.png"),
        FilterSample("Kdynamic", AdjustmentType.KDYNAMIC, 100f, 100f,
            sampleAsset= "filter/thumb/Kdynamic.webp",
            path = "filters/smooth/imgly_lut_kdynamic.png"),
        FilterSample("Fall", AdjustmentType.FALL, 100f, 100f,
            sampleAsset= "filter/thumb/Fall.webp",
            path = "filters/smooth/imgly_lut_fall.png"),
        FilterSample("Lenin", AdjustmentType.LENIN, 100f, 100f,
            sampleAsset= "filter/thumb/Lenin.webp",
            path = "filters/smooth/imgly_lut_lenin.png"),
        FilterSample("Pola669", AdjustmentType.POLA669, 100f, 100f,
            sampleAsset= "filter/thumb/Pola669.webp",
            path = "filters/smooth/imgly_lut_pola669.png"),
        FilterSample("Ad1920", AdjustmentType.AD1920, 100f, 100f,
            sampleAsset= "filter/thumb/Ad1920.webp",
            path = "filters/bw/imgly_lut_ad1920.png"),
        FilterSample("Bw", AdjustmentType.BW, 100f, 100f,
            sampleAsset= "filter/thumb/Bw.webp",
            path = "filters/bw/imgly_lut_bw.png"),
        FilterSample("X400", AdjustmentType.X400, 100f, 100f,
            sampleAsset= "filter/thumb/X400.webp",
            path = "filters/bw/imgly_lut_x400.png"),
        FilterSample("Litho", AdjustmentType.LITHO, 100f, 100f,
            sampleAsset= "filter/thumb/Litho.webp",
            path = "filters/bw/imgly_lut_litho.png"),
        FilterSample("Sepiahigh", AdjustmentType.SEPIAHIGH, 100f, 100f,
            sampleAsset= "filter/thumb/Sepiahigh.webp",
            path = "filters/bw/imgly_lut_sepiahigh.png"),
        FilterSample("Plate", AdjustmentType.PLATE, 100f, 100f,
            sampleAsset= "filter/thumb/Plate.webp",
            path = "filters/bw/imgly_lut_plate.png"),
        FilterSample("Sin", AdjustmentType.SIN, 100f, 100f,
            sampleAsset= "filter/thumb/Sin.webp",
            path = "filters/bw/imgly_lut_sin.png"),
        FilterSample("Blues", AdjustmentType.BLUES, 100f, 100f,
            sampleAsset= "filter/thumb/Blues.webp",
            path = "filters/vintage/imgly_lut_blues.png"),
        FilterSample("Front", AdjustmentType.FRONT, 100f, 100f,
            sampleAsset= "filter/thumb/Front.webp",
            path = "filters/vintage/imgly_lut_front.png"),
        FilterSample("Texas", AdjustmentType.TEXAS, 100f, 100f,
            sampleAsset= "filter/thumb/Texas.webp",
            path = "filters/vintage/imgly_lut_texas.png"),
        FilterSample("Celsius", AdjustmentType.CELSIUS, 100f, 100f,
            sampleAsset= "filter/thumb/Celsius.webp",
            path = "filters/vintage/imgly_lut_celsius.png"),
        FilterSample("Cool", AdjustmentType.COOL, 100f, 100f,
            sampleAsset= "filter/thumb/Cool.webp",
            path = "filters/vintage/imgly_lut_cool.png"),
        FilterSample("Elder", AdjustmentType.ELDER, 100f, 100f,
            sampleAsset= "filter/thumb/Elder.webp",
            path = "filters/cold/imgly_lut_elder.png"),
        FilterSample("Orchid", AdjustmentType.ORCHID, 100f, 100f,
            sampleAsset= "filter/thumb/Orchid.webp",
            path = "filters/cold/imgly_lut_orchid.png"),
        FilterSample("Bleached", AdjustmentType.BLEACHED, 100f, 100f,
            sampleAsset= "filter/thumb/Bleached.webp",
            path = "filters/cold/imgly_lut_bleached.png"),
        FilterSample("Bleachedblue", AdjustmentType.BLEACHEDBLUE, 100f, 100f,
            sampleAsset= "filter/thumb/Bleachedblue.webp",
            path = "filters/cold/imgly_lut_bleachedblue.png"),
        FilterSample("Breeze", AdjustmentType.BREEZE, 100f, 100f,
            sampleAsset= "filter/thumb/Breeze.webp",
            path = "filters/cold/imgly_lut_breeze.png"),
        FilterSample("Blueshadows", AdjustmentType.BLUESHADOWS, 100f, 100f,
            sampleAsset= "filter/thumb/Blueshadows.webp",
            path = "filters/cold/imgly_lut_blueshadows.png"),
        FilterSample("Sunset", AdjustmentType.SUNSET, 100f, 100f,
            sampleAsset= "filter/thumb/Sunset.webp",
            path = "filters/warm/imgly_lut_sunset.png"),
        FilterSample("Eighties", AdjustmentType.EIGHTIES, 100f, 100f,
            sampleAsset= "filter/thumb/Eighties.webp",
            path = "filters/warm/imgly_lut_eighties.png"),
        FilterSample("Evening", AdjustmentType.EVENING, 100f, 100f,
            sampleAsset= "filter/thumb/Evening.webp",
            path = "filters/warm/imgly_lut_evening.png"),
        FilterSample("K2", AdjustmentType.K2, 100f, 100f,
            sampleAsset= "filter/thumb/K2.webp",
            path = "filters/warm/imgly_lut_k2.png"),
        FilterSample("Nogreen", AdjustmentType.NOGREEN, 100f, 100f,
            sampleAsset= "filter/thumb/Nogreen.webp",
            path = "filters/warm/imgly_lut_nogreen.png"),
        FilterSample("Desert", AdjustmentType.DESERT, 100f, 100f,
            sampleAsset= "filter/thumb/Desert.webp",
            path = "-1974630;-3464919"),
        FilterSample("Peach", AdjustmentType.PEACH, 100f, 100f,
            sampleAsset= "filter/thumb/Peach.webp",
            path = "-1463368;-16760577"),
        FilterSample("Clash", AdjustmentType.CLASH, 100f, 100f,
            sampleAsset= "filter/thumb/Clash.webp",
            path= "-779761;-14483332"),
        FilterSample("Plum", AdjustmentType.PLUM, 100f, 100f,
            sampleAsset= "filter/thumb/Plum.webp",
            path = "-9119745;-14483332"),
        FilterSample("Breezy", AdjustmentType.BREEZY, 100f, 100f,
            sampleAsset= "filter/thumb/Breezy.webp",
            path = "-9896449;-4063232"),
        FilterSample("Deepblue", AdjustmentType.DEEPBLUE, 100f, 100f,
            sampleAsset= "filter/thumb/Deepblue.webp",
            path = "-13768213;-11009924"),
        FilterSample("Frog", AdjustmentType.FROG, 100f, 100f,
            sampleAsset= "filter/thumb/Frog.webp",
            path = "-10748064;-8445015"),
        FilterSample("Sunset_2", AdjustmentType.SUNSET_2, 100f, 100f,
            sampleAsset= "filter/thumb/Sunset_2.webp",
            path = "-464314;-3931970"))
    // Assigns each item its position in the list, so "None" gets index 0, "Ancient" 1, and the
    // last of the 70 entries gets 69. The list order therefore sets the indices, and inserting an
    // entry shifts every later index.
    filters.forEachIndexed { index, filterSample ->
      filterSample.index=index
      // Every item gets the same order value of 0, whatever its position.
      filterSample.order=0
    }
    filterAdapter.setItems(filters)

    // Runs when the adapter reports an item through its long-click listener, and makes that item
    // the current selection.
    filterAdapter.onItemLongClickListener = update@{ _: Int, item: FilterSample ->
      // switching to another filter type starts again from its default strength
      if (selectedFilter?.filterType != item.filterType) {
        // This changes the adapter's own item, so the reset strength also shows up the next time
        // that item is offered. When the type matches the current selection, the item keeps
        // whatever filterProgress it already had.
        item.filterProgress=item.defaultProgress
      }
      // Makes a new FilterSample, so seek-bar drags that write to selectedFilter.filterProgress
      // change this copy and leave the adapter's list item alone.
      selectedFilter = FilterSample(item.name, item.filterType,item.order,item.index,item.filterProgress,item.defaultProgress,item.sampleRes,item.sampleAsset,item.path)
      val seekBar =
          binding.seekBar
      val textView = binding.tvPercentSeekBar
      // The label's visibility is taken from the seek bar's visibility before this pick is
      // applied; the noProgress check below then sets both views again.
      textView.setVisibleOr(GONE, seekBar.visibility == VISIBLE)
      // Truncates toward zero, so 100f gives 100 and 37.9f gives 37; SeekBar also clamps the value
      // to its own range. Because this is a programmatic change, it can trigger onProgressChanged,
      // which updates the label, but not onStopTrackingTouch, so it does not fire the callback a
      // second time.
      seekBar.progress=item.filterProgress.toInt()

      // The callback fires before the label and visibility updates below, so a listener that reads
      // these views at this moment sees the state before those updates.
      onFilterChange?.invoke(selectedFilter)
      // The label text is read back from the seek bar, so it shows the clamped, truncated value
      // and not the raw float.
      val progressString=seekBar.progress.toString()
      textView.text = progressString
      // Filter types listed in FilterItems.noProgress make setVisibleOr receive true for both the
      // seek bar and the label; all other types make it receive false.
      if(FilterItems.noProgress.contains(item.filterType)){
        seekBar.setVisibleOr(GONE, true)
        textView.setVisibleOr(GONE, true)
      }else{
        seekBar.setVisibleOr(GONE, false)
        textView.setVisibleOr(GONE, false)
      }
      return@update
    }
    // A cache of 100 views is larger than the 70-item list, so views that scroll off screen are
    // kept and reused without being bound again, which keeps their thumbnails.
    binding.recyclerView.setItemViewCacheSize(100)
    binding.recyclerView.adapter = filterAdapter
    binding.seekBar.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
          // Fires for both user drags and programmatic setProgress calls, and only updates the
          // label, so a live drag changes the text but not the filter.
          override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            binding.tvPercentSeekBar.text = progress.toString()
          }

          override fun onStartTrackingTouch(seekBar: SeekBar?) {}
          override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The strength is committed only when the drag ends. If selectedFilter is null,
            // nothing is stored, but the callback still runs, with null.
            selectedFilter?.filterProgress = binding.seekBar.progress.toFloat()
            onFilterChange?.invoke(selectedFilter)
          }
        }
    )
  }
  /**
   * Sets the preview image on the adapter and restores a previous selection. A null filterSample
   * clears selectedFilter, but the strip still highlights a default NONE sample.
   */
  fun setImage(image: Bitmap?, imagePath: String?, filterSample:FilterSample?){
    filterAdapter.setPreviewImage(image, imagePath)
    // Stores the caller's reference without copying it, unlike a pick from the strip, which stores
    // a copy.
    selectedFilter=filterSample
    // The lambda receives the position of the selected item in the strip. A null argument is
    // replaced by a sample with only filterType NONE set, which normally matches "None" at
    // position 0.
    filterAdapter.selectItem(filterSample?: FilterSample(filterType = AdjustmentType.NONE)){
      // Position 0 and types outside noProgress skip the early return. For example, a filter at
      // position 5 whose type is in noProgress only scrolls, leaving the seek bar and label as
      // they were.
      if (it != 0) {
        if(FilterItems.noProgress.contains(filterSample?.filterType)){
          binding.recyclerView.scrollToPosition(it)
          return@selectItem
        }
      }
      // Every case that reaches this line passes false for the seek bar, and the label is then set
      // from whether the seek bar ended up VISIBLE, so the two views stay in step.
      binding.seekBar.setVisibleOr(GONE, false)
      binding.tvPercentSeekBar.setVisibleOr(GONE, binding.seekBar.visibility == VISIBLE)
      // Scrolls so the restored item is in view; this runs on both branches, so the strip always
      // ends up at the selected position.
      binding.recyclerView.scrollToPosition(it)
    }
  }
}
