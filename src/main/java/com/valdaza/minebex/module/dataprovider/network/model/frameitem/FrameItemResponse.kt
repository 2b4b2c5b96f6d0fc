/*
 * Mirrors one frame item from a JSON response, with Gson mapping each annotated snake_case key
 * onto a nullable property. frameExtensionInfo, dataCoordinatesPoint and dataStickerCoordinates
 * have no SerializedName. Sticker data arrives in the JSON as dataStickerCoordinatesRaw.
 */
package com.valdaza.minebex.module.dataprovider.network.model.frameitem

import com.google.gson.annotations.SerializedName

data class FrameItemResponse(
    @SerializedName("applications")
    var applications: List<String>?,
    @SerializedName("data_coordinates")
    var dataCoordinates: List<DataCoordinate>?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("image_thumbnail_url")
    var imageThumbnailUrl: String?,
    @SerializedName("raw_image_thumbnail_url")
    var raw_image_thumbnail_url: String?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("number_frame")
    var numberFrame: Int?,
    @SerializedName("number_index")
    var numberIndex: Int?,
    @SerializedName("description")
    var description: String?,
    var frameExtensionInfo: FrameExtensionInfo?,
    var dataCoordinatesPoint: List<CoordinateReal>?,
    @SerializedName("data_sticker_coordinates")
    var dataStickerCoordinatesRaw: List<DataStickerCoordinatesItemRaw>?,
    var dataStickerCoordinates: List<DataStickerCoordinatesItem>?,
    @SerializedName("level_vip")
    var level_vip: Int?
) {
    /**
     * True only when level_vip is exactly 1; null, 0 or any other level gives false.
     */
    val isPro: Boolean
        get() = level_vip != null && level_vip == 1
}
