/*
 * Builds an ad item by inflating its layout into this container, confirming each required child
 * view exists, and storing them in a binding. The overridden properties hand those views to the
 * base layout, with secondary text and rating left null. A missing view or a wrong root type
 * aborts construction with an exception.
 */
package app.ads.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding2.SecondaryNativeAdBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.textview.MaterialTextView

class SecondaryNativeAdView(
    context: Context,
    attrs: AttributeSet?
) : AdItemBaseLayout(context, attrs) {

    private val binding: SecondaryNativeAdBinding

    init {
        // attachToRoot is false, so the returned view is the layout root; addView then attaches it
        // and every lookup searches from it.
        val root = LayoutInflater.from(context).inflate(2131558649, this, false)
        addView(root)
        // Binds the required child views; fails naming the first one that is missing.
        var missingId = 2131361873
        binding = run {
            // Checked for presence only; neither this view nor the following ConstraintLayout is
            // stored.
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
                                // Casting the root rather than looking it up means the layout's
                                // top element must itself be a NativeAdView.
                                val nativeAdView = root as NativeAdView
                                missingId = 2131362609
                                val primary = ViewBindings.findChildViewById<MaterialTextView>(root, 2131362609)
                                if (primary != null) {
                                    // The root is passed twice, filling both the first and the
                                    // fifth constructor argument.
                                    return@run SecondaryNativeAdBinding(nativeAdView, body, cta, icon, nativeAdView, primary)
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the recorded numeric id into its readable name for the
            // exception message.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override val adView: NativeAdView
        get() = binding.nativeAdView

    override val primaryView: AppCompatTextView
        get() = binding.primary

    override val secondaryView: AppCompatTextView?
        get() = null

    override val tertiaryView: AppCompatTextView
        get() = binding.body

    override val iconView: ImageView
        get() = binding.icon

    override val ratingView: AppCompatRatingBar?
        get() = null

    override val callActionButtonView: AppCompatTextView
        get() = binding.cta

    /**
     * Adds no behaviour beyond carrying the lint suppression annotation.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(l: View.OnTouchListener?) {
        super.setOnTouchListener(l)
    }
}
