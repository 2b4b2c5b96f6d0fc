/*
 * ViewState that holds a single string. It parcels only that string and compares and hashes by it,
 * so two instances with the same text are equal.
 */
package app.customview

import android.os.Parcel
import android.os.Parcelable

class SimpleCustomViewState(val state: String) : Parcelable, ViewState {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleCustomViewState) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only state.
        return state.hashCode()
    }

    override fun toString(): String {
        return "SimpleCustomViewState(state=$state)"
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // The string is the whole parcel content; createFromParcel reads it back.
        parcel.writeString(state)
    }

    private class SimpleCustomViewStateCreator : Parcelable.Creator<SimpleCustomViewState> {

        override fun createFromParcel(parcel: Parcel): SimpleCustomViewState {
            // The !! holds for parcels written by writeToParcel, since state is non-null; a null
            // string here throws.
            return SimpleCustomViewState(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SimpleCustomViewState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Creator Android finds by the field name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleCustomViewState> = SimpleCustomViewStateCreator()
    }

}
