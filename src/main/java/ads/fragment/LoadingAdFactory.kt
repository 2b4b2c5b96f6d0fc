/*
 * Supplies the two views a native ad loader works with: a shimmer placeholder shown while loading
 * and the ad layout itself. createLoadingView inflates the placeholder and checks, one child at a
 * time, that every view the layout needs is present. It stops with an exception naming the first
 * view that is missing. createAdView builds a new NativeAdMediumCustom on each call. The text and
 * priority go unchanged to NativeAdLoader.
 */
package ads.fragment

import adloader.NativeAdLoader
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.nativead.AdItemBaseLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdMediumCustom

/**
 * BaseAdFragment creates it with the app name and a priority of 999.
 */
class LoadingAdFactory(text: String?, priority: Int) : NativeAdLoader(text, priority) {

    /**
     * Returns the inflated root; the nested lookups only confirm that the children exist and keep
     * no reference to them.
     */
    override fun createLoadingView(context: Context): ShimmerFrameLayout {
        val view = LayoutInflater.from(context).inflate(2131558440, null, false)
        // The root must be a ShimmerFrameLayout, or this cast fails before any child is checked.
        val layout = view as ShimmerFrameLayout
        // id is set before each lookup, so after a failed check it still names the view that was
        // missing.
        var id = 2131362086
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362086) != null) {
            id = 2131362271
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362271) != null) {
                id = 2131362422
                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362422) != null) {
                    id = 2131362441
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362441) != null) {
                        id = 2131362503
                        if (ViewBindings.findChildViewById<View>(view, 2131362503) != null) {
                            id = 2131362590
                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362590) != null) {
                                id = 2131362618
                                if (ViewBindings.findChildViewById<AppCompatRatingBar>(view, 2131362618) != null) {
                                    id = 2131362872
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362872) != null) {
                                        id = 2131362951
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362951) != null) {
                                            id = 2131362972
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362972) != null) {
                                                id = 2131363012
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363012) != null) {
                                                    id = 2131363033
                                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131363033) != null) {
                                                        // Reached only when all twelve children were found.
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing integer ID into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createAdView(context: Context): AdItemBaseLayout {
        // Built in code, so no attribute set is passed.
        return NativeAdMediumCustom(context, null)
    }
}
