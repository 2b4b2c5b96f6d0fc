package app.sticker6

import app.sticker.text.AbstractStickerView

/** The sticker page's argument names for the picked sticker's info. */
internal fun FirebaseStickerInfo(
    idCategory: String,
    nameCategory: String,
    linkSticker: String,
    idSticker: String,
    nameSticker: String,
) = AbstractStickerView.FirebaseStickerInfo(
    categoryId = idCategory,
    categoryName = nameCategory,
    stickerName = nameSticker,
    stickerThumbnail = linkSticker,
    stickerId = idSticker
)
