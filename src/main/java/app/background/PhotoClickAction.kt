package app.background

import app.picture.model.PictureUi

/** Matches the picture shown from [photoPath], so the blur page lists each path once. */
internal class PhotoClickAction(private val photoPath: String) : (PictureUi) -> Boolean {

    override fun invoke(picture: PictureUi): Boolean = picture.originImageUrl == photoPath
}
