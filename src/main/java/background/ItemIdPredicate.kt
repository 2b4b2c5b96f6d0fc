/*
 * Matches a PictureUi whose originImageUrl equals the given itemId.
 */
package background

import app.picture.model.PictureUi

class ItemIdPredicate(private val itemId: String) : Function1<PictureUi, Boolean> {
    override fun invoke(it: PictureUi): Boolean {
        return it.originImageUrl == this.itemId
    }
}
