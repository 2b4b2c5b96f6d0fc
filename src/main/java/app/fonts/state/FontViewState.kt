/*
 * Saves and restores a font view state through a Parcel: writeToParcel writes an int flag, 1 when
 * the optional font resource payload is present and 0 when it is null, then the payload itself.
 * The nested creator reads that flag first to decide whether to rebuild the payload or pass null.
 */
package app.fonts.state

import android.os.Parcel
import android.os.Parcelable
import app.customview.ResourceDataParcelable
import app.customview.ViewState
import app.model.TextFontModel

data class FontViewState(val framesResponse: ResourceDataParcelable<TextFontModel>?) : ViewState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (framesResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            framesResponse.writeToParcel(out, flags)
        }
    }

    class FontViewStateCreator : Parcelable.Creator<FontViewState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FontViewState {
            // The flag must be read before the payload, matching the write order, and any nonzero
            // flag is treated as present.
            return FontViewState(
                if (parcel.readInt() == 0) null else ResourceDataParcelable.CREATOR.createFromParcel(
                    parcel
                ) as ResourceDataParcelable<TextFontModel>
            )
        }

        override fun newArray(size: Int): Array<FontViewState?> {
            return arrayOfNulls<FontViewState?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FontViewState> = FontViewStateCreator()
    }
}
