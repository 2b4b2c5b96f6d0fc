package app.background3

import app.common.BackgroundData
import android.graphics.Color
import app.util3.TimestampCache
import y2.b_2

/**
 * By default the gradient is white to white at angle 0, so it looks like a plain white fill until
 * the colours are set.
 */
data class GradientModel(
    @b_2("id")
    var id: String = "",
    @b_2("type")
    var type: GradientType = GradientType.NORMAL,
    @b_2("startColorHex")
    var startColorHex: String = "#ffffff",
    @b_2("endColorHex")
    var endColorHex: String = "#ffffff",
    @b_2("selected")
    private var selected: Boolean = false,
    @b_2("angle")
    var angle: Int = 0
) : BackgroundData {

    override fun getItemId(): String = id
    override val isSelected: Boolean
        get() = selected

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }
    val isChecked: Boolean
        get() = selected

    /**
     * An unparseable hex is reported and yields 0, which is fully transparent, instead of throwing
     * to the caller.
     */
    val startColor: Int
        get() = try {
            Color.parseColor(startColorHex)
        } catch (e: Exception) {
            e.toString()
            TimestampCache.reportError()
            0
        }

    val endColor: Int
        get() = try {
            Color.parseColor(endColorHex)
        } catch (e: Exception) {
            e.toString()
            TimestampCache.reportError()
            0
        }

    fun setSelectedState(selected: Boolean) {
        this.selected = selected
    }

    enum class GradientType {
        NONE,
        NORMAL
    }
}
