package app.template

import android.graphics.PointF
import com.google.gson.annotations.SerializedName

/**
 * sizePoint has no SerializedName key and is a var, so it is set apart from size; vip may be null.
 */
data class TemplateJsonSubListItem(
    @SerializedName("enableRound")
    val enableRound: Boolean,
    @SerializedName("isAbnormity")
    val isAbnormity: Boolean,
    @SerializedName("isCanPadding")
    val isCanPadding: Boolean,
    @SerializedName("isIrregular")
    private val isIrregular: Boolean,
    @SerializedName("isNewLayout")
    private val isNewLayout: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("size")
    val size: String,
    @SerializedName("tiles")
    val tiles: List<Tile>,
    var sizePoint: PointF,
    @SerializedName("enableDrag") val isEnableMove: Boolean,
    @SerializedName("vip") val vip :Boolean?
)
