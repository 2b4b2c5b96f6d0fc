/*
 * Click handler that forwards its bound position and item to the photo adapter's
 * onItemAddedListener and leaves selection untouched.
 */
package app.collage.picker

import android.view.View
import app.picture.model.PictureUi

class ItemClickAction(
  val position: Int,
  val item: PictureUi,
  val adapter: PhotoAdapter,
) : Function1<View, Unit> {
  
  override fun invoke(view: View) {
    adapter.onItemAddedListener?.invoke(position, item)
  }
}
