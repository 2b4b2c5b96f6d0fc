package o4

import app.sticker4.StickerItemEntity

// Orders items by the number formed from the digits in their names.
class DigitOrderItemComparator : Comparator<StickerItemEntity> {
    override fun compare(item1: StickerItemEntity, item2: StickerItemEntity): Int {
        // Digits are joined across the whole name, so "a1b2" gives 12. Names without digits, or
        // with too many for an Int, give null, and null sorts first.
        return compareValues(
            item1.name.filter { it.isDigit() }.toIntOrNull(),
            item2.name.filter { it.isDigit() }.toIntOrNull()
        )
    }
}
