package app.di2

/** Posted on the EventBus with whether the handled sticker's drawing can be undone and redone. */
class QuestionStickerDrawEvent(val iconIndex: Int, val canUndo: Boolean, val canRedo: Boolean)
