package app.sticker

/** The point of a sticker's outline that an icon is drawn at. */
enum class AnchorPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    CENTER_RIGHT,
    CENTER_BOTTOM
}
