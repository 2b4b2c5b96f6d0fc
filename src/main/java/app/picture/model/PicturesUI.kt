package app.picture.model

import android.os.Parcel
import android.os.Parcelable

internal data class PicturesUI(
    val pictures: List<PictureUI>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first, then each picture inline. createFromParcel reads the count
        // and then exactly that many PictureUI records.
        dest.writeInt(pictures.size)
        val listWriter = pictures.iterator()
        while (listWriter.hasNext()) {
            listWriter.next().writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PicturesUI> =
            object : Parcelable.Creator<PicturesUI> {
                override fun createFromParcel(source: Parcel): PicturesUI {
                    // A zero count gives an empty list; the pictures must be read in the order
                    // they were written.
                    val pictureSize = source.readInt()
                    val picturesSource = arrayListOf<PictureUI>()
                    for (i in 0..<pictureSize) {
                        picturesSource.add(PictureUI.CREATOR.createFromParcel(source))
                    }
                    return PicturesUI(picturesSource)
                }

                override fun newArray(size: Int): Array<PicturesUI?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
