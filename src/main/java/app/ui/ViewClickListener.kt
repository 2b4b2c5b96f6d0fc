package app.ui

import android.view.KeyEvent
import android.view.View
import com.valdaza.minebex.widget.ImageViewDetailPhoto
import com.valdaza.minebex.widget.imagepicker.TestPickImage

internal class ViewClickListener(
    private val `target`: KeyEvent.Callback,
    private val `view`: Any,
    private val field: Int
) : View.OnClickListener {
    override fun onClick(`it`: View) {
        // field decides the casts: 0 expects an ImageViewDetailPhoto and a View, anything else a
        // TestPickImage and a list of image paths.
        when (field) {
            0 ->  (target as ImageViewDetailPhoto).animateBackToThumb(view as View)

            else -> {
                (target as TestPickImage).binding.picker.setImageOldSelected(view as List<String>)
            }
        }
    }

}
