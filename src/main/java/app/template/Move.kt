package app.template

import com.google.gson.annotations.SerializedName

/**
 * positions has no SerializedName key, unlike the other fields; name is a var and can be replaced.
 */
data class Move(
    @SerializedName("direction")
    val direction: String,
    @SerializedName("position")
    val positionStr: String?,
    @SerializedName("name")
    val originName: String?,
    @SerializedName("convert_name")
    var name: String,
    var positions: List<Int>
)
