/*
 * Immutable snapshot of the two picture results that can be written to a Parcel and compared by
 * value. Each field is written as a presence int, 0 for null and 1 otherwise, followed by the
 * field's own parcel data when it is present. createFromParcel reads the fields in the same order,
 * photos before patterns, so the writer and the reader must change together. equals and hashCode
 * both depend only on these two fields.
 */
package background

import android.os.Parcel
import android.os.Parcelable
import app.customview.ResourceDataParcelable
import app.customview.ViewState
import app.picture.model.PicturesUi

class BackgroundViewState(
    val photosBg: ResourceDataParcelable<PicturesUi>?,
    val patternsBg: ResourceDataParcelable<PicturesUi>?,
) : ViewState, Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BackgroundViewState) return false

        if (photosBg != other.photosBg) return false

        if (patternsBg != other.patternsBg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = photosBg?.hashCode() ?: 0
        // Combines the two hashes with a factor of 31, and a null field counts as 0; for example,
        // when both fields are null the result is 0.
        result = 31 * result + (patternsBg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BackgroundViewState(photosBg=$photosBg, patternsBg=$patternsBg)"
    }

    /**
     * The order written here, a flag and then the data for photos, then the same for patterns, is
     * the order createFromParcel expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (photosBg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            photosBg.writeToParcel(out, flags)
        }

        if (patternsBg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            patternsBg.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BackgroundViewState> {
        /**
         * The cast to ResourceDataParcelable<PicturesUi> is not checked at runtime because of type
         * erasure.
         */
        override fun createFromParcel(parcel: Parcel) = BackgroundViewState(
            if (parcel.readInt() == 0) null else ResourceDataParcelable.CREATOR.createFromParcel(parcel) as ResourceDataParcelable<PicturesUi>,
            if (parcel.readInt() == 0) null else ResourceDataParcelable.CREATOR.createFromParcel(parcel) as ResourceDataParcelable<PicturesUi>
        )

        override fun newArray(size: Int) = arrayOfNulls<BackgroundViewState?>(size)
    }
}
