package sticker.actions

/** What touches on the sticker view do now: move stickers, edit a text, filter, erase or restore. */
enum class EditMode {
    NONE,
    EDIT_TEXT,
    FILTER,
    ERASER,
    RESTORE
}
