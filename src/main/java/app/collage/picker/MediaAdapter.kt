/*
 * Shows a picture picker list with four row kinds: a loading row, a NONE entry, an add entry and
 * ordinary pictures. getItemViewType picks the kind from each item's typePicker, and
 * onCreateViewHolder builds the matching holder. Selection lives on the PictureUi objects:
 * selectItem, clearSelection and findSelected read and write their selected flag and refresh only
 * rows whose flag changed. Ordinary rows call selectItem on click, but an internet picture is
 * selected only once its file is on disk, and onItemAddedListener hears about every click either
 * way. addItem inserts new pictures behind the first entry and selects them at once.
 */
package app.collage.picker

import ads.fragment.EmptyViewHolder
import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameDownloadBinding
import app.binding.FrameImageInflatedBinding
import app.binding.ProgressFrameBinding
import app.editor.model.StorageSource
import app.picture.model.PictureUi
import app.util3.ImageLoader
import app.util3.StoragePaths2
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.R
import java.io.File
import unnamed.setClickListener

class MediaAdapter(
    private val imageHeight: Int = -1,
) : LoadMoreAdapter<PictureUi>() {
    /**
     * View type ids returned for NONE and ADD items; any other item falls back to the base class
     * view type.
     */
    private val typeNone = 1
    private val typeAdd = 2
    /**
     * Index where addItem places new pictures, keeping whatever sits at index 0 ahead of them.
     */
    private val insertPosition = 1

    override fun addItem(item: PictureUi) {
        // New items go right after the first fixed entry when there is one
        if (items.count() >= insertPosition) {
            items.add(insertPosition, item)
        } else items.add(0, item)
        notifyDataSetChanged()
        selectItem(item)
        onItemsInsertedListener?.invoke(arrayListOf(item))
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // A null entry has a null typePicker and so takes the base class view type.
            items[position]?.typePicker == PictureUi.PickerType.NONE -> typeNone
            items[position]?.typePicker == PictureUi.PickerType.ADD -> typeAdd
            else -> super.getItemViewType(position)
        }
    }

    fun clearSelection() {
        // Only rows that were selected are cleared and redrawn, each with a Unit payload.
        items.forEachIndexed { index, wrapper ->
            if (wrapper?.selected == true) {
                wrapper.selected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    val selection: PictureUi? get() = findSelected()

    /**
     * Returns the first selected item in list order, or null when none is, so selection yields a
     * single item even if several flags are set.
     */
    fun findSelected(): PictureUi? {
        items.forEach { wrapper ->
            if (wrapper?.selected == true) return wrapper
        }
        return null
    }

    fun selectItem(selected: PictureUi) {
        // For a NORMAL picture, every entry with the same pictureId is marked selected and every
        // other selected entry is cleared. With A selected and C clicked, only C's and A's indices
        // are notified and other rows are left alone. Picking a NONE or ADD item only clears the
        // current selection.
        if (selected.typePicker == PictureUi.PickerType.NORMAL) {
            items.forEachIndexed { index, wrapper ->
                if (selected.pictureId == wrapper?.pictureId) {
                    wrapper!!.selected = true
                    notifyItemChanged(index, Unit)
                } else if (wrapper?.selected == true) {
                    wrapper.selected = false
                    notifyItemChanged(index, Unit)
                }
            }
        } else {
            items.forEachIndexed { index, wrapper ->
                if (wrapper?.selected == true) {
                    wrapper.selected = false
                    notifyItemChanged(index, Unit)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The loading row gets a progress frame, NONE and ADD share one layout but use
            // different holders, and every other type gets the picture frame with download
            // indicators.
            loadingViewType -> {
                val binding =
                    ProgressFrameBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                CameraViewHolder(binding)
            }

            typeNone -> {
                val binding =
                    FrameImageInflatedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ImageViewHolder(binding)
            }

            typeAdd -> {
                val binding =
                    FrameImageInflatedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                AddViewHolder(binding)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.frame_download, parent, false)
                val binding = FrameDownloadBinding.bind(view)
                MediaViewHolder(binding)
            }
        }
    }

    inner class CameraViewHolder(private val binding: ProgressFrameBinding) :
        EmptyViewHolder<PictureUi>(binding.root) {
        override fun onRecycle() {
            // The loading row has no item to bind, so its fixed height is applied in onRecycle
            // rather than in a bind method.
            if (imageHeight > 0) {
                val params = binding.contentFrame.layoutParams as RecyclerView.LayoutParams
                params.height = imageHeight
                binding.contentFrame.layoutParams = params
            }
        }
    }

    inner class MediaViewHolder(private val binding: FrameDownloadBinding) :
        ItemViewHolder<PictureUi>(binding.root) {
        override fun bind(position: Int, item: PictureUi) {
            if (imageHeight > 0) {
                val params = binding.content.layoutParams as RecyclerView.LayoutParams
                params.height = imageHeight
                binding.content.layoutParams = params
            }
            itemView.setClickListener {
                // Online pictures can only be selected once they are downloaded
                if (item.typeResource == StorageSource.INTERNET) {
                    // The path is rebuilt at click time rather than taken from bind, so a download
                    // that finished after the row was drawn is seen. It is the directory,
                    // File.separator and the name joined.
                    val (pathDir, pathName) = StoragePaths2.getPicturePathPair(
                        item.typePicture, item.originImageUrl
                    )
                    val pathBuilder = StringBuilder()
                        .append(pathDir)
                        .append(File.separator)
                        .append(pathName)
                    val pathFile = pathBuilder.toString()
                    if (File(pathFile).exists()) selectItem(item)
                } else {
                    selectItem(item)
                }
                // The listener is told about the click even when an online picture wasn't selected
                // because its file is missing.
                onItemAddedListener?.invoke(
                    position,
                    item
                )
            }
            // Selected rows get a magenta border and others a transparent one, which also wipes
            // any border left on a recycled holder.
            binding.image.setBorderColor(
                if (item.selected) ContextCompat.getColor(binding.root.context, R.color.global_magenta)
                else Color.TRANSPARENT
            )
            val path = if (item.typeResource == StorageSource.ASSETS) {
                "file:///android_asset/" + item.thumbnailUrl
            } else item.thumbnailUrl
            // The requested width and height both follow imageHeight, and the loaded bitmap is set
            // on the image in onSuccess.
            ImageLoader.loadResource(
                context = binding.root.context,
                resourceType = item.typeResource,
                imageView = binding.image,
                pathImage = path,
                reqWidth = imageHeight,
                reqHeight = imageHeight,
                placeholder = 2131099722,
                onSuccess = { bitmap, _, _ ->
                    binding.image.setImageBitmap(bitmap)
                },
                handled = true,
            )
            // The download icon shows only for an internet picture whose file isn't yet on disk,
            // using the same path rule as the click handler; other sources always hide it.
            if (item.typeResource == StorageSource.INTERNET) {
                val (dir, name) = StoragePaths2.getPicturePathPair(
                    item.typePicture, item.originImageUrl
                )
                val filePath = StringBuilder()
                    .append(dir)
                    .append(File.separator)
                    .append(name)
                    .toString()
                binding.ivDownload.setVisibleOr(View.GONE, !File(filePath).exists())
            } else {
                binding.ivDownload.setVisibleOr(View.GONE, false)
            }
            // The progress indicator follows the item's isDownloading flag on every bind.
            binding.progressDownload.setVisibleOr(View.GONE, item.isDownloading)
        }
    }

    inner class ImageViewHolder(private val binding: FrameImageInflatedBinding) :
        ItemViewHolder<PictureUi>(binding.root) {
        /**
         * NONE rows set no image of their own. They get only the row height and a click that goes
         * straight to onItemAddedListener without touching selection.
         */
        override fun bind(position: Int, item: PictureUi) {
            if (imageHeight > 0) {
                val params = binding.content.layoutParams as RecyclerView.LayoutParams
                params.height = imageHeight
                binding.content.layoutParams = params
            }
            itemView.setClickListener {
                onItemAddedListener?.invoke(position, item)
            }
        }
    }

    inner class AddViewHolder(private val binding: FrameImageInflatedBinding) :
        ItemViewHolder<PictureUi>(binding.root) {
        override fun bind(position: Int, item: PictureUi) {
            if (imageHeight > 0) {
                val params = binding.content.layoutParams as RecyclerView.LayoutParams
                params.height = imageHeight
                binding.content.layoutParams = params
            }
            // ADD rows always show the add icon and, like NONE rows, report clicks without
            // changing selection.
            binding.image.setImageResource(R.drawable.ic_add_image)
            itemView.setClickListener {
                onItemAddedListener?.invoke(position, item)
            }
        }
    }
}
