/*
 * Parcelable carrier of a LoadingState, an optional Parcelable payload and an optional message,
 * with value equality over all three. It writes the status as its enum name, then the payload,
 * then the message. The private creator reads them back in that same order, so writeToParcel and
 * createFromParcel must change together.
 */
package app.customview

import android.os.Parcel
import android.os.Parcelable
import com.valdaza.minebex.module.dataprovider.network.connection.LoadingState

class ResourceDataParcelable<T : Parcelable?>(
    val status: LoadingState,
    val data: T?,
    val message: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceDataParcelable<*>) return false

        if (status != other.status) return false
        if (data != other.data) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, multiplying by 31 at each step and
        // counting null as 0, so equal instances hash alike.
        var result = status.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResourceDataParcelable(status=$status, data=$data, message=$message)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by constant name, so renaming a LoadingState constant stops older parcels from
        // reading back.
        parcel.writeString(status.name)
        parcel.writeParcelable(data, flags)
        parcel.writeString(message)
    }

    private class ResourceDataCreator : Parcelable.Creator<ResourceDataParcelable<*>> {

        override fun createFromParcel(parcel: Parcel): ResourceDataParcelable<*> {
            // The type argument is not in the parcel, so the result is always rebuilt as
            // ResourceDataParcelable<Parcelable>. A null status string fails the !! check, and an
            // unknown name makes valueOf throw IllegalArgumentException.
            return ResourceDataParcelable<Parcelable>(
                LoadingState.valueOf(parcel.readString()!!),
                parcel.readParcelable(ResourceDataParcelable::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResourceDataParcelable<*>?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResourceDataParcelable<*>> = ResourceDataCreator()

        /**
         * Loading status with no data and no message.
         */
        fun loading(): ResourceDataParcelable<out Parcelable?> {
            return ResourceDataParcelable<Parcelable>(LoadingState.STATE_LOADING, null, null)
        }
    }

}
