/*
 * Parcelable type that shares a fixed sentinel string constant, NULL.
 */
package parcel;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface NullableParcelable extends Parcelable {
    @NonNull
    String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
