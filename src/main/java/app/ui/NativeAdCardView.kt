/*
 * A card view that inflates a layout holding a divider, a close icon and a native ad view, and
 * shows a Google Mobile Ads NativeAd in it. The constructor binds the three children by id and
 * throws NullPointerException naming any id it cannot find. Tapping the close icon calls onClose
 * and then setClose(true).
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.NativeAdBinding
import app.util3.setVisibleOr
import com.google.android.gms.ads.nativead.NativeAd
import com.valdaza.minebex.R
import com.valdaza.minebex.module.adsmodule.adsview.NativeAdMediumView

class NativeAdCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: NativeAdBinding

    init {
        // Inflated without attaching so that addView can add the root as this view's child; the
        // binding wraps that root, which must be a ConstraintLayout or the cast throws.
        val view = LayoutInflater.from(context).inflate(R.layout.native_ad_card_view, this, false)
        addView(view)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.div)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.div))
        val icClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ic_close)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ic_close))
        val nativeAd = ViewBindings.findChildViewById<NativeAdMediumView>(view, R.id.native_ad)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.native_ad))
        binding = NativeAdBinding(view as ConstraintLayout, divider, icClose, nativeAd)

        binding.icClose.setOnClickListener {
            onClose?.invoke()
            setClose(true)
        }
    }

    /**
     * Read only when the close icon is tapped; if it is null, only setClose runs.
     */
    var onClose: (() -> Unit)? = null
    fun setClose(isClosed: Boolean) {
    }

    fun setNativeAd(ad: NativeAd) {
        binding.nativeAd.setNativeAd(ad)
        binding.nativeAd.setVisibleOr(View.GONE, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
