package app.di2

/**
 * Posted on the EventBus when a background is picked: the category it comes from ("ID_COLOR",
 * "ID_CUSTOM_FROM_GALLERY" or a pattern category id), the picked item (a colour, gradient or
 * picture) and, for a gallery photo, its blur.
 */
class ChangeBackgroundEvent(val categoryId: String, val backgroundItem: Any, val blur: Int = 0) {
    val id: String get() = categoryId
}
