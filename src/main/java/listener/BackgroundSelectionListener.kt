package listener

/**
 * Told what the background picker picked: the item (a colour, gradient or picture) with the
 * category it came from, and a colour chosen with the colour picker.
 */
interface BackgroundSelectionListener {
    fun onBackgroundSelected(categoryId: String, item: Any)

    fun onColorPicked(color: Int)
}
