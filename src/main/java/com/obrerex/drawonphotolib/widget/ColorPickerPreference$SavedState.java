/*
 * Parcelable holder that carries one color int next to the preference superclass state when
 * instance state is saved. writeToParcel writes the color after the superclass fields, and the
 * Parcel constructor, which CREATOR calls, reads them back in the same order.
 */
package com.obrerex.drawonphotolib.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

class ColorPickerPreference$SavedState extends Preference.BaseSavedState {
    int color;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay in step with the readInt in the Parcel constructor, because a parcel is read
        // back in the order it was written.
        dest.writeInt(color);
    }

    public ColorPickerPreference$SavedState(Parcelable superState) {
        super(superState);
    }

    public ColorPickerPreference$SavedState(Parcel source) {
        super(source);
        color = source.readInt();
    }

    public static final Parcelable.Creator<ColorPickerPreference$SavedState> CREATOR =
            new Parcelable.Creator<ColorPickerPreference$SavedState>() {
                @Override
                public ColorPickerPreference$SavedState createFromParcel(Parcel source) {
                    return new ColorPickerPreference$SavedState(source);
                }

                @Override
                public ColorPickerPreference$SavedState[] newArray(int size) {
                    return new ColorPickerPreference$SavedState[size];
                }
            };
}
