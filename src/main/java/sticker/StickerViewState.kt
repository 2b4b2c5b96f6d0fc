/*
 * Parcels the optional sticker category response as an int presence flag, 1 or 0, followed by the
 * response's own parcel when present. The creator reads the flag first and either yields null or
 * delegates to ResourceDataParcelable.CREATOR.
 */
package sticker

import android.os.Parcel
import android.os.Parcelable
import app.customview.ResourceDataParcelable
import app.customview.ViewState
import app.sticker7.StickerCategoriesUI

data class StickerViewState(val stickerCategoryResponse: ResourceDataParcelable<StickerCategoriesUI>?) : ViewState {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag marks whether the response is present
        if (stickerCategoryResponse == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            stickerCategoryResponse.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerViewState> = StickerViewStateCreator()
    }

    class StickerViewStateCreator : Parcelable.Creator<StickerViewState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StickerViewState {
            // Reading must follow the write order exactly; the cast is unchecked because the
            // shared creator does not know the payload type.
            return StickerViewState(
                if (parcel.readInt() == 0) null
                else ResourceDataParcelable.CREATOR.createFromParcel(parcel) as ResourceDataParcelable<StickerCategoriesUI>
            )
        }

        override fun newArray(size: Int): Array<StickerViewState?> {
            return arrayOfNulls(size)
        }

    }

}
