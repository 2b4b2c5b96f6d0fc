/*
 * Writes inset-padded width and height into shared Int refs.
 */
package sticker.text

import kotlin.jvm.internal.Ref

class TextBoundsUpdater(
    private val widthRef: Ref.IntRef,
    private val sticker: EditableSticker,
    private val heightRef: Ref.IntRef
) : (Int, Int) -> Unit{
    /**
     * Takes height first. Each size is raised to at least 1 before the insets are added; for
     * example, width 0 with insets 4 and 6 gives 11.
     */
    override fun invoke(height: Int, width: Int) {
        widthRef.element = maxOf(width, 1) + sticker.leftInset().toInt() + sticker.rightInset().toInt()
        heightRef.element = maxOf(height, 1) + sticker.topInset().toInt() + sticker.bottomInset().toInt()
    }
}
