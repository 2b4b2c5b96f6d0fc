package app.sticker

/** The kinds of sticker views on the editor's canvas. */
enum class StickerType {
    IMAGE_STICKER,
    PHOTO_STICKER,
    DESCRIPTION_STICKER
}
