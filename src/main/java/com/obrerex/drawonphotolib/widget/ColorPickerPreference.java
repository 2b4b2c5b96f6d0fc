/*
 * Preference that holds a single color int and shows it as the background of a box in its widget
 * layout. The starting value comes from the XML default or from persisted storage. A
 * non-persistent preference carries the color through SavedState instead. onClick does nothing, so
 * the color changes only through these value and state hooks.
 */
package com.obrerex.drawonphotolib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.valdaza.minebex.R;

import unnamed.StyleableIds;

public class ColorPickerPreference extends Preference {

    /**
     * Starts at 0 and is the fallback when nothing has been persisted yet.
     */
    private int currentColor;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ColorPickerPreference);
        a.getBoolean(2, false);
        a.recycle();
        setWidgetLayoutResource(R.layout.draw_on_photo_lib_ambilwarna_pref_widget);
    }

    protected void onBindView(View view) {
        super.onBindView(view);
        View findViewById = view.findViewById(R.id.ambilwarna_pref_widget_box);
        // If the bound view has no box, nothing shows the color.
        if (findViewById != null) {
            findViewById.setBackgroundColor(this.currentColor);
        }
    }

    protected void onClick() {
    }

    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing default attribute yields 0.
        return a.getInteger(index, 0);
    }

    /**
     * When restoring, reads the persisted int with the current field as fallback; otherwise
     * unboxes the default, where a null default throws NullPointerException.
     */
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            this.currentColor = getPersistedInt(this.currentColor);
        } else {
            this.currentColor = ((Integer) defaultValue).intValue();
            persistInt(this.currentColor);
        }
    }

    protected Parcelable onSaveInstanceState() {
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        // A persistent preference is restored from storage, so only the superclass state is
        // returned.
        if (isPersistent()) {
            return onSaveInstanceState;
        }
        ColorPickerPreference$SavedState savedState = new ColorPickerPreference$SavedState(onSaveInstanceState);
        savedState.color = this.currentColor;
        return savedState;
    }

    protected void onRestoreInstanceState(Parcelable state) {
        // Exact class comparison rather than instanceof, so only this SavedState type is unpacked;
        // any other state goes straight to the superclass.
        if (state.getClass().equals(ColorPickerPreference$SavedState.class)) {
            ColorPickerPreference$SavedState savedState = (ColorPickerPreference$SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.currentColor = savedState.color;
            // notifyChanged triggers a rebind, so onBindView repaints the box with the restored
            // color.
            notifyChanged();
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
