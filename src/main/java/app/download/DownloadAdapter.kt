/*
 * Shows a paged list of fonts, with native ad rows mixed in. Each item's font type picks its row
 * layout: fonts get a thumbnail and a status button, and NATIVE rows hold an ad slot. Both layouts
 * are checked for their required child views when inflated. The shared adHelper drives the ad
 * rows. A tap on a font's button goes to onItemAddedListener with the position and the item.
 */
package app.download

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ads.ToolbarController
import app.binding.FrameVisibleBinding2
import app.binding.ItemBinding
import app.collections.ListUtils2
import app.view.ViewInflater
import app.model.TextFontModel.FontType
import app.util3.ImageLoader
import unnamed.ViewUtils
import com.valdaza.minebex.R
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdSmallView
import com.valdaza.minebex.widget.FrameVisible
import java.io.File

class DownloadAdapter : LoadMoreAdapter<FontWrap>() {
    /**
     * View type for ad rows; all other rows take the type from the superclass.
     */
    val nativeAdViewType = 1

    /**
     * A row is an ad only when its item exists and its font type is NATIVE. A null item or font
     * falls through to the superclass type.
     */
    override fun getItemViewType(position: Int): Int {
        val anyItem: Any? = ListUtils2.getSafe(position, items)
        val fontRow1: FontWrap? = anyItem as FontWrap?
        val typeOfFont = fontRow1?.font?.fontType
        return if(typeOfFont == FontType.NATIVE) {
            nativeAdViewType
        }
        else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != nativeAdViewType) {
            val view = ViewInflater.inflate(parent, R.layout.item_free_font, parent, false)
            // id of the first required child view that is missing
            var missingId = 2131362340
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362340)
            if (imageView != null) {
                // Advance missingId before the second lookup, so a failure there reports the
                // second id, not the first.
                missingId = 2131362908
                val tvDownload = ViewBindings.findChildViewById<TextView>(view, 2131362908)
                if (tvDownload != null) {
                    return DownloadViewHolder(ItemBinding(view as RelativeLayout, imageView, tvDownload))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = ViewInflater.inflate(parent, R.layout.layout_frame_visible, parent, false)
        val frameVisible = view as FrameVisible
        // The ad view is only checked for presence here; the binding wraps just the root frame.
        if (ViewBindings.findChildViewById<NativeAdSmallView>(view, 2131362542) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362542))
        }
        return NativeAdViewHolder(FrameVisibleBinding2(frameVisible))
    }

    /**
     * Set from outside. While it is null, binding an ad row does nothing, because every adHelper?.
     * call is skipped.
     */
    var adHelper: ToolbarController? = null
    inner class NativeAdViewHolder(val mViewBinding: FrameVisibleBinding2) :
        ItemViewHolder<FontWrap?>(mViewBinding.root) {

        /**
         * The helper's state picks the action. If an ad is loaded, the ad is hidden in this root.
         * If one is loading, a loading state is shown. In any other case showAd is called.
         */
        override fun bind(position: Int, item: FontWrap?) {
            val adHelperSure = adHelper
            if(adHelperSure !=null && adHelperSure.isAdLoaded()) {
                if(adHelper!=null) {
                    ToolbarController.hideAd(mViewBinding.root)
                }
            }
            else if(adHelperSure!=null && adHelperSure.isLoading()) {
                adHelper?.showLoading(mViewBinding.root.context,mViewBinding.root)
            }
            else adHelper?.showAd(mViewBinding.root.context,mViewBinding.root)
        }
    }
 
    inner class DownloadViewHolder(val mViewBinding: ItemBinding) : ItemViewHolder<FontWrap?>(mViewBinding.root) {
 
        override fun bind(position: Int, item: FontWrap?) {
            // Font rows always need a non-null item.
            val square = item!!
            val ddt1 = mViewBinding.root.context
            val font = square.font
            val s1 = font.thumbnail
            val ddt2 = mViewBinding.imageView
            ImageLoader.loadImage(context = ddt1,
                    imageView = ddt2, url = s1, placeholder = R.color.white, errorPlaceHolder = R.color.white)
            // Status order: the applied label wins if the font is free (type NONE), its path
            // starts with "textpaint/fonts", or its file exists on disk. Otherwise isDownloading
            // decides. False shows the download label, true shows the raw progress number
            // (progress 42 shows "42"), and null shows pending.
            val isFreeFont = font.fontType == FontType.NONE
            val textView2 = mViewBinding.titleText
            if(isFreeFont || font.typefacePath.startsWith("textpaint/fonts") || File(font.typefacePath).exists()) {
                textView2.setText(R.string.ids_ads_in_applied)
                textView2.isSelected = true
            }
            else if(square.isDownloading == false) {
                textView2.isSelected = false
                textView2.setText(R.string.ids_download_dot)
            }
            else if(square.isDownloading == true) {
                textView2.isSelected = true
                textView2.setText(square.downloadProgress.toString())
            }
            else {
                textView2.isSelected = false
                textView2.setText(R.string.pending)
            }
            // The listener keeps the position and item from this bind call.
            ViewUtils.setClickListener(textView2) {
                p1: View ->
                run {
                    onItemAddedListener?.invoke(position, square)
                }
            }
        }
    }
}
