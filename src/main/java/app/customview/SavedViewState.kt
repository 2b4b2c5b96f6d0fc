/*
 * Parcelable pair of a layout's own saved state and a ViewState, used by the base custom views to
 * save both as one value. Both are written with writeParcelable and read back in the same order,
 * with this class's class loader, and either may be null.
 */
package app.customview

import android.os.Parcel
import android.os.Parcelable

class SavedViewState (val superState: Parcelable?, val viewState: ViewState?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeParcelable(superState, flag)
        parcel.writeParcelable(viewState, flag)
    }

    private class SavedViewStateCreator : Parcelable.Creator<SavedViewState> {

        override fun createFromParcel(parcel: Parcel): SavedViewState {
            // Read order matches the write order: superState first, then viewState.
            return SavedViewState(
                parcel.readParcelable(SavedViewState::class.java.classLoader),
                parcel.readParcelable(SavedViewState::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SavedViewState?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Static creator that Android looks up by the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavedViewState> = SavedViewStateCreator()
    }

}
