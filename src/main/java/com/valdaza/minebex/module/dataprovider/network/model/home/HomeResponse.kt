/*
 * Gson model of the home payload, pairing background picture categories with sticker categories;
 * both lists are nullable, so callers must handle a missing key.
 */
package com.valdaza.minebex.module.dataprovider.network.model.home

import com.valdaza.minebex.module.dataprovider.network.model.picture.category.PictureCategory
import com.valdaza.minebex.module.dataprovider.network.model.stickercategories.StickerCategoryResponse
import com.google.gson.annotations.SerializedName

data class HomeResponse(
    @SerializedName("background_categories")
    val backgroundCategories: List<PictureCategory>?,

    @SerializedName("sticker_categories")
    val stickerCategories: List<StickerCategoryResponse>?
)
