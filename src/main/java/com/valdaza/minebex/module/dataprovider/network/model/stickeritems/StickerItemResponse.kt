/*
 * Gson maps one sticker from a sticker page's results; every field may be null when the server
 * omits it.
 */
package com.valdaza.minebex.module.dataprovider.network.model.stickeritems

import com.google.gson.annotations.SerializedName

data class StickerItemResponse(
    @SerializedName("id")
    var id: String?,
    @SerializedName("image_thumbnail_url")
    var imageThumbnailUrl: String?,
    @SerializedName("image_url")
    var imageUrl: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("status")
    var status: Boolean?
)
