/*
 * Models one palette entry as parallel lists of hex strings and colour ints, with a type and a
 * selection flag. It exposes the entry through BackgroundData and through several alias
 * properties. An entry with more than one colour counts as multi-colour.
 */
package app.background3

import background.BackgroundData
import app.util3.toHexColor
import com.google.gson.annotations.SerializedName

/**
 * The getter for id is renamed on the JVM because the generated getId() would clash with the
 * getId() override that returns a String.
 */
data class ColorModel(
    @get:JvmName("getColorId")
    @SerializedName("id")
    var id: Int,
    @SerializedName("type")
    var type: ColorType = ColorType.NORMAL,
    @SerializedName("colorHex")
    var colorHex: List<String>,
    @SerializedName("colorInt")
    var colorInt: List<Int>,
    @SerializedName("selected")
    private var selected: Boolean = false
) : BackgroundData {
    /**
     * Both methods give the numeric id as text, for callers that key items by string.
     */
    override fun getId(): String = id.toString()
    fun getItemId(): String = id.toString()
    override fun isSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }
    /**
     * Falls back to white when the hex list is empty.
     */
    val primaryHex: String
        get() = colorHex.firstOrNull() ?: "#ffffff"

    val primaryColor: Int
        get() = colorInt.firstOrNull() ?: -1

    /**
     * With one hex the result is that hex. With two, such as "#ff0000" and "#00ff00", it is the
     * list's text "[#ff0000, #00ff00]". An empty list gives null.
     */
    val displayColor: String?
        get() = when {
            colorHex.size == 1 -> primaryHex
            colorHex.size > 1 -> colorHex.toString()
            else -> null
        }

    /**
     * Another view of the same selected flag, so any of the setters changes it.
     */
    var isActive: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    val modelType: ColorType
        get() = type

    val modelId: Int
        get() = id

    /**
     * Non-null only for multi-colour entries, which keeps single colours on the scalar properties.
     */
    val multiColors: List<Int>?
        get() = if (colorInt.size > 1) colorInt else null

    val multiHexes: List<String>?
        get() = if (colorHex.size > 1) colorHex else null

    /**
     * Null for multi-colour entries. A single or empty list gives its first hex, or white if it is
     * empty.
     */
    val singleHex: String?
        get() = if (colorHex.size > 1) null else (colorHex.firstOrNull() ?: "#ffffff")

    fun setSelectedState(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Replaces both lists with one-element lists, so the int and hex lists stay the same length
     * after a custom colour is picked.
     */
    fun setColorInt(color: Int) {
        colorInt = arrayListOf(color)
        colorHex = arrayListOf(color.toHexColor())
    }

    enum class ColorType {
        NONE,
        PICKER,
        TRANSPARENT,
        GALLERY,
        NORMAL,
        RESET
    }
}
