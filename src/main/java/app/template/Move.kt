package app.template

import com.google.gson.annotations.SerializedName as b_2

/**
 * positions has no b_2 key, unlike the other fields; name is a var and can be replaced.
 */
data class Move(
    @b_2("direction")
    val direction: String,
    @b_2("position")
    val positionStr: String?,
    @b_2("name")
    val originName: String?,
    @b_2("convert_name")
    var name: String,
    var positions: List<Int>
)
