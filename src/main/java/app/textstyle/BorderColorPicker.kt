/*
 * Builds a border settings panel with a stroke-width slider and a scrolling palette list. The list
 * has a leading none section followed by colour groups. Palette taps and slider drags are reported
 * through onTextBorderChange, each tagged with the sticker id read at that moment. The slider is
 * enabled only while a border colour is held in oldColor, so setOldColor sets both the slider
 * state and the colour the picker dialog opens with. setup loads a sticker's current stroke into
 * the panel, and two tabs jump to and follow the two sections of the list.
 */
package app.textstyle

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background3.ColorModel
import app.background3.ColorPalettes
import app.binding.SeekListPanelBinding
import app.collage.picker.PaletteAdapter
import app.model.TextStickerModel
import app.sticker.ui.BorderChangeListener
import app.sticker.ui.TextStickerEditorView
import app.ui.SelectionManager
import app.colorpicker.ColorPickerDialog
import unnamed.setOnSeekBarListener

@SuppressLint("SetTextI18n")
class BorderColorPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {

    /**
     * Receives stroke width and border colour changes; while it is null, changes only update this
     * panel.
     */
    var onTextBorderChange: BorderChangeListener? = null

    /**
     * Index of the first colour-group entry, equal to the size of the leading none list. It is set
     * by getAllColor and marks the boundary between the two tabs.
     */
    private var normalStartIndex: Int = 0

    /**
     * Current border colour, or null when there is no border. Null disables the slider and makes
     * the picker dialog open at black.
     */
    private var oldColor: Int? = null
    /**
     * Read on every access, so each callback targets whichever sticker is current at that time.
     */
    private val mStickerId get() = TextStickerEditorView.currentViewId
    private val visibilityAnimator = SelectionManager()

    /**
     * Clearing the colour also resets the slider and its label to 30, so a later border starts
     * from that width. A non-null colour leaves the progress as it is.
     */
    fun setOldColor(oldColor: Int?) {
        binding.seekBar.isEnabled = oldColor != null
        if (oldColor == null) {
            binding.seekBar.progress = 30
            binding.labelOne.text = binding.seekBar.progress.toString()
        }
        this.oldColor = oldColor
    }

    private val colorAdapter = PaletteAdapter()

    val binding: SeekListPanelBinding
    /**
     * Must run before normalStartIndex is read. The colour groups are built with the list's
     * current size, so they start right after the none entries.
     */
    private fun getAllColor(): MutableList<ColorModel> {
        val collection = ColorPalettes.buildNoneList(true)
        normalStartIndex = collection.size
        collection.addAll(ColorPalettes.splitColorGroups(collection.size))
        return collection
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scrolls to the first active palette entry so a selection made before attach is visible;
        // the -1 that indexOfFirst returns for no match is filtered out.
        colorAdapter.items.indexOfFirst { it?.isActive == true }.takeIf { it >= 0 }?.apply {
            binding.recyclerView.scrollToPosition(this)
        }
    }

