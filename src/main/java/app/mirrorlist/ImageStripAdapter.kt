/*
 * Adapter for a list of filter samples, each row showing the sample's name, its selection state
 * and a preview image. setPreviewImage builds or loads one shared thumbnail and records its path
 * in loadedPath. Every row bound after that shows this thumbnail through Glide, or shows the
 * sample's own resource or asset when no path is loaded. selectItem and ItemClickAction move the
 * selected flag between items and refresh only the rows whose state changed.
 */
package app.mirrorlist

import app.view.ViewInflater
import ads.fragment.LoadMoreAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameItemBinding
import app.filter.FilterSample
import app.ixmefen.IxmeFenModel
import app.image.BitmapUtils
import app.image.GlideLoadListener
import app.util3.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import unnamed.setClickListener

class ImageStripAdapter(private val context: Context) : LoadMoreAdapter<FilterSample>() {
    /**
     * Shared by all rows; recycled whenever a new path is set or the path is cleared.
     */
    private var thumbnail: Bitmap? = null
    /**
     * Path whose thumbnail is currently shown; an empty value means none, and rows then fall back
     * to their sample images.
     */
    private var loadedPath: String = ""
    /**
     * Latest path asked for, checked when an asynchronous load finishes so that an older result
     * cannot replace a newer request.
     */
    private var requestedPath: String? = null

    /**
     * Matches by filterType: each matching item is selected, takes the given progress and triggers
     * onSelect with its index, once per match; other selected items are cleared. The Unit payload
     * asks for a partial rebind. item must be non-null whenever the list is non-empty.
     */
    fun selectItem(item: FilterSample?, onSelect: Function1<Int, Unit>) {
        var currentSelect = -1
        for (iIndexed in this.items.withIndex()) {
            val i = iIndexed.index
            val a = iIndexed.value
            if (item!!.filterType != a?.filterType) {
                if (a != null && a.selected) {
                    a.selected = false
                    notifyItemChanged(i, Unit)
                }
            } else {
                currentSelect = i
                a!!.selected = true
                a.filterProgress = item.filterProgress
                notifyItemChanged(i, Unit)

                onSelect.invoke(currentSelect)
            }
        }
    }

    fun setPreviewImage(bitmap: Bitmap?, path: String?) {
        requestedPath = path
        // A repeated call with the path that is already loaded does nothing.
        if (loadedPath != path) {
            if (path != null) {
                thumbnail?.run {
                    recycle()
                    thumbnail = null
                }
                // A supplied bitmap is scaled synchronously so that its width equals its shorter
                // side capped at 100 dp, keeping the aspect ratio: a 4000x3000 bitmap at density
                // 2.75 caps at 275 px and becomes 275x206.
                bitmap?.apply {
                    var smallSize = width
                    if (width > height) {
                        smallSize = height
                    }

                    val maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, MyApplication.appContext.resources.displayMetrics).toInt()

                    if (smallSize > maxSize) {
                        smallSize = maxSize
                    }
                    val ratio = height.toFloat() / width
                    val targetWidth = width * smallSize.toFloat() / width
                    val targetHeight = ratio * targetWidth
                    thumbnail = Bitmap.createScaledBitmap(this, targetWidth.toInt(), targetHeight.toInt(), true)
                    loadedPath = path
                    notifyDataSetChanged()
                } ?: run {
                    val activity = context as Activity
                    val maxSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, MyApplication.appContext.resources.displayMetrics).toInt()
                    object : BitmapUtils.LoadCallback {
                        override fun onSuccess(bitmap: Bitmap, resultPath: String) {
                            // Only the result for the latest requested path is kept.
                            if (requestedPath == resultPath) {
                                loadedPath = path
                                thumbnail = bitmap
                                notifyDataSetChanged()
                            }
                        }

                        // A failed load drops any current thumbnail but leaves loadedPath
                        // unchanged.
                        override fun onFailure(path: String) {
                            thumbnail?.run {
                                recycle()
                                thumbnail = null
                            }
                        }
                    }.apply {
                        Glide.with(activity.applicationContext).asBitmap().load(path).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().format(DecodeFormat.PREFER_ARGB_8888).override(maxSize)).listener(GlideLoadListener(activity, this, path) as RequestListener<Bitmap>).submit()
                    }
                }
            } else {
                // A null path clears the thumbnail and makes every row show its sample image
                // again.
                thumbnail?.run {
                    recycle()
                    thumbnail = null
                }
                loadedPath = ""
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewInflater.inflate(parent, R.layout.frame_item, parent, false)
        val root = view as FrameLayout
        // missingId tracks which lookup failed, so the exception names the missing view.
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
        if (imageView != null) {
            missingId = R.id.textView
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.textView)
            if (textView != null) {
                return ItemViewHolder(FrameItemBinding(root, root, imageView, textView))
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    inner class ItemViewHolder(private val binding: FrameItemBinding) : ads.fragment.ItemViewHolder<FilterSample>(binding.root) {

        override fun bind(position: Int, item: FilterSample) {
            binding.textView.text = item!!.name
            binding.frameContainer.isSelected = item.selected

            val url = if (loadedPath.isNullOrEmpty()) {
                null
            } else {
                loadedPath
            }
            val imgView = binding.imageView

            // With a loaded path, the row loads a model that combines the shared thumbnail, the
            // path and this item; otherwise sampleRes is used unless it is -1, in which case
            // sampleAsset is loaded from the app's assets.
            url?.let { path ->
                Glide.with(this@ImageStripAdapter.context).load(IxmeFenModel(thumbnail, path, item)).into(imgView)
            } ?: run {
                if (item.sampleRes != -1) {
                    imgView.setImageResource(item.sampleRes)
                } else {
                    item.sampleAsset?.let { path ->
                        ImageLoader.loadImage(this@ImageStripAdapter.context, imageView = imgView, url = "file:///android_asset/$path", forceUseUri = true)
                    }
                }
            }

            // Each bind attaches a new click action bound to this item and position.
            itemView.setClickListener(ItemClickAction(this@ImageStripAdapter, item, position))
        }
    }
}
