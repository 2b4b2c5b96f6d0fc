/*
 * Describes a two-colour gradient background with an angle, which Gson serializes under fixed
 * keys. The selection flag is reached through the BackgroundData overrides and several alias
 * members. The start and end colours are parsed from their hex strings on each read, not stored as
 * ints.
 */
package app.background3

import background.BackgroundData
import android.graphics.Color
import app.util3.TimestampCache
import com.google.gson.annotations.SerializedName

/**
 * The getter for id is renamed on the JVM because the generated getId() would clash with the
 * getId() override.
 */
data class GradientModel(
    @get:JvmName("getGradientId")
    @SerializedName("id")
    var id: String = "",
    @SerializedName("type")
    var type: GradientType = GradientType.NORMAL,
    @SerializedName("startColorHex")
    var startColorHex: String = "#ffffff",
    @SerializedName("endColorHex")
    var endColorHex: String = "#ffffff",
    @SerializedName("selected")
    private var selected: Boolean = false,
    @SerializedName("angle")
    var angle: Int = 0
) : BackgroundData {

    override fun getId(): String = id
    fun getItemId(): String = id
    override fun isSelected(): Boolean = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }
    val isChecked: Boolean
        get() = selected

    /**
     * Parses on every access. If the text is an unknown name or malformed hex, parseColor throws
     * and the getter returns 0.
     */
    val startColor: Int
        get() = try {
            Color.parseColor(startColorHex)
        } catch (e: Exception) {
            e.toString()
            TimestampCache.trace()
            0
        }

    /**
     * Same rule as startColor, applied to endColorHex.
     */
    val endColor: Int
        get() = try {
            Color.parseColor(endColorHex)
        } catch (e: Exception) {
            e.toString()
            TimestampCache.trace()
            0
        }

    /**
     * Writes the same flag as setSelected. isChecked reads it back.
     */
    fun setSelectedState(selected: Boolean) {
        this.selected = selected
    }

    enum class GradientType {
        NONE,
        NORMAL
    }
}

/** The colours under the getter forms that the views call. */
fun GradientModel.getStartColor(): Int = startColor

/**
 * Getter-style alias that reads the parsed endColor.
 */
fun GradientModel.getEndColor(): Int = endColor

fun GradientModel.isChecked(): Boolean = isChecked

/** The selection and the id under the property names that the gradient picker reads. */
var GradientModel.selectedState: Boolean
    get() = isChecked
    set(value) = setSelectedState(value)

/**
 * Gives Kotlin callers a name for the id whose JVM getter was renamed to getGradientId.
 */
val GradientModel.gradientId: String get() = id
