package sticker.text

/**
 * A sticker view whose text the user types in place; the sticker layout tells it when the text
 * input opens and closes.
 */
interface EditableSticker {
    fun setEditingInput(editing: Boolean)
}
