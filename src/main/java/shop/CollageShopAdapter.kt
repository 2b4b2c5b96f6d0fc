/*
 * Adapter for a shop grid of collage resources that picks one of three row layouts by the class of
 * each item. Slot items become page headers, EmptySlot items become ad rows, and all other items
 * become thumbnail rows. Thumbnail rows load an SVG from the app assets and pass clicks to
 * DataClickListener with their position and item. Ad rows use the shared adLoader, which the host
 * assigns, and do nothing while it is null.
 */
package shop

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import app.binding.FrameVisibleBinding
import app.binding.SquareFrameBinding
import app.binding.TextPairBinding
import app.image.CollageResource
import app.image.EmptySlot
import app.image.Slot
import app.image.TemplateFrame
import app.util3.ImageLoader
import app.util3.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import nativead.ToolbarController
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CollageShopAdapter : LoadMoreAdapter<CollageResource?>() {
    private val heroViewType = 1
    private val adViewType = 2
    var adLoader: ToolbarController? = null


    override fun getItemViewType(position: Int): Int {
        return when {
            // getOrNull sends an out-of-range position to the inherited itemViewType instead of
            // throwing, and Slot is tested before EmptySlot.
            items.getOrNull(position) is Slot -> heroViewType
            items.getOrNull(position) is EmptySlot -> adViewType
            else -> itemViewType
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            heroViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.mh__item_header_branding,
                    parent,
                    false
                )
                val header = TextPairBinding.bind(view)
                TitleViewHolder(header)
            }
            adViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.mh_row_ad,
                    parent,
                    false
                )
                val ad2 = FrameVisibleBinding.bind(view)
                AdViewHolder(ad2)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.mh_item_image_thumbnail_shop,
                    parent,
                    false
                )
                val thumbnail = SquareFrameBinding.bind(view)
                ThumbnailViewHolder(thumbnail)
            }
        }
    }

    internal inner class TitleViewHolder(val mViewBinding: TextPairBinding) :
        ItemViewHolder<CollageResource?>(mViewBinding.root) {
        override fun bind(position: Int, item: CollageResource?) {
            if (item is Slot) {
                val idx = item.index
                // A positive index is shown as a number before the common_page string, so index 3
                // gives "3 " followed by that string; zero or a negative index shows first_page
                // instead.
                if (idx > 0) {
                    mViewBinding.secondText.text=
                        "$idx " +  mViewBinding.root.context.getString(R.string.common_page)
                } else {
                   mViewBinding.secondText.text=mViewBinding.root.context.getString(R.string.first_page)

                }
            }
        }

    }

    internal inner class ThumbnailViewHolder(val mViewBinding: SquareFrameBinding) :
        ItemViewHolder<CollageResource?>(mViewBinding.root) {
        override fun bind(position: Int, item: CollageResource?) {
            // Rows whose item is not a TemplateFrame keep whatever image, badge and listener they
            // had from an earlier bind.
            if (item !is TemplateFrame) return

            val context = mViewBinding.root.context
            // The asset path is built from the segment count and the name, so a template with 4
            // segments named grid loads thumbcollage/4/grid.svg, and a null name gives
            // thumbcollage/4/.svg.
            ImageLoader.loadPictureDrawable(
                context,
                mViewBinding.imageView,
                "file:///android_asset/thumbcollage/${item.segments.size}/${item.name ?: ""}.svg",
                200,
                200
            )
            // The VIP badge is shown only for a premium-only template when the user is not
            // premium.
            val telltale = (!PremiumSettings.isPremium() && item.premiumOnly)
            mViewBinding.ivVip.setVisibleOr(8, telltale)
            // A new listener is made on each bind, so it always carries the current position and
            // item.
            mViewBinding.clickView.setOnClickListener(DataClickListener(this@CollageShopAdapter, position, item))
        }

    }

    inner class AdViewHolder(val mViewBinding: FrameVisibleBinding) :
        ItemViewHolder<CollageResource?>(
            mViewBinding.root
        ) {
        override fun bind(position: Int, item: CollageResource?) {
            // Disabled is checked before loaded, so a disabled controller hides the row even when
            // an ad is loaded; otherwise a loaded ad is shown and a missing one is requested.
            if (adLoader?.isDisabled() == true) {
                adLoader?.let { ToolbarController.hideAd(mViewBinding.root) }
            } else if (adLoader?.isLoaded() == true) {
                adLoader?.showAd(mViewBinding.root.context, mViewBinding.root)
            } else {
                adLoader?.loadAd(mViewBinding.root.context, mViewBinding.root)
            }
        }

    }

}
