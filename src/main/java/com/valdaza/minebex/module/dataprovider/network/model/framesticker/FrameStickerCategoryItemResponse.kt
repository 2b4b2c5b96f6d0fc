/*
 * Maps a JSON response for frame-sticker categories via Gson: a count, next and previous values,
 * and a list of category entries.
 */
package com.valdaza.minebex.module.dataprovider.network.model.framesticker

import com.google.gson.annotations.SerializedName

data class FrameStickerCategoryItemResponse(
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
    @SerializedName("group")
    var group: String?,
    @SerializedName("id")
    var id: String,
    @SerializedName("logo_thumbnail_url")
    var logoThumbnailUrl: String?,
    @SerializedName("logo_url")
    var logoUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("priority")
    var priority: Int?,
    @SerializedName("total_photo")
    var totalPhoto: Int?
  )
}
