/*
 * Overlay for a picture that has just been saved, with share targets, a zoomable preview, an
 * interstitial-gated menu button and a native ad slot. Callers set savedImagePath first. Most
 * buttons wrap their target in a (String) -> Unit action and hand it to deliverPendingPath, which
 * runs the action only while a path is pending. The expand button and toggleImagePreview clear
 * that path, so those buttons do nothing until a new path is set. The inflating context must be a
 * LifecycleOwner, because init observes the ad state on it.
 */
package com.valdaza.minebex.ui.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.adconfig.AdConfigManager
import app.admenu.ShareMenuBase
import app.ads.nativead.AdItemBaseLayout
import app.adstate.ImageEditState
import app.binding.PhotoDetailBinding2
import app.binding2.ShimmerItemBinding
import app.share.PreviewAnimationEndListener
import app.share.ShareAdLayout
import app.util3.TextSpanUtils.setVisibleOr
import unnamed.setClickListener
import ads.fragment.BaseActivity
import ads.interstitial.InterstitialCallbackNoOp
import com.facebook.shimmer.ShimmerFrameLayout
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R

class ShareView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : ConstraintLayout(context, attr) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding = PhotoDetailBinding2.inflate(LayoutInflater.from(context), this, true)
    private var shareItem : ShareMenuItem? = null
    /**
     * Null means there is nothing to act on, and every button routed through deliverPendingPath is
     * then a no-op.
     */
    private var pendingImagePath: String? = null
    /** The path of the picture just saved, which the share buttons and the preview act on. */
    var savedImagePath by this::pendingImagePath

    init {
        // Plays the view animation and clears the pending image path
        binding.expandImage.setClickListener {
            // Same sequence as the else branch of toggleImagePreview, and the listener is given
            // this view for the animation's callbacks.
            val forward = AnimationUtils.loadAnimation(context, R.anim.revert_show_detail)
            forward.setAnimationListener(PreviewAnimationEndListener(this))
            this.startAnimation(forward)
            // Clearing the path at once, rather than when the animation ends, makes share taps
            // during the animation do nothing.
            pendingImagePath = null
        }

        binding.shareImage.setClickListener {
            deliverPendingPath(ShareImageAction(context))
        }

        binding.imageMessenger.setClickListener {
            deliverPendingPath(ShareToMessenger(context))
        }

        binding.imageInstagram.setClickListener {
            deliverPendingPath(ShareToInstagram(context))
        }

        binding.imageWhatsApp.setClickListener {
            deliverPendingPath(ShareToWhatsApp(context))
        }

        binding.imageTwitter.setClickListener {
            deliverPendingPath(ShareToTwitter(context))
        }

        binding.chooser.setClickListener {
            deliverPendingPath(ShareViaChooser(context))
        }

        binding.imageFacebook.setClickListener {
            deliverPendingPath(ShareToFacebook(context))
        }

        // With a context that is not a BaseActivity the as? cast yields null and the tap does
        // nothing. Unlike the other buttons, this one ignores the pending path.
        binding.ibMenu.setClickListener {
            (context as? BaseActivity)?.showInterstitial(
                "INTER_SHARE_TO_HOME",
                NavigateToMain(context),
                InterstitialCallbackNoOp.NO_OP
            )
        }

        // A tap on the thumbnail zooms the pending image into the full view through
        // ShowImageHandler.
        binding.parentPreview.setOnClickListener {
            deliverPendingPath(ShowImageHandler(this))
        }

        // Close finishes the Activity only while a path is pending, so with no path the tap does
        // nothing.
        binding.tvClose.setClickListener {
            deliverPendingPath(FinishActivityAction(context))
        }

        val shareTitle = resources.getString(R.string.home_share)
        val nativeItemAdShare = AdConfigManager.nativeAdItems
            .find { it.placementId == "NATIVE_SHARE" }
        // Without a NATIVE_SHARE placement the type falls back to 999.
        val shareType = nativeItemAdShare?.type ?: 999
        shareItem = ShareMenuItem(shareTitle, shareType)
        // Ads show only for non-premium users who have a NATIVE_SHARE placement configured.
        val isEnable = !PremiumSettings.isPremium() && AdConfigManager.nativeAdItems.any {
            it.placementId == "NATIVE_SHARE"
        }
        shareItem?.setShowAd(isEnable)
        // Any context that is not a LifecycleOwner throws ClassCastException here. States not
        // listed in the when leave the ad frame as it is.
        shareItem?.adState?.observe(context as LifecycleOwner) {
            when (it) {
                ImageEditState.STATE_LOADED -> {
                    shareItem?.showAd(context, binding.frameNativeAdView)
                }

                ImageEditState.STATE_LOADING -> {
                    shareItem?.showLoading(context, binding.frameNativeAdView)
                }

                ImageEditState.STATE_ERROR -> {
                    shareItem?.clearAd(binding.frameNativeAdView)
                }
            }
        }
    }
    /**
     * If the expanded image is showing, animates it back to the preview and returns false.
     * Otherwise plays the view animation, clears the pending image path and returns true.
     */
    fun toggleImagePreview():Boolean {
        return if (binding.ivExpandImage.isVisible) {
            val rounded = binding.parentPreview
            val detailImage = binding.ivExpandImage
            // The preview container is the target it shrinks back to. The pending path is kept, so
            // the share buttons still work afterwards.
            detailImage.animateBackToThumb(rounded)
            false
        } else {
            val forward = AnimationUtils.loadAnimation(context, R.anim.revert_show_detail)
            forward.setAnimationListener(PreviewAnimationEndListener(this))
            this.startAnimation(forward)
            pendingImagePath = null
            true
        }
    }

    /**
     * Passes the pending image path, if there is one, to the given action.
     */
    fun deliverPendingPath(callback: (imagePath: String) -> Unit) {
        pendingImagePath?.let { path -> callback(path) }
    }

    fun setTarget(target: Int) {

    }

    // Consumes all touches on this view
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Hides this view with an animation and dismisses the share item.
     */
    fun dismissShareMenu() {
        setVisibleOr(GONE, false)
        // The slide-down starts after the visibility change, and unlike toggleImagePreview this
        // leaves the pending path in place.
        val slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        startAnimation(slideDown)
        shareItem?.dismiss(context)

    }

    /** Hides the overlay, as the editors call it once the saved picture is dealt with. */
    fun hide() = dismissShareMenu()

    /**
     * Zooms from the preview thumbnail into ivExpandImage inside container, passing it the path,
     * and toggleImagePreview reverses it.
     */
    class ShowImageHandler(private val shareView: ShareView) : (String) -> Unit {
        override fun invoke(imagePath: String) {
            val request = shareView.binding
            request.ivExpandImage.zoomFromThumb(request.container, request.parentPreview, imagePath)

        }
    }

    /**
     * Supplies the views that ShareMenuBase asks for: a shimmer from ShimmerItemBinding as the
     * loading view and a ShareAdLayout with no attributes as the ad layout.
     */
    private class ShareMenuItem(title: String, type: Int) : ShareMenuBase(title, type) {

        override fun createLoadingView(context: Context): ShimmerFrameLayout {
            return ShimmerItemBinding.inflate(LayoutInflater.from(context)).root
        }

        override fun createAdLayout(context: Context): AdItemBaseLayout {
            return ShareAdLayout(context, null)
        }

    }
}
