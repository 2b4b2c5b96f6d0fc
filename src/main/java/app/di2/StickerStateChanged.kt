package app.di2

/** Posted on the EventBus when a bitmap sticker's edits change: whether they can be undone and redone. */
class StickerStateChanged(val stickerId: Int, val canUndo: Boolean, val canRedo: Boolean)
