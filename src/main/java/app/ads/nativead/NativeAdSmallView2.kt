/*
 * Builds the small native-ad variant. It inflates its layout into this AdItemBaseLayout, checks
 * each required child in a fixed order, and hands the views it finds to the base class through
 * overridden properties. Unlike the large view, it supplies an icon image, returns null for the
 * rating bar and secondary text, and does not override mediaView. A missing child stops
 * construction with an exception naming the first absent id.
 */
package app.ads.nativead

import com.valdaza.minebex.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding2.NativeAdSmallBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.textview.MaterialTextView

class NativeAdSmallView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,

    ) : AdItemBaseLayout(context, attributeSet) {


    /**
     * Set once in init and read by the adView, primary, body, call-to-action and icon getters.
     */
    val binding: NativeAdSmallBinding

    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
    }

    override val adView: NativeAdView
        get() = binding.nativeAdView

    override val primaryView: AppCompatTextView
        get() = binding.primary

    override val ratingView: AppCompatRatingBar?
        get() = null

    override val tertiaryView: AppCompatTextView
        get() = binding.body

    override val callActionButtonView: AppCompatTextView
        get() = binding.cta

    override val iconView: ImageView
        get() = binding.icon

    override val secondaryView: AppCompatTextView?
        get() = null


    init {

        // Inflated detached so that the root takes layout params from this view, then added as a
        // child of this view.
        val root = LayoutInflater.from(context).inflate(R.layout.native_ad_small, this, false)
            .also { addView(it) }

        // Every required child must be present; otherwise the first missing id is reported.
        binding = run {
            // Each missingId assignment comes before its lookup, so a null result leaves the
            // failing id in place for the error message. For example, if every lookup through the
            // icon succeeds but primary is missing, the id reported is the primary one.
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
                            missingId = 2131362156
                            val icon = ViewBindings.findChildViewById<AppCompatImageView>(root, 2131362156)
                            if (icon != null) {
                                // Only the child lookups are null-checked, so a root that is not a
                                // NativeAdView throws ClassCastException here.
                                val nativeAdView = root as NativeAdView
                                missingId = 2131362609
                                val primary = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362609)
                                if (primary != null) {
                                    return@run NativeAdSmallBinding(
                                        nativeAdView, body, cta, icon, nativeAdView, primary
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; the exception carries the resource name
            // rather than the raw integer id.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
