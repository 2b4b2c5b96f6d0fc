/*
 * Maps a JSON response of frame-sticker items via Gson, shaped like the category response, with
 * each item giving an id, URLs and parent dimensions.
 */
package com.valdaza.minebex.module.dataprovider.network.model.framesticker

import com.google.gson.annotations.SerializedName

data class FrameStickerItemsResponse(
  @SerializedName("count")
  var count: Int?,
  @SerializedName("next")
  var next: Any?,
  @SerializedName("previous")
  var previous: Any?,
  @SerializedName("results")
  var results: List<Result>?
) {
  data class Result(
    @SerializedName("id")
    var id: Long?,
    @SerializedName("image_thumbnail_url")
    var imageThumbnailUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("parent_height")
    var parentHeight: Int?,
    @SerializedName("parent_width")
    var parentWidth: Int?,
    @SerializedName("part_images_data")
    var partImagesData: List<Any?>?,
    @SerializedName("zip_file_url")
    var zipFileUrl: String?
  )
}
