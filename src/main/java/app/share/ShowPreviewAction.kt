/*
 * Updates ShareView's preview and zoom views through setVisibleOr, passing View.GONE and true for
 * each.
 */
package app.share

import android.graphics.Bitmap
import android.view.View
import app.util3.setVisibleOr
import com.valdaza.minebex.ui.share.ShareView

class ShowPreviewAction(private val shareView: ShareView) : (Bitmap, Boolean) -> Unit {
  override fun invoke(bitmap: Bitmap, showCollage: Boolean) {
    shareView.binding.parentPreview.setVisibleOr(View.GONE, true)
    shareView.binding.ivZoom.setVisibleOr(View.GONE, true)
  }
}
