package util

import android.content.Intent
import app.imagepicker.ActivityType
import app.imagepicker.ExtraPickImageTransfer
import ads.fragment.AdCallbacks
import app.util3.ImageActivityLauncher

/** Opens the image picker from this activity and hands its result to onResult. */
fun AdCallbacks.openImagePicker(requestCode: Int, pickerType: ActivityType, requestKey: String?, transfer: ExtraPickImageTransfer?, onResult: ((Int, Intent?) -> Unit)?) =
    ImageActivityLauncher.startImagePickerActivityForResult(this, requestCode, pickerType, requestKey, transfer, onResult)
