package o4

import com.valdaza.minebex.module.dataprovider.network.model.stickeritems.StickerItemResponse

// Orders items by the number formed from the digits in their names; missing names compare as null.
class StickerItemNumberComparator : Comparator<StickerItemResponse> {
    override fun compare(item1: StickerItemResponse, item2: StickerItemResponse): Int {
        val name1 = item1.name
        val name2 = item2.name
        // A null name and a name without digits both give null. Both sort before numbered items
        // and compare equal to each other.
        return compareValues(
            name1?.filter { it.isDigit() }?.toIntOrNull(),
            name2?.filter { it.isDigit() }?.toIntOrNull()
        )
    }
}
