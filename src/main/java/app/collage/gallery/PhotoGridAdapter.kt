/*
 * Shows a grid of photo thumbnails with an optional camera tile, and keeps a separate ordered list
 * of picked photos, items2, beside the base's paged list items. A photo's pick count is the number
 * of entries in items2 that share its imageUri, so one photo can be picked more than once.
 * updateItems appends to items2, deselectItems drops one entry per photo, and both refresh only
 * the affected grid rows. PhotoViewHolder.bind draws the count badge, overlay and remove button
 * from that count, sends taps through GalleryItemClick, sends long presses to
 * onItemChildClickListener and sends removals to SelectionListener, while CameraViewHolder checks
 * items2.size against maxSelection.
 */
package app.collage.gallery

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PhotoThumbItemBinding
import app.binding.SquareContainerBinding
import app.view.ViewInflater
import app.ui.ToastHelper
import app.util3.ImageLoader
import app.util3.TextSpanUtils.setVisibleOr
import app.util3.TimestampCache
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.ImageViewThumb
import com.valdaza.minebex.widget.SquareFrameLayout
import com.valdaza.minebex.widget.SquareLinearLayout
import gallery.ImageItem
import gallery.ImageItem.PickerType
import unnamed.setClickListener
import unnamed.setThrottledClickListener

