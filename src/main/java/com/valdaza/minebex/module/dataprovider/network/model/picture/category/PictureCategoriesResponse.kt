/*
 * One page of picture categories as parsed by Gson; the JSON key results fills pictureCategories,
 * while next and previous stay untyped as Any.
 */
package com.valdaza.minebex.module.dataprovider.network.model.picture.category

import com.google.gson.annotations.SerializedName

data class PictureCategoriesResponse(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("next")
    var next: Any?,
    @SerializedName("previous")
    var previous: Any?,
    @SerializedName("results")
    var pictureCategories: List<PictureCategory>?
)
