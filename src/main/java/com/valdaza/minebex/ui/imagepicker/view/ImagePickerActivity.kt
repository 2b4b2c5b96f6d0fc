/*
 * Hosts the image picker: createContentFragment picks a picker fragment from the ActivityType name
 * in the intent, and the activity exposes the result key and ExtraPickImageTransfer through
 * ResultKeyProvider. initData registers with EventBus and shows a banner ad, enabled unless the
 * user is premium. A later purchase event hides the banner, and onDestroy unregisters.
 * createIntent writes the same extra keys that these readers expect.
 */
package com.valdaza.minebex.ui.imagepicker.view

import ads.banner.AdBanner
import ads.banner.AdController
import ads.fragment.BaseBindingActivity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.AdBannerBinding
import app.di2.PurchaseChangeEvent
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import app.imagepicker.ImageDraraLioFragment
import app.imagepicker.ImagePickerFragment
import app.imagepicker.ImagePickerFragment2
import app.imagepicker.ImagePickerFragment3
import app.imagepicker.ImagePickerFragment4
import app.imagepicker.ImagePickerFragment5
import app.imagepicker.MultiImagePickerFragment
import app.imagepicker.ResultKeyProvider
import app.imagepicker.SingleImagePickerFragment
import app.imagepicker.SingleImagePickerFragment2
import app.util3.TimestampCache
import app.util3.TextSpanUtils.setVisibleOr
import com.valdaza.minebex.PremiumSettings
import com.valdaza.minebex.R
import com.valdaza.minebex.ui.imagepicker.viewmodel.BaseImageViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImagePickerActivity : BaseBindingActivity(), ResultKeyProvider {
    private val edgeToEdge = true
    override fun initData() {
        // This registration pairs with the unregister in onDestroy; without it onPurchaseChange
        // would never be called.
        EventBus.getDefault().register(this)
        (binding as AdBannerBinding).contentLayout.fitsSystemWindows = true
        val idRes = getString(R.string.ad_inter_temp_change_photo)
        val adBanner: AdBanner? = when ("admob") {
            "admob" -> AdController(idRes)
            else -> null
        }
        adBanner?.apply {
            // The enabled flag is set before show, from the premium state at the time the activity
            // starts.
            enabled = !PremiumSettings.isPremium()
            show(
                0,
                activity = this@ImagePickerActivity,
                container = (binding as AdBannerBinding).frameAdsBanner,
            )
        }
    }

    override fun shouldHideStatusBar(): Boolean {
        return edgeToEdge
    }

    private var pickerInfo: ExtraPickImageTransfer? = null
    override fun createContentFragment(): Fragment {
        // The !! throws if the intent lacks EXTRA_REQUEST, and valueOf throws
        // IllegalArgumentException for a string that is not an ActivityType name; createIntent
        // stores pickerType.name, so intents it builds always pass.
        val typeExtra = intent.getStringExtra("EXTRA_REQUEST")!!
        TimestampCache.trace()
        val type = ActivityType.valueOf(typeExtra)
        type.value
        TimestampCache.trace()
        // The when has no else, so every ActivityType constant must map to a fragment here; a new
        // constant will not compile until it is added.
        return when (type) {
            ActivityType.ADD_PHOTO_PICKER -> ImagePickerFragment()
            ActivityType.COLLAGE_PICKER -> ImagePickerFragment3()
            ActivityType.FREE_STYLE_PHOTO_PICKER -> ImagePickerFragment5()
            ActivityType.FRAME_PHOTO_PICKER -> ImageDraraLioFragment()
            ActivityType.EDIT_PICKER -> ImagePickerFragment4()
            ActivityType.SINGLE_PICKER -> SingleImagePickerFragment()
            ActivityType.CUTOUT_PICKER -> SingleImagePickerFragment2()
            ActivityType.MIRROR_PICKER -> MultiImagePickerFragment()
        }
    }

    override fun getResultKey(): String? {
        return intent.getStringExtra("EXTRAS_RESULT_KEY")
    }

    /**
     * The parcel is read once and cached; if the extra is missing, the field stays null and the
     * intent is read again on the next call.
     */
    override fun getPickerInfo(): ExtraPickImageTransfer? {
        if (pickerInfo == null) {
            pickerInfo = intent.getParcelableExtra("EXTRAS_INFO")
        }
        return pickerInfo
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        if (fragment is ImagePickerFragment2<*>) {
            // When the list currently uses albumAdapter, back stays on this screen: it calls
            // showAlbum(null) and resets displayMode to SHOW_IMAGE.
            if (fragment.getImageRecyclerView().adapter == fragment.albumAdapter) {
                fragment.showAlbum(null)
                fragment.getViewModel().displayMode = BaseImageViewModel.DisplayMode.SHOW_IMAGE
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseChange(event: PurchaseChangeEvent) {
        // Hides the banner only when the user is now premium; otherwise the event is ignored.
        if (PremiumSettings.isPremium()) {
            (binding as AdBannerBinding).frameAdsBanner.setVisibleOr(View.GONE, false)
        }

    }

    companion object {
        fun createIntent(
            context: Context?,
            pickerType: ActivityType,
            resultKey: String?,
            pickerInfo: ExtraPickImageTransfer?,
        ): Intent {
            // The extra keys must match the getStringExtra and getParcelableExtra calls above; the
            // type travels as its enum name.
            return Intent(context, ImagePickerActivity::class.java)
                .putExtra("EXTRA_REQUEST", pickerType.name)
                .putExtra("EXTRAS_INFO", pickerInfo)
                .putExtra("EXTRAS_RESULT_KEY", resultKey)
        }
    }
}
