/*
 * Carries a list of sticker categories through a Parcel as a count followed by each category's
 * fields, read back by calling StickerCategoryUI's CREATOR that many times.
 */
package app.sticker7

import android.os.Parcel
import android.os.Parcelable

data class StickerCategoriesUI(
    val stickerCategories: List<StickerCategoryUI>
) : Parcelable {
    /** The sticker panel's name for the list. */
    val categories: List<StickerCategoryUI>
        get() = stickerCategories

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count must come before the records; each category is written inline without a class
        // name, so the reader must already know the element type.
        out.writeInt(stickerCategories.size)
        for (category in stickerCategories) {
            category.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerCategoriesUI> {
            override fun createFromParcel(parcel: Parcel): StickerCategoriesUI {
                val size = parcel.readInt()
                // Presized to the count; a count of 0 yields an empty list.
                val categories = ArrayList<StickerCategoryUI>(size)
                for (i in 0 until size) {
                    categories.add(StickerCategoryUI.CREATOR.createFromParcel(parcel))
                }
                return StickerCategoriesUI(categories)
            }

            override fun newArray(size: Int): Array<StickerCategoriesUI?> {
                return arrayOfNulls(size)
            }

        }
    }
}
