package lists

import app.picture.model.PictureUi

/** Adds the photo unless the list holds it already. */
fun ArrayList<PictureUi>.addPhoto(photo: PictureUi) {
    if (photo !in this) add(photo)
}

/** Adds the photo unless an item of the list matches the predicate (e.g. the same source). */
fun ArrayList<PictureUi>.addPhotoBy(photo: PictureUi, predicate: (PictureUi) -> Boolean) {
    if (none(predicate)) add(photo)
}
