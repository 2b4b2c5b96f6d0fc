/*
 * Inflates a native-ad layout into this AdItemBaseLayout, checks that each required child exists,
 * and exposes those children through the base class's overridden view properties. The binding is
 * built once in init, and every non-null getter reads from it. As a result, the rating bar,
 * primary and body text, call-to-action and media view all come from the one inflated tree. Icon
 * and secondary text are returned as null, so this layout supplies neither. If a required child is
 * absent, construction fails with an exception naming that id's resource.
 */
package app.ads.nativead

import com.valdaza.minebex.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding2.NativeAdStarBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.textview.MaterialTextView

class NativeAdLargeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,

    ) : AdItemBaseLayout(context, attributeSet) {


    /**
     * Assigned exactly once in init, and each non-null view getter reads it, so it holds the only
     * references to the inflated children.
     */
    val binding: NativeAdStarBinding

    override val ratingView: AppCompatRatingBar?
        get() = binding.ratingBar

    override val adView: NativeAdView
        get() = binding.nativeAdView

    override val primaryView: AppCompatTextView
        get() = binding.primary

    override val tertiaryView: AppCompatTextView
        get() = binding.body

    override val callActionButtonView: AppCompatTextView
        get() = binding.cta

    override val mediaView: MediaView
        get() = binding.mediaView

    override val iconView: ImageView?
        get() = null

    override val secondaryView: AppCompatTextView?
        get() = null



    init {

        // Passing this as parent with attachToRoot false lets the root take layout params from
        // this view, and addView then attaches it explicitly.
        val root = LayoutInflater
            .from(context)
            .inflate(R.layout.native_ad_star, this, false).also { addView(it) }

        // Every required child must be present; otherwise the first missing id is reported.
        binding = run {
            // missingId is set before each lookup, so when a check fails it still holds the id
            // that was not found. For example, if the first two lookups pass and the body lookup
            // returns null, the body's id is reported.
            var missingId = 2131361873
            if (ViewBindings.findChildViewById<MaterialTextView>(root, 2131361873) != null) {
                missingId = 2131361909
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131361909) != null) {
                    missingId = 2131361930
                    val body = ViewBindings.findChildViewById<MaterialTextView>(root, 2131361930)
                    if (body != null) {
                        missingId = 2131362008
                        val cta = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362008)
                        if (cta != null) {
                            missingId = 2131362505
                            val mediaView = ViewBindings.findChildViewById<MediaView>(root, 2131362505)
                            if (mediaView != null) {
                                // The inflated root itself must be a NativeAdView, or this cast
                                // throws ClassCastException instead of the missing-view exception.
                                val nativeAdView = root as NativeAdView
                                missingId = 2131362609
                                val primary = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362609)
                                if (primary != null) {
                                    missingId = 2131362619
                                    val ratingBar = ViewBindings.findChildViewById<AppCompatRatingBar>(root, 2131362619)
                                    if (ratingBar != null) {
                                        return@run NativeAdStarBinding(
                                            nativeAdView, body, cta, mediaView, nativeAdView, primary, ratingBar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the id into its package:type/entry name for the message, and
            // throws Resources.NotFoundException if the id is unknown.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
