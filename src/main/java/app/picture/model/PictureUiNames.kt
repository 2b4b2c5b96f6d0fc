package app.picture.model

// The frame layers' names for a frame pattern's part images and their fields.

val PictureUi.partImages: ArrayList<PictureUi.PartImage>
    get() = getPartImages()

val PictureUi.PartImage.imageUrl: String
    get() = getImageUrl()

val PictureUi.PartImage.parentWidth: Int
    get() = getParentWidth()

val PictureUi.PartImage.parentHeight: Int
    get() = getParentHeight()

val PictureUi.PartImage.position: String
    get() = getPosition()
