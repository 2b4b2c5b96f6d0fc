/*
 * Builds intents for the collage, frame and image picker screens and starts them through a
 * fragment or a callback host, so that results reach the supplied callback. Optional ids and font
 * names are added as extras only when they are non-null. The collage and frame launches use
 * request code 120, the picker-with-result launch uses the caller's code, and the plain picker
 * launch uses -1 with no callbacks.
 */
package app.util3

import ads.fragment.AdCallbacks
import ads.fragment.BindingAdFragment
import android.content.Intent
import app.frame4.FrameItem
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import com.valdaza.minebex.ui.collageimage.CollageImageActivity
import com.valdaza.minebex.ui.frameimage.FrameImageActivity
import com.valdaza.minebex.ui.imagepicker.view.ImagePickerActivity

object ImageActivityLauncher {

    /**
     * Launches through the fragment's launchForResult, not startActivityWithCallback, with the
     * paths always present and each target extra present only if given.
     */
    fun startCollageImageActivity(
        context: BindingAdFragment<*>,
        imagesPath: ArrayList<String>,
        collageIdTarget: String?,
        stickerIdTarget: String?,
        backgroundIdTarget: String?,
        textFontNameTarget: String?,
        onResultSuccess: ((Int, Intent?) -> Unit)?,
        editImage: Boolean?,
        removeBg: Boolean? = false,
    ) {
        val intent = Intent(
            context.context,
            CollageImageActivity::class.java,
        )
        intent.putStringArrayListExtra(
            StoragePaths.extraImagesPathKey,
            imagesPath,
        )
        collageIdTarget?.let {
            intent.putExtra(
                "EXTRA_COLLAGE_ID",
                it,
            )
        }
        stickerIdTarget?.let {
            intent.putExtra(
                "EXTRA_STICKER_ID",
                it,
            )
        }
        backgroundIdTarget?.let {
            intent.putExtra(
                "EXTRA_BACKGROUND_ID",
                it,
            )
        }
        textFontNameTarget?.let {
            intent.putExtra(
                "EXTRA_TEXT_FONT_NAME",
                it,
            )
        }
        // The !! throws a NullPointerException when editImage is null, before any launch happens,
        // so callers must pass a value.
        intent.putExtra(
            "EXTRA_EDIT_IMAGE",
            editImage!!,
        )
        // removeBg defaults to false, so this extra is written unless a caller passes null
        // explicitly.
        removeBg?.let { intent.putExtra("EXTRA_REMOVE_BACKGROUND", it) }
        // Request code 120 is the same one startFrameImageActivity uses.
        context.launchForResult(intent, 120, onResultSuccess, null)
    }

    /**
     * Opens the picker without waiting for a result: request code -1, no callbacks, and a fixed
     * request key passed to the picker unchanged.
     */
    fun startImagePickerActivity(context: AdCallbacks, pickerType: ActivityType, transfer: ExtraPickImageTransfer?) {
        context.startActivityWithCallback(
            intent = ImagePickerActivity.createIntent(
                context.getActivityContext(),
                pickerType,
                "Don't care result",
                transfer,
            ),
            requestCode = -1,
            onResultSuccess = null,
            onResultFailed = null,
        )
    }

    /**
     * putExtra only compiles here if FrameItem is Parcelable or Serializable. When imagesPath is
     * null, the extra is stored as null.
     */
    fun startFrameImageActivity(context: AdCallbacks, frameItemUI: FrameItem, imagesPath: ArrayList<String>?, onResultSuccess: (Int, Intent?) -> Unit) {
        val intent = Intent(context.getActivityContext(), FrameImageActivity::class.java)
        intent.putExtra("extra_frame_info", frameItemUI)
        intent.putStringArrayListExtra("extra_images_path", imagesPath)
        context.startActivityWithCallback(intent, 120, onResultSuccess, null)
    }

    /**
     * Builds the same picker intent as startImagePickerActivity, but with the caller's request
     * code, key and success callback, so the pick can be handled on return.
     */
    fun startImagePickerActivityForResult(
        context: AdCallbacks,
        requestCode: Int,
        pickerType: ActivityType,
        requestKey: String?,
        transfer: ExtraPickImageTransfer?,
        onResultSuccess: ((Int, Intent?) -> Unit)?,
    ) {
        context.startActivityWithCallback(
            intent = ImagePickerActivity.createIntent(
                context.getActivityContext(),
                pickerType,
                requestKey,
                transfer,
            ),
            requestCode = requestCode,
            onResultSuccess = onResultSuccess,
            onResultFailed = null,
        )
    }
}