class PhotoGridAdapter(maxSelection: Int = 1, showCamera: Boolean = false, showRemove: Boolean = false) :
    LoadMoreAdapter<ImageItem>() {

    /**
     * The remove button compares this with items2.size: removal goes ahead only while items2 holds
     * more entries than this, and otherwise a limit message is shown.
     */
    var selectedCount = 0

    /**
     * Once items2 holds this many entries or more, the camera tile shows a maximum message instead
     * of proceeding, unless selectionLocked is set.
     */
    var maxSelection = maxSelection
    var showCamera = showCamera
    var showRemove = showRemove
    /**
     * Invoked by the camera tile when its maximum check passes or is bypassed.
     */
    var onLimitReached: (() -> Unit)? = null
    /** The tap listener under the name that the pickers' base registers. */
    var onItemSelected: ((Int, ImageItem) -> Unit)? by this::onItemLongClickListener
    /**
     * Told about a removal before the photo's pick is taken out of items2; within this class only
     * onPhotoRemoved is called.
     */
    var listener: SelectionListener? = null
    /** The selection listener under the name that the picker's done click clears. */
    var callback: SelectionListener? by this::listener
    /**
     * When true, the camera tile skips the maximum check and always invokes onLimitReached.
     */
    var selectionLocked = false

    var pendingUrl: String? = null

    /**
     * Picked photos in pick order. Repeated imageUri values are allowed, and each one adds one to
     * that photo's badge.
     */
    val items2 = ArrayList<ImageItem>()

    /**
     * Throttle interval handed to setThrottledClickListener for photo taps.
     */
    val timeoutMillis = 100L

    /**
     * Maps a URI to whether its image is loaded. It is filled by the loader callback in bind and
     * set to true by deselectItems.
     */
    val loadedThumbs = HashMap<String, Boolean>()

    interface SelectionListener {
        fun onPhotoPicked(url: String)
        fun onSelectionChanged(selected: ArrayList<String>)
        fun onPhotoRemoved(url: String)
    }

    /**
     * Appends each photo to items2, after emptying it first when clear is true. It then collects
     * the first grid row with the same imageUri so that row's badge is redrawn. Photos absent from
     * the grid are still added but cause no refresh.
     */
    fun updateItems(data: List<ImageItem>, clear: Boolean) {
        val items = items2
        if (clear) {
            items.clear()
        }
        val affectedPositions = ArrayList<Int>()
        for (item in data) {
            items.add(item)
            val pos = this.items.indexOfFirst { it != null && it.imageUri == item.imageUri }
            if (pos >= 0) affectedPositions.add(pos)
        }
        // A non-null payload lets RecyclerView rebind the existing holder rather than animate the
        // change with a new one.
        affectedPositions.forEach { notifyItemChanged(it, Unit) }
    }

    /**
     * For each photo, removes one pick and refreshes its first grid row. For example, items2 = [A,
     * B, A] and data = [A] leave [A, B], and A's badge drops from 2 to 1.
     */
    fun deselectItems(data: List<ImageItem>) {
        val affected = ArrayList<Int>()
        for (item in data) {
            val items = items2
            if (items.isNotEmpty()) {
                // Drop only the last matching selection of this photo
                for (i in items.indices.reversed()) {
                    if (items[i].imageUri == item.imageUri) {
                        items.removeAt(i)
                        break
                    }
                }
            }
            val pos = this.items.indexOfFirst { it != null && it.imageUri == item.imageUri }
            if (pos >= 0) affected.add(pos)
        }
        affected.forEach { index ->
            val itemx = items.getOrNull(index)
            // A blank thumbnail falls back to imageUri, which gives the same URI that bind loads
            // for this row; that URI is marked as loaded before the rebind.
            val thumb = itemx?.thumbnail?.takeIf { it.isNotBlank() } ?: itemx?.imageUri ?: ""
            loadedThumbs[thumb] = true
            notifyItemChanged(index, Unit)
        }
    }

    /**
     * Camera items get type 3 and photos get type 1, while a null slot in items is the base's
     * loading row. The when is used as a value, so a new PickerType constant needs its own case
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items.getOrNull(position)
        return if (item != null) {
            when (item.pickerType) {
                PickerType.CAMERA -> 3
                PickerType.IMAGE -> 1
            }
        } else {
            loadingViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = ViewInflater.inflate(parent, R.layout.photo_thumb_item, parent, false
            )
            // As in the card layout, missingId names the first required child that is not found.
            var missingId = R.id.iv_count_selected
            val ivCountSelected = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
            if (ivCountSelected != null) {
                missingId = R.id.thumb
                val thumb = ViewBindings.findChildViewById<ImageViewThumb>(view, missingId)
                if (thumb != null) {
                    missingId = R.id.iv_remove_image
                    val ivRemoveImage = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                    if (ivRemoveImage != null) {
                        missingId = R.id.tv_count_selected
                        val tvCountSelected = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (tvCountSelected != null) {
                            missingId = R.id.overlay
                            val overlay = ViewBindings.findChildViewById<View>(view, missingId)
                            if (overlay != null) {
                                val binding = PhotoThumbItemBinding(
                                    view as SquareFrameLayout,
                                    ivCountSelected,
                                    thumb,
                                    ivRemoveImage,
                                    tvCountSelected,
                                    overlay
                                )
                                return PhotoViewHolder(binding)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            if (viewType == 3) {
                val view = ViewInflater.inflate(parent, R.layout.photo_remote_item, parent, false
                )
                // Only iv_camera is checked; the binding keeps just the root.
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_camera) == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_camera)
                    )
                }
                val binding2 = SquareContainerBinding(view as SquareLinearLayout)
                return CameraViewHolder(binding2)
            }
            // Every other type, loadingViewType included, gets the loading row.
            return createLoadingViewHolder<ImageItem>(parent, R.layout.loading_item)
        }
    }

    inner class PhotoViewHolder(
        val binding: PhotoThumbItemBinding
    ) : ItemViewHolder<ImageItem>(binding.root) {

        override fun bind(position: Int, item: ImageItem) {

            TimestampCache.trace()

            val context = binding.root.context
            val context1 = binding.root.context
            // Thumbnails are requested at 100dp square whatever the cell's real size; at density
            // 3.0 that is 300 px.
            val height =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100.0f,
                    context1.resources.displayMetrics
                )
                    .toInt()
            val context2 = binding.root.context
            val width =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    100.0f,
                    context2.resources.displayMetrics
                )
                    .toInt()
            var imThumb: String? = item.thumbnail
            // A blank thumbnail is treated as missing, so imageUri is loaded instead.
            if (imThumb.isNullOrBlank()) imThumb = null
            val key = item.imageUri
            val loadUri = imThumb ?: key
            ImageLoader.loadImage(
                context = context,
                imageView = binding.thumb,
                url = loadUri,
                reqHeight = height,
                reqWidth = width,
                placeholder = R.drawable.photo_default,
                onSuccess2 = { _, isLoaded, uri ->
                    loadedThumbs[uri] = isLoaded
                    TimestampCache.trace()
                },
                errorPlaceHolder = R.drawable.photo_default
            )
            // Counts the entries in items2 that have this photo's imageUri; for example, it is 2
            // when the photo was picked twice.
            val currentSelectedPos = items2.count { it.imageUri == key }
            val ivRemoveImage = binding.ivRemoveImage
            // The remove button shows only when removal is enabled and the photo is picked at
            // least once.
            ivRemoveImage.setVisibleOr(View.GONE, showRemove && currentSelectedPos > 0
            )
            ivRemoveImage.setOnClickListener {
                // The listener is told before items2 changes, and then one pick of this photo is
                // removed.
                if (selectedCount < items2.size) {
                    listener?.onPhotoRemoved(item.imageUri)
                    deselectItems(arrayListOf(item))
                } else {
                    val text1 = binding.root.resources.getString(R.string.limit_min)
                    ToastHelper.showMessage(
                        binding.root.context,
                        gravity = 0,
                        message = text1.replace("2", selectedCount.toString())
                    )
                }
            }
            val overlay = binding.overlay
            val tvCountSelected = binding.tvCountSelected
            // The count text is made visible only when showCamera is false, while the overlay
            // shows for any picked photo.
            if (currentSelectedPos > 0) {
                if (!showCamera) {
                    tvCountSelected.visibility = View.VISIBLE
                }
                overlay.visibility = View.VISIBLE
                tvCountSelected.text = currentSelectedPos.toString()
            } else {
                overlay.visibility = View.GONE
                tvCountSelected.visibility = View.GONE
                tvCountSelected.text = ""
            }
            val ivCountSelected = binding.ivCountSelected
            // The badge icon follows the count text's visibility, so the two appear and hide
            // together.
            ivCountSelected.setVisibleOr(View.GONE,
                tvCountSelected.visibility == View.VISIBLE
            )

            // A per-bind flag shared by the long-click and touch listeners, so that the end of a
            // press is reported only when it was a long press.
            var isSpeakButtonLongPressed = false
            itemView.setOnLongClickListener { v ->
                isSpeakButtonLongPressed = true
                // Sends true when the long press starts, and the touch listener sends false when
                // it ends. Returning true consumes the long press, so no click follows on release.
                onItemChildClickListener?.invoke(true, v, position, item)
                true
            }

            // Reports the end of a long press once the finger is lifted or the gesture is cancelled
            itemView.setOnTouchListener { v, event ->
                val handled = itemView.onTouchEvent(event)
                // ACTION_CANCEL is included so that a long press ended by the parent taking over
                // the gesture still reports false.
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    if (isSpeakButtonLongPressed) {
                        isSpeakButtonLongPressed = false

                        onItemChildClickListener?.invoke(false, v, position, item)

                        TimestampCache.trace()
                    }
                }
                // The view's own click and long-press handling has already run above, so its
                // result is returned and the event is not handled again.
                handled
            }

            // Taps go through GalleryItemClick with timeoutMillis as the throttle interval. It
            // receives this adapter and this row's binding along with the item and the bound
            // position.
            itemView.setThrottledClickListener(
                timeoutMillis,
                GalleryItemClick(
                    item,
                    this@PhotoGridAdapter,
                    binding,
                    position
                )
            )
        }
    }

    inner class CameraViewHolder(
        binding: SquareContainerBinding
    ) : ItemViewHolder<ImageItem>(binding.root) {

        override fun bind(position: Int, item: ImageItem) {
            itemView.setClickListener {
                // With maxSelection 3 and three entries in items2, the maximum message is shown;
                // selectionLocked bypasses the check, and otherwise onLimitReached is invoked.
                if (items2.size >= maxSelection && !selectionLocked) {
                    val text = itemView.resources.getString(R.string.limit_max) + " " + maxSelection
                    ToastHelper.showMessage(
                        itemView.context,
                        gravity = 0,
                        message = text
                    )
                } else {
                    onLimitReached?.invoke()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
