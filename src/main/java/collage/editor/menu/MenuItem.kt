/*
 * Holds one editor menu entry: string and drawable resources plus an ItemType that click callbacks
 * use to tell entries apart; only textRes can change.
 */
package collage.editor.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class MenuItem(
        @StringRes
        var textRes: Int,
        @DrawableRes
        @get:DrawableRes
        val iconRes: Int,
        val id: ItemType,
        s: Boolean = false
) {
	enum class ItemType {
		LAYOUT, FRAME, FRAME_OF_FRAME, BACKGROUND, TEXT, STICKER, BRUSH,
		FILTER, ADD_PHOTO, FLIP_ROTATE, CROP, ADJUST, RATIO, BORDER, MIRROR
	}
}
