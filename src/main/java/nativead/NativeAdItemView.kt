/*
 * Inflates the native_ad_item layout into this view, binds its children into a NativeAdItemBinding
 * once in init, and serves those children through the members it overrides from AdItemBaseLayout.
 * Every getter reads from that single binding, so they all point into the same inflated tree. If
 * any required child is absent, construction throws, naming the first missing resource.
 */
package nativead

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ads.nativead.AdItemBaseLayout
import app.binding.NativeAdItemBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.SquareConstrainLayout

class NativeAdItemView(context: Context, attrs: AttributeSet?) : AdItemBaseLayout(context, attrs) {

    /**
     * Assigned only at the end of init. If binding fails, the constructor throws, so no instance
     * exists with this unset.
     */
    private val binding: NativeAdItemBinding

    /**
     * Unlike the members below, this is not an override; it exposes the square container from the
     * binding.
     */
    val frame: SquareConstrainLayout get() = binding.frame

    override val mediaView: MediaView? get() = binding.mediaView

    override val primaryView: AppCompatTextView get() = binding.primary

    override val ratingView: AppCompatRatingBar get() = binding.ratingBar

    override val iconView: AppCompatImageView get() = binding.icon

    /**
     * The base class's tertiary slot is filled by the layout's body text view.
     */
    override val tertiaryView: AppCompatTextView get() = binding.body

    override val callActionButtonView: AppCompatTextView get() = binding.cta

    override val secondaryView: AppCompatTextView get() = binding.secondary

    /**
     * This is the inflated layout's root itself, cast in init, not a child found by id.
     */
    override val adView: NativeAdView get() = binding.nativeAdView

    init {
        // attachToRoot is false so inflate returns the layout's own root rather than this view;
        // addView then attaches it, keeping that root for the lookups and the cast below.
        val view = LayoutInflater.from(context).inflate(R.layout.native_ad_item, this, false)
        addView(view)

        // Looks up every required child in order; the id of the first missing one is reported
        var missingId = 2131361873
        // Stays null unless every lookup in the block succeeds.
        var result: NativeAdItemBinding? = null
        // Each return@run exits with result still null and missingId left at the failed lookup.
        // For example, if the first lookup succeeds and the second returns null, missingId holds
        // the second id, and the exception names that resource.
        run {
            // Lookups whose result is only null-checked still count as required, although those
            // views are not passed to the binding.
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361873) == null) return@run
            missingId = 2131361930
            val body = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131361930) ?: return@run
            missingId = 2131361995
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131361995) == null) return@run
            missingId = 2131362008
            val cta = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362008) ?: return@run
            missingId = 2131362086
            val frameLayout = ViewBindings.findChildViewById<SquareConstrainLayout>(view, 2131362086) ?: return@run
            missingId = 2131362147
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362147) == null) return@run
            missingId = 2131362149
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362149) == null) return@run
            missingId = 2131362156
            val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362156) ?: return@run
            missingId = 2131362505
            val media = ViewBindings.findChildViewById<MediaView>(view, 2131362505) ?: return@run
            // If the root is not a NativeAdView, this cast throws ClassCastException instead of
            // the missing-view exception below.
            val nativeAdView = view as NativeAdView
            missingId = 2131362609
            val primary = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362609) ?: return@run
            missingId = 2131362619
            val ratingBar = ViewBindings.findChildViewById<AppCompatRatingBar>(view, 2131362619) ?: return@run
            missingId = 2131362684
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362684) == null) return@run
            missingId = 2131362711
            val secondary = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362711) ?: return@run
            // The same root view fills two of the constructor's parameters.
            result = NativeAdItemBinding(
                nativeAdView, body, cta, frameLayout, icon, media,
                nativeAdView, primary, ratingBar, secondary
            )
        }
        // missingId is passed to getResourceName, so the message shows the resource's name rather
        // than its number.
        binding = result
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
