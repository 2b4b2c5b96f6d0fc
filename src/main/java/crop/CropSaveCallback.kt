package crop

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.valdaza.minebex.R
import com.valdaza.minebex.widget.controlleredit.controllerstep2.editimagecontroller.crop.CropViewController
import com.yalantis.ucrop.callback.BitmapCropCallback

/**
 * Ends a crop of the crop panel: closes the progress dialog, then hands the written picture to
 * onApply with the cell index the panel was opened for, or tells the user it failed.
 */
class CropSaveCallback(private val cropView: CropViewController, private val context: Context) : BitmapCropCallback {
    override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        cropView.onShowDialog?.invoke(false)
        cropView.onApply?.invoke(cropView.selectedIndex, resultUri)
    }

    override fun onCropFailure(t: Throwable) {
        cropView.onShowDialog?.invoke(false)
        Toast.makeText(context, R.string.internal_error, Toast.LENGTH_SHORT).show()
    }
}
