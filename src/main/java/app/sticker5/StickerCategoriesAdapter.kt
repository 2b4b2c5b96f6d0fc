/*
 * Shows sticker categories as a RecyclerView list built on LoadMoreAdapter, with one of three row
 * kinds per entry: null entries become loading rows, PICKER entries become bare picker rows, and
 * every other entry becomes a category row with a thumbnail. Tapping a category row runs
 * selectItem, which moves the single selected flag and refreshes only the affected rows, then
 * reports the tap through onItemLongClickListener. Non-SVG thumbnails are written as PNG files
 * under the app's external pictures folder after a successful load, and that disk copy is what
 * gets shown when a later network load fails.
 */
package app.sticker5

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.Bitmap
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPickerStickerCategoryBinding
import app.binding.ItemStickerCategoryBinding
import app.sticker7.StickerCategoryUI
import app.util3.ImageLoader
import app.util3.launchIO
import app.util3.launchMain
import unnamed.setClickListener
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import com.valdaza.minebex.module.dataprovider.network.connection.ImageProvider
import java.io.File

class StickerCategoriesAdapter : LoadMoreAdapter<StickerCategoryUI>() {

    /** The tap listener under the sticker panel's name; rows report taps through it. */
    var onItemClick: ((Int, StickerCategoryUI) -> Unit)? by this::onItemLongClickListener

    /** The categories the list shows, under the sticker panel's name; setting one replaces them. */
    var captureCategories: List<StickerCategoryUI>
        get() = items.filterNotNull()
        set(value) = setItems(value)

    /**
     * For NORMAL items this selects the given item and clears any other selected row, refreshing
     * only the rows that change; for any other picker type it only clears selections. Loading rows
     * are null and are skipped by the safe calls.
     */
    fun selectItem(item: StickerCategoryUI) {
        when (item.typePicker) {
            StickerCategoryUI.PickerType.NORMAL -> {
                item.selected = true
                items.forEachIndexed { index, stickerCategoryUI ->
                    if (item == stickerCategoryUI) {
                        // The item's own row is refreshed even if it was already selected; passing
                        // a non-null payload asks RecyclerView for a partial rebind instead of a
                        // full change.
                        notifyItemChanged(index, Unit)
                    } else if (stickerCategoryUI?.selected == true) {
                        stickerCategoryUI.selected = false
                        notifyItemChanged(index, Unit)
                    }
                }
            }

            else -> {
                // Non-NORMAL types leave nothing selected, so the previously highlighted category
                // goes dark.
                items.forEachIndexed { index, stickerCategoryUI ->
                    if (stickerCategoryUI?.selected == true) {
                        stickerCategoryUI.selected = false
                        notifyItemChanged(index, Unit)
                    }
                }
            }
        }
    }

    /**
     * Must differ from the base class's loadingViewType and itemViewType, or rows would get the
     * wrong holder.
     */
    private val pickerViewType = 1

    override fun getItemViewType(position: Int): Int {
        // Null is checked first, so typePicker is never read on a loading placeholder.
        val item = items[position]
        return when {
            item == null -> loadingViewType
            item.typePicker == StickerCategoryUI.PickerType.PICKER -> pickerViewType
            else -> itemViewType
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            loadingViewType -> createLoadingViewHolder<StickerCategoryUI>(parent, R.layout.item_loading_category)
            pickerViewType -> PickerViewHolder(
                ItemPickerStickerCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).root
            )

            else -> CategoryViewHolder(
                ItemStickerCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

    /**
     * Binds only a tap handler: a picker tap reports position and item but never changes the
     * selection.
     */
    inner class PickerViewHolder(itemView: View) : ItemViewHolder<StickerCategoryUI>(itemView) {

        override fun bind(position: Int, item: StickerCategoryUI) {
            itemView.setClickListener {
                onItemLongClickListener?.invoke(position, item)
            }
        }
    }

    inner class CategoryViewHolder(private val binding: ItemStickerCategoryBinding) :
        ItemViewHolder<StickerCategoryUI>(binding.root) {

        override fun bind(position: Int, item: StickerCategoryUI) {
            binding.root.setClickListener {
                // Selection runs before the callback, so the listener already sees the new
                // selected state.
                selectItem(item)
                onItemLongClickListener?.invoke(position, item)
            }

            binding.ivCategory.isSelected = item.selected

            val imageUrl = item.thumbnailUrl
            val imageName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1)

            val directory = MyApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val stickerDirPath = "${directory?.absolutePath}${File.separator}sticker"
            val (dirPath, fileName) = Pair(stickerDirPath, imageName)
            val file = File(dirPath, fileName)

            // The check is case-sensitive and needs no dot: "x.svg" matches but "x.SVG" does not.
            val isSvg = imageUrl.endsWith("svg")
            binding.root.also { v ->
                val iv = binding.ivCategory
                if (isSvg) {
                    // SVG thumbnails are drawn at 200 by 200 and take no part in the disk cache.
                    ImageLoader.loadPictureDrawable(
                        v.context,
                        iv,
                        item.thumbnailUrl,
                        200,
                        200
                    )
                } else {
                    // On success the thumbnail is cached on disk; on failure the cached copy is shown
                    ImageLoader.loadImage(
                        v.context,
                        imageView = iv,
                        url = item.thumbnailUrl,
                        placeholder = R.drawable.bg_place_holder,
                        errorPlaceHolder = R.drawable.bg_place_holder,
                        onSuccess = fun(bitmap: Bitmap?, isSuccess: Boolean) {
                            if (isSuccess) {
                                launchIO {
                                    // The existence check means a thumbnail is written at most
                                    // once per file name; later successful loads do not overwrite
                                    // it.
                                    if (!file.exists()) {
                                        bitmap?.let {
                                            ImageProvider.getInstance().storeImageSticker(
                                                fileName = fileName,
                                                bitmap = it,
                                                dirPath = stickerDirPath,
                                                errorCallback = { _, _ -> },
                                                format = Bitmap.CompressFormat.PNG
                                            )
                                        }
                                    }
                                }
                            } else {
                                // The fallback load is posted to the main thread and uses the
                                // local file path as the URL, with a transparent placeholder while
                                // it reads.
                                launchMain {
                                    ImageLoader.loadImage(
                                        binding.root.context,
                                        imageView = binding.ivCategory,
                                        url = file.path,
                                        placeholder = R.color.transparent,
                                        errorPlaceHolder = R.drawable.bg_place_holder,
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
