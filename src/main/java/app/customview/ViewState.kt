package app.customview

import android.os.Parcelable

/**
 * A view model's state as a custom view saves it: it travels inside SavedViewState, so it is
 * Parcelable.
 */
interface ViewState : Parcelable
