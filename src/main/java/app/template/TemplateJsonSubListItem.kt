package app.template

import android.graphics.PointF
import com.google.gson.annotations.SerializedName as b_2

/**
 * sizePoint has no b_2 key and is a var, so it is set apart from size; vip may be null.
 */
data class TemplateJsonSubListItem(
    @b_2("enableRound")
    val enableRound: Boolean,
    @b_2("isAbnormity")
    val isAbnormity: Boolean,
    @b_2("isCanPadding")
    val isCanPadding: Boolean,
    @b_2("isIrregular")
    private val isIrregular: Boolean,
    @b_2("isNewLayout")
    private val isNewLayout: Boolean,
    @b_2("name")
    val name: String,
    @b_2("size")
    val size: String,
    @b_2("tiles")
    val tiles: List<Tile>,
    var sizePoint: PointF,
    @b_2("enableDrag") val isEnableMove: Boolean,
    @b_2("vip") val vip :Boolean?
)