    init {
        binding = SeekListPanelBinding.inflate(LayoutInflater.from(context), this, true)
        colorAdapter.setItems(getAllColor())
        binding.recyclerView.adapter = colorAdapter
        setOldColor(null)
        binding.labelOne.text = binding.seekBar.progress.toString()
        binding.seekBar.setOnSeekBarListener { _, progress, fromUser ->
            if (fromUser) {
                binding.labelOne.text = "$progress"
                // Only drags by the user are reported, and the width is sent as a fraction:
                // progress 30 becomes 0.3.
                onTextBorderChange?.onStrokeWidthChanged( progress / 100F, mStickerId)
            }
        }



        visibilityAnimator.groups.add(
            SelectionManager.SelectionGroup().apply {
                anchorView = binding.tvTabColor
                views.add(binding.tabColorIndicator)
            }
        )
        visibilityAnimator.groups.add(
            SelectionManager.SelectionGroup().apply {
                anchorView = binding.tvTabGradient
                views.add(binding.tabGradientIndicator)
            }
        )
        visibilityAnimator.setClickListener(300) { view ->
            if (binding.tvTabColor == view) binding.recyclerView.scrollToPosition(0)
            else if (binding.tvTabGradient == view) {
                // Brings the first colour-group entry to the start of the list; if the layout
                // manager is not a LinearLayoutManager, nothing happens.
                binding.recyclerView.layoutManager.let { it2 -> it2 as? LinearLayoutManager }?.scrollToPositionWithOffset(normalStartIndex,0)
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.recyclerView.layoutManager.let { it as? LinearLayoutManager }?.apply {
                    // The tab highlight follows the list: once the first visible row reaches
                    // normalStartIndex the gradient tab is selected, otherwise the colour tab.
                    val firstVisiblePosition = findFirstVisibleItemPosition()

                    if (firstVisiblePosition >= normalStartIndex){
                        visibilityAnimator.setSelectedView(binding.tvTabGradient,false)
                    }
                    else {
                        visibilityAnimator.setSelectedView(binding.tvTabColor,false)
                    }
                }
            }
        })

        colorAdapter.onItemClickListener = { _, item ->
            when (item.modelType) {
                ColorModel.ColorType.NONE -> {
                    setOldColor(null)
                    onTextBorderChange?.onTextureChanged(mStickerId, null)
                }

                ColorModel.ColorType.NORMAL -> {
                    setOldColor(item.primaryColor)
                    onTextBorderChange?.onTextureChanged(mStickerId, item)
                }

                // Opens a dialog seeded with the current border colour, or black; the chosen
                // colour comes back through BorderColorSelector, not through this listener.
                ColorModel.ColorType.PICKER -> {
                    ColorPickerDialog(
                        context,
                        oldColor ?: Color.BLACK,
                        BorderColorSelector(this@BorderColorPicker)
                    ).dialog
                        .show()
                }

                else -> Unit
            }
        }
    }

    fun setup(
        item: TextStickerModel?
    ) {
        item?.strokeColor?.let { color->
            if (color.color == null && color.gradients == null) return@let
            // Marks that a border exists, which enables the slider, and the picker dialog will
            // then start from black.
            setOldColor(Color.BLACK)
            // Stroke size is stored as a fraction, so 0.25 shows as 25.
            binding.seekBar.progress = (item.strokeSizePercent * 100).toInt()
            binding.labelOne.text = binding.seekBar.progress.toString()
            // A plain colour takes priority over gradients. The return leaves setup entirely, so
            // the no-stroke reset below is skipped.
            color.color?.run {
                val scrollPosition =
                    colorAdapter.items.indexOfFirst { it?.primaryHex == this }
                if (scrollPosition >= 0) binding.recyclerView.scrollToPosition(scrollPosition)
                colorAdapter.selectByName(this)
                return
            }
            color.gradients?.run {
                // Gradients are matched by their first entry against each item's primary hex. With
                // no match, nothing is selected and the list does not scroll.
                val bgGradient = this.first()
                val scrollPosition =
                    colorAdapter.items.indexOfFirst { it?.primaryHex == bgGradient }
                if (scrollPosition >= 0) binding.recyclerView.scrollToPosition(scrollPosition)
                colorAdapter.items.getOrNull(scrollPosition)?.run {
                    colorAdapter.selectItem(this)
                }
                return
            }
            return
        }

        // With no stroke, the selection is cleared and the listener is told there is no border
        // colour and the size shown on the slider.
        colorAdapter.clearSelection()
        binding.seekBar.progress = 30
        binding.labelOne.text = binding.seekBar.progress.toString()
        onTextBorderChange?.onTextureChanged( mStickerId,null)
        onTextBorderChange?.onStrokeWidthChanged(binding.seekBar.progress / 100F, mStickerId)
        binding.recyclerView.scrollToPosition(0)
        setOldColor(null)
    }

}
