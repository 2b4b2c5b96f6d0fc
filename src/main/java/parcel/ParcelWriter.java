/*
 * Writes tagged fields into an Android Parcel, where each field starts with an int tag holding the
 * field id and is usually followed by a length word and the payload. The variable-size writers
 * pair writeHeader with finishHeader, so the length is filled in only after the payload is
 * written, while writeCombinedInt packs the id and value into one int. Every object writer skips a
 * null value and writes nothing for that field.
 */
package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Class with static helper methods for writing data to a Parcel.
 */
public final class ParcelWriter {

    /**
     * Writes the tag with all upper 16 bits set, then a zero placeholder length. It returns the
     * position just after the placeholder, where the payload begins, and finishHeader needs that
     * value.
     */
    public static int writeHeader(Parcel parcel, int fieldId) {
        parcel.writeInt(fieldId | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Back-patches the placeholder 4 bytes before start with the payload size, then returns to the
     * end. For example, a header written at 100 returns 108; a payload ending at 140 writes 32 at
     * 104 and leaves the position at 140.
     */
    public static void finishHeader(Parcel parcel, int start) {
        int pos = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(pos - start);
        parcel.setDataPosition(pos);
    }


    /**
     * Writes a tag-only field with val in the upper 16 bits and no length word, so fieldId 3 with
     * val 5 gives 0x00050003. Bits of val above the low 16 are shifted out.
     */
    public static void writeCombinedInt(Parcel parcel, int fieldId, int val) {
        parcel.writeInt(fieldId | (val << 16));
    }


    public static void writeBundle(@NonNull Parcel parcel, int fieldId, @NonNull Bundle createBundle) {
        // Despite @NonNull, a null value writes no header, so the field is simply absent.
        if (createBundle == null) return;
        int start = writeHeader(parcel, fieldId);
        parcel.writeBundle(createBundle);
        finishHeader(parcel, start);
    }

    public static void writeByteArray(@NonNull Parcel parcel, int fieldId, @NonNull byte[] createByteArray) {
        if (createByteArray == null) return;
        int start = writeHeader(parcel, fieldId);
        parcel.writeByteArray(createByteArray);
        finishHeader(parcel, start);
    }


    public static void writeStrongBinder(@NonNull Parcel parcel, int fieldId, @NonNull IBinder binder) {
        if (binder == null) return;
        int start = writeHeader(parcel, fieldId);
        parcel.writeStrongBinder(binder);
        finishHeader(parcel, start);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int fieldId, @NonNull Parcelable parcelable, int flags) {
        if (parcelable == null) return;
        int start = writeHeader(parcel, fieldId);
        parcelable.writeToParcel(parcel, flags);
        finishHeader(parcel, start);
    }

    public static void writeString(@NonNull Parcel parcel, int fieldId, @NonNull String key) {
        if (key == null) return;
        int start = writeHeader(parcel, fieldId);
        parcel.writeString(key);
        finishHeader(parcel, start);
    }


    public static void writeStringArray(@NonNull Parcel parcel, int id, @NonNull String[] array) {
        if (array == null) return;
        int start = writeHeader(parcel, id);
        parcel.writeStringArray(array);
        finishHeader(parcel, start);
    }

    public static void writeStringList(@NonNull Parcel parcel, int fieldId, @NonNull List list) {
        if (list == null) return;
        int start = writeHeader(parcel, fieldId);
        parcel.writeStringList(list);
        finishHeader(parcel, start);
    }

    public static void writeParcelableArray(@NonNull Parcel parcel, int fieldId, @NonNull Parcelable[] array, int parcelableFlags) {
        if (array == null) return;
        int start = writeHeader(parcel, fieldId);

        // Writes the count first, then for each element either 0 for null or a size word followed
        // by the element's bytes.
        int N = array.length;
        parcel.writeInt(N);
        for (int i = 0; i < N; i++) {
            Parcelable val = array[i];
            if (val == null) {
                parcel.writeInt(0);
            } else {
                int publicStart = parcel.dataPosition();
                // placeholder, replaced by the item size below
                parcel.writeInt(1);
                int privateStart = parcel.dataPosition();
                val.writeToParcel(parcel, parcelableFlags);
                int privateEnd = parcel.dataPosition();
                // go back and write the size
                parcel.setDataPosition(publicStart);
                // The size excludes the size word itself, so an element that writes 12 bytes
                // records 12.
                parcel.writeInt(privateEnd - privateStart);
                // continue after the item
                parcel.setDataPosition(privateEnd);
            }
        }


        finishHeader(parcel, start);
    }

    /**
     * Uses the same layout as writeParcelableArray, but writes every element with flags 0 and
     * casts each one to Parcelable. A non-Parcelable element throws ClassCastException partway
     * through, leaving the header unfinished.
     */
    public static void writeParcelableList(@NonNull Parcel parcel, int fieldId, @NonNull List list) {
        if (list == null) return;
        int start = writeHeader(parcel, fieldId);


        int N = list.size();
        parcel.writeInt(N);
        for (int i = 0; i < N; i++) {
            Parcelable val = (Parcelable) list.get(i);
            if (val == null) {
                parcel.writeInt(0);
            } else {
                int publicStart = parcel.dataPosition();
                // placeholder, replaced by the item size below
                parcel.writeInt(1);
                int privateStart = parcel.dataPosition();
                val.writeToParcel(parcel, 0);
                int privateEnd = parcel.dataPosition();
                // go back and write the size
                parcel.setDataPosition(publicStart);
                parcel.writeInt(privateEnd - privateStart);
                // continue after the item
                parcel.setDataPosition(privateEnd);
            }
        }

        finishHeader(parcel, start);
    }
}
