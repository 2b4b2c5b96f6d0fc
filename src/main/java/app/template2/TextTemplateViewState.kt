/*
 * Carries the selected text template category as a view state that can be written to and rebuilt
 * from a Parcel.
 */
package app.template2

import android.os.Parcel
import android.os.Parcelable
import app.customview.ViewState

data class TextTemplateViewState(
    val textTemplateCategory: String
) : ViewState, Parcelable {
    /**
     * Reads must follow the order of writeToParcel. The !! throws if a null string was stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textTemplateCategory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextTemplateViewState> {
        override fun createFromParcel(parcel: Parcel): TextTemplateViewState {
            return TextTemplateViewState(parcel)
        }

        override fun newArray(size: Int): Array<TextTemplateViewState?> {
            return arrayOfNulls(size)
        }
    }


}
