/*
 * Supplies a shared skeleton placeholder for the frame list, created once through lazyInstance.
 * Its ShimmerSkeletonItem inflates a shimmer layout for loading cells and a NativeAdItemView for
 * ad cells.
 */
package app.frame.task

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.valdaza.minebex.MyApplication
import com.valdaza.minebex.R
import app.ads.nativead.AdItemBaseLayout
import nativead.NativeAdItemView
import com.valdaza.minebex.skeleton.SkeletonItem
import com.valdaza.minebex.widget.SquareConstrainLayout

class FrameItemSection {

    companion object {
        val lazyInstance = lazy {
            FrameItemSection()
        }
    }

    /**
     * The label comes from the skeleton_item string resource, so MyApplication.appContext must be
     * set before the section is first created.
     */
    val skeletonItem = ShimmerSkeletonItem(
        MyApplication.appContext.getString(R.string.skeleton_item),
        999
    )

    class ShimmerSkeletonItem(label: String, position: Int) : SkeletonItem(label, position) {
        // Inflates with no parent and checks the required child ids in a fixed order. The first id
        // not found decides the error; if all are found, the root is returned.
        override fun createShimmerLayout(context: Context): ShimmerFrameLayout {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.frame_item_skeleton_item, null, false)

            // Every required child view has to be present, as a view binding would demand
            val missingId = when {
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.ad_advertiser) == null ->
                    R.id.ad_advertiser
                // Example: if ad_advertiser is found but ad_body is not, missingId becomes ad_body
                // and the checks after it never run.
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.ad_body) == null ->
                    R.id.ad_body
                ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.ad_content) == null ->
                    R.id.ad_content
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.ad_call_to_action) == null ->
                    R.id.ad_call_to_action
                ViewBindings.findChildViewById<SquareConstrainLayout>(inflate, R.id.ad_media_container) == null ->
                    R.id.ad_media_container
                ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.ad_header_layout) == null ->
                    R.id.ad_header_layout
                ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.ad_headline_layout) == null ->
                    R.id.ad_headline_layout
                ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.ad_icon) == null ->
                    R.id.ad_icon
                ViewBindings.findChildViewById<View>(inflate, R.id.ad_placeholder) == null ->
                    R.id.ad_placeholder
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.ad_price) == null ->
                    R.id.ad_price
                ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.ad_store_layout) == null ->
                    R.id.ad_store_layout
                ViewBindings.findChildViewById<AppCompatTextView>(inflate, R.id.ad_headline) == null ->
                    R.id.ad_headline
                else -> {
                    // With all children present, the root view itself must be a
                    // ShimmerFrameLayout, or this cast throws ClassCastException.
                    val shimmerFrameLayout = inflate as ShimmerFrameLayout
                    return shimmerFrameLayout
                }
            }
            // The error message names the missing view by its resource name rather than its
            // numeric id.
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        override fun createAdItemView(context: Context): AdItemBaseLayout {
            return NativeAdItemView(context, null)
        }
    }

}
