/*
 * Wraps a list of PictureUi objects so the whole list goes into a Parcel as one value, leaving
 * each element to PictureUi's own parcel code.
 */
package app.picture.model

import android.os.Parcel
import android.os.Parcelable

data class PicturesUi(
    val pictures: List<PictureUi>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first, then each picture inline. createFromParcel reads the count
        // and then exactly that many PictureUi records.
        dest.writeInt(pictures.size)
        val listWriter = pictures.iterator()
        while (listWriter.hasNext()) {
            listWriter.next().writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicturesUi> =
            object : Parcelable.Creator<PicturesUi> {
                override fun createFromParcel(source: Parcel): PicturesUi {
                    // If PictureUi.CREATOR reads fewer or more bytes than its writeToParcel wrote,
                    // every following record shifts, so those two methods must stay symmetric. A
                    // count of zero yields an empty list.
                    val pictureSize = source.readInt()
                    val picturesSource = arrayListOf<PictureUi>()
                    for (i in 0..<pictureSize) {
                        picturesSource.add(PictureUi.CREATOR.createFromParcel(source))
                    }
                    return PicturesUi(picturesSource)
                }

                override fun newArray(size: Int): Array<PicturesUi?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
