package app.di2

/** Posted on the EventBus once a sticker pack has been downloaded and stored. */
class StickerDownloadedEvent(val categoryId: String)
