/*
 * Hosts two linked lists: an option list fed by BackgroundAdapter and a label list fed by
 * LabelAdapter, where each label covers a range of option positions. Scrolling the option list
 * selects the label whose range holds the first visible option. Tapping a label scrolls the option
 * list to the start of its range. Choosing an option reports its image path through
 * onChangeBackground, and the reset button reports null and clears every selected flag.
 */
package com.valdaza.minebex.ui.cutoutimage.background

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background2.BackgroundAdapter
import app.background2.LabelAdapter
import app.background2.LabelItem
import ads.fragment.AdCallbacks
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.binding.DualListBinding
import unnamed.setClickListener
import app.util3.ImageActivityLauncher
import app.util3.postOnMainDelayed

class BackgroundRemoveController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {
    /**
     * Inflated with attachToParent set to true, so the list layout becomes this view's child
     * during construction.
     */
    private val binding = DualListBinding.inflate(LayoutInflater.from(context), this, true)
    private val thumbnailAdapter = LabelAdapter()
    private val optionAdapter = BackgroundAdapter()
    /**
     * Last label chosen by scrolling; the equality check against it stops the same label being
     * selected again on every scroll event.
     */
    private var selectedItem: LabelItem? = null

    /**
     * Receives the chosen option's srcImage, or null when reset is tapped.
     */
    var onChangeBackground: ((path: String?) -> Unit)? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = binding.listView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val currentIndex = layoutManager.findFirstVisibleItemPosition()
                // Iterate over a copy so selection changes don't disturb the loop
                val list = thumbnailAdapter.items.filterNotNull()
                for (item in list) {
                    // Each label spans option positions value..level inclusive; e.g. value 4,
                    // level 9 and first visible position 6 select that label and scroll the label
                    // list to it. The loop does not stop at a match, so with overlapping ranges
                    // the last matching label wins.
                    val startIndex = item.value
                    val endIndex = item.level
                    if (currentIndex in startIndex..endIndex) {
                        if (item != selectedItem) {
                            selectedItem = item
                            val index = thumbnailAdapter.items.indexOf(item)
                            if (index > -1) {
                                binding.secondList.scrollToPosition(index)
                            }
                            thumbnailAdapter.selectItem(item)
                        }
                    }
                }
            }
        }
    }

    init {
        binding.secondList.adapter = thumbnailAdapter
        binding.listView.adapter = optionAdapter
        // Runs only when the hosting context implements AdCallbacks; only the first returned path
        // is used, and it is stored on the item with id "bg_gallery_id" before that item is
        // selected.
        optionAdapter.galleryListener = { _, _ ->
            if (context is AdCallbacks) {
                val extra = ExtraPickImageTransfer()
                ImageActivityLauncher.startImagePickerActivityForResult(
                    context, 22,
                    ActivityType.SINGLE_PICKER, "EXTRA_IMAGES", extra
                ) { requestCode, data ->
                    if (requestCode == 22 && data != null) {
                        val results = data.getStringArrayListExtra("EXTRA_IMAGES")
                        val path = results?.firstOrNull()
                        if (path != null) {
                            val background =
                                optionAdapter.items.firstOrNull { it?.id == "bg_gallery_id" }
                            if (background != null) {
                                background.srcImage = path
                                optionAdapter.selectItem(background)
                            }
                        }

                    }
                }
            }
        }
        optionAdapter.colorListener = { _, _ ->

        }
        optionAdapter.onItemSelectedListener = { _, item ->
            if (onChangeBackground != null) {
                onChangeBackground?.invoke(item.srcImage)
            }
        }
        thumbnailAdapter.onItemSelectedListener = { _, item ->
            binding.listView.removeOnScrollListener(scrollListener)
            binding.listView.scrollToPosition(item.value)
            postOnMainDelayed(100L) {
                binding.listView.addOnScrollListener(scrollListener)
            }
        }
        binding.listView.addOnScrollListener(scrollListener)
        binding.reset.setClickListener {
            onChangeBackground?.invoke(null)
            optionAdapter.items.forEachIndexed { index, backgroundItem ->
                if (backgroundItem != null && backgroundItem.selected) {
                    backgroundItem.selected = false
                    optionAdapter.notifyItemChanged(index, Unit)
                }
            }
        }
    }

    companion object
}
