/*
 * Holds one page of the text-preset response as Gson parses it: a count, the neighbouring-page
 * fields and a mutable results list that PresentTextJsonDeserializer prunes in place. Each Result
 * carries the server's raw fields plus layout fields that the deserializer fills from the JSON in
 * description.
 */
package com.valdaza.minebex.module.dataprovider.network.model.presenttext.items

import app.model.Alignment
import app.model.TextLabelModel
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataCoordinate
import com.google.gson.annotations.SerializedName

data class PresentTextResponse(
        @SerializedName("count")
        var count: Int?,
        @SerializedName("next")
        var next: Any?,
        @SerializedName("previous")
        var previous: Any?,
        @SerializedName("results")
        var results: ArrayList<Result>?
) {
    /**
     * For every result that is kept, the deserializer reassigns spaceInfo, fontName, shadowColor,
     * align and defaultText. colors and strokeColors keep whatever Gson parsed unless the
     * description supplies those arrays.
     */
    data class Result(
            @SerializedName("data_coordinates")
            var dataCoordinates: List<DataCoordinate>?,
            @SerializedName("description")
            var description: String?,
            @SerializedName("id")
            var id: String?,
            @SerializedName("image_thumbnail_url")
            var imageThumbnailUrl: String?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("zip_file_url")
            var zipFileUrl: String?,
            @SerializedName("spaceInfo")
            var spaceInfo: TextLabelModel.LabelSpaceInfo?,
            @SerializedName("fontName")
            var fontName: String?,
            @SerializedName("colors")
            var colors: List<String>?,
            @SerializedName("stroke_color")
            var strokeColors: List<String>?,
            @SerializedName("shadow_color")
            var shadowColor: String?,
            @SerializedName("align")
            var align: Alignment?,
            @SerializedName("default_text")
            var defaultText: String?
    )
}
