/*
 * Lists collage template frames as square cards, each with a thumbnail, a premium label and a
 * click overlay. Selection lives in each TemplateFrame's selected flag. selectFrame and
 * selectByKey set the target's flag, clear it on every other selected item, and notify only the
 * touched rows with a Unit payload. Binding sizes the card and thumbnail to itemWidth and builds
 * an asset SVG path from the piece count and frame name. Taps go to the base adapter's
 * onItemAddedListener with the bound position and frame.
 */
package app.collage.gallery

import ads.fragment.ItemViewHolder
import ads.fragment.LoadMoreAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SquareCardBinding
import app.image.TemplateFrame
import app.util3.ImageLoader
import app.util3.TextSpanUtils.setVisibleOr
import app.util3.TimestampCache
import app.view.ViewInflater
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import unnamed.setClickListener
import com.valdaza.minebex.widget.SquareCardView

@Suppress("MemberVisibilityCanBePrivate")
class TemplateAdapter(val itemWidth: Int
) : LoadMoreAdapter<TemplateFrame>() {

    /**
     * The match uses TemplateFrame equality, and the target row is notified even if it was already
     * selected.
     */
    fun selectFrame(templateFrame: TemplateFrame) {
        templateFrame.selected = true

        items.forEachIndexed { index, item ->
            if (item == templateFrame) {
                notifyItemChanged(index, Unit)
            } else if (item != null && item.selected) {
                item.selected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    fun selectByKey(key: String?) {
        // If no item has the key, nothing is set, yet every selected item is still cleared by the
        // loop below.
        items.find { it?.name == key }?.selected = true
        // When several items share the name, all of them are notified but only the first match had
        // its flag set.
        items.forEachIndexed { index, item ->
            if (item?.name == key) {
                notifyItemChanged(index, Unit)
            } else if (item != null && item.selected) {
                item.selected = false
                notifyItemChanged(index, Unit)
            }
        }
    }

    /**
     * When true, the frame named icon_1_1 shows a fixed drawable instead of its SVG; since bind
     * reads this flag, a change only shows after the rows rebind.
     */
    var useIconStyle: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i != loadingViewType) {
            val view = ViewInflater.inflate(parent, R.layout.list_item_template, parent, false)
            val root = view as SquareCardView
            // Look up the child views; report the first missing one
            var missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageView)
            if (imageView != null) {
                missingId = R.id.ivVip
                val ivVip = ViewBindings.findChildViewById<TextView>(view, R.id.ivVip)
                if (ivVip != null) {
                    missingId = R.id.badgeImage
                    val badgeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.badgeImage)
                    if (badgeImage != null) {
                        missingId = R.id.viewClick
                        val viewClick = ViewBindings.findChildViewById<View>(view, R.id.viewClick)
                        if (viewClick != null) {
                            // The SquareCardView root is passed as both the binding root and
                            // rightCard, so the width set in bind applies to the whole item.
                            return TemplateViewHolder(
                                SquareCardBinding(root, root, imageView, ivVip, badgeImage, viewClick)
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return createLoadingViewHolder<TemplateFrame>(parent, R.layout.list_item_loading)
    }

    inner class TemplateViewHolder(val mViewBinding: SquareCardBinding) :
        ItemViewHolder<TemplateFrame>(mViewBinding.root) {

        override fun bind(position: Int, item: TemplateFrame) {
            // The condition is true only for a premium frame while PremiumSettings reports the
            // user as not premium; View.GONE is the state given for the other case.
            mViewBinding.ivVip.setVisibleOr(View.GONE,
                item.premium && !PremiumSettings.isPremium()
            )

            // Reapplied on every bind because a holder can be reused for a different frame.
            mViewBinding.imageView.isSelected = item.selected

            // Card width and the square thumbnail are both set to itemWidth, which is taken as
            // pixels like any LayoutParams size.
            mViewBinding.rightCard.updateLayoutParams<RecyclerView.LayoutParams> {
                width = itemWidth
            }
            mViewBinding.badgeImage.updateLayoutParams {
                width = itemWidth
                height = itemWidth
            }

            if (useIconStyle && item.name == "icon_1_1") {
                mViewBinding.badgeImage.setImageResource(R.drawable.ic_style_icon)
            } else {
                ImageLoader.loadPictureDrawable(
                    mViewBinding.root.context,
                    mViewBinding.badgeImage,
                    "file:///android_asset/thumbcollage/${item.pieces.size}/${item.name ?: ""}.svg",
                    itemWidth,
                    itemWidth
                )
            }

            mViewBinding.viewClick.setClickListener {
                TimestampCache.trace()
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                onItemAddedListener?.invoke(position, item)
            }
        }
    }
}
