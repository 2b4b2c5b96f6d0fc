package app.model

import android.os.Parcelable

/**
 * Common base for selectable list items. Subclasses override both properties and provide the
 * Parcelable implementation.
 */
abstract class BaseItemModel(
    open var selected: Boolean,
    open val id: String,
) : Parcelable {
    val itemId: String
        get() = id

    // Its setter would share the JVM name setSelected with selected's.
    @set:JvmName("setItemSelected")
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
