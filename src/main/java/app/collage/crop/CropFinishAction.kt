/*
 * Callback that ignores its result code and optional Intent and just finishes the crop activity.
 */
package app.collage.crop

import android.content.Intent
import com.valdaza.minebex.ui.cutoutimage.cropimage.CropActivity

class CropFinishAction(val activity: CropActivity) :
  Function2<Int, Intent?, Unit> {
  override fun invoke(p1: Int, p2: Intent?) {
    activity.finish()
  }
}
