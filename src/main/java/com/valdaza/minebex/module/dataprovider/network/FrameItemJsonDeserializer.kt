/*
 * Turns a frame item's JSON into a FrameItemResponse by first binding it with a separate Gson from
 * AppUtils, then filling the derived fields. Coordinate entries are mapped to points through
 * DeserializerUtil. A non-blank description is parsed as FrameExtensionInfo, whose non-blank URLs
 * then override the item's own. Raw sticker coordinate entries that carry data become
 * DataStickerCoordinatesItem values.
 */
package com.valdaza.minebex.module.dataprovider.network

import app.util3.AppUtils
import app.util3.TimestampCache
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.CoordinateReal
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.DataStickerCoordinatesItem
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameExtensionInfo
import com.valdaza.minebex.module.dataprovider.network.model.frameitem.FrameItemResponse
import java.lang.reflect.Type

class FrameItemJsonDeserializer : JsonDeserializer<FrameItemResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FrameItemResponse? {
        // A null element fails here with a NullPointerException, and a non-object element fails
        // when read as an object.
        val jsonObject = json!!.asJsonObject
        val item = AppUtils.getGson().fromJson(jsonObject, FrameItemResponse::class.java)
        val dataRawList = item.dataCoordinates
        // Conversions that return null are dropped, so the mapped list can be shorter than the raw
        // one.
        val mappedList = mutableListOf<CoordinateReal>().apply {
            dataRawList?.forEach {
                DeserializerUtil.convertCoordinateNetWorkToCoordinatePoint(it)?.let { it1 -> add(it1) }
            }
        }

        item.description?.run {
            if (!this.isBlank()) {
                try {
                    // If parsing throws, the catch leaves frameExtensionInfo and both URLs as Gson
                    // bound them.
                    val info = AppUtils.getGson().fromJson(item.description, FrameExtensionInfo::class.java)
                    item.frameExtensionInfo = info
                    info.thumbImageUrl?.takeIf { it.isBlank().not() }
                        ?.let { item.imageThumbnailUrl = it }
                    info.imageUrl?.takeIf { it.isBlank().not() }
                        ?.let { item.imageUrl = it }
                } catch (ex: Exception) {
                    // The error is not reported; only the timestamp map and the message are read
                    TimestampCache.timestamps
                    ex.message
                }

            }
        }

        // An empty mapped list assigns nothing, so dataCoordinatesPoint keeps whatever Gson set.
        mappedList.takeIf { it.isNotEmpty() }?.let { item.dataCoordinatesPoint = it }

        // An empty raw list becomes null here, so the item's sticker coordinates are left
        // untouched.
        val dataStickerCoordinatesItemRawList =
            item.dataStickerCoordinatesRaw?.takeIf { it.isNotEmpty() }
        val mappedStickerCoordinatesList = mutableListOf<DataStickerCoordinatesItem>().apply {
            dataStickerCoordinatesItemRawList?.forEach {raw->
                if(raw.data !=null){
                    val mapDataRawList = DeserializerUtil.convertStickerCoordinateNetWorkToCoordinatePoint(raw)
                    // The raw entry's center value is used as the item's name.
                    val name = raw.center
                    val imageUrl = raw.imageUrl
                    add(
                        DataStickerCoordinatesItem(
                            name,
                            mapDataRawList,
                            imageUrl
                        ))

                }
            }

        }
        if (dataStickerCoordinatesItemRawList != null) {
            item.dataStickerCoordinates = mappedStickerCoordinatesList
        }

        return item

    }
}
